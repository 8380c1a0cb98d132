package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypOsoby;

/**
 * A person on a card in one role. The role is a TypOsoby, as the card generators, KartaDtoMapper
 * and the criteria queries compare it. Equality is identity: KartaDtoMapper matches links by
 * person id and role itself.
 */
@Getter
@Setter
@Entity(name = "KartaOsoba")
@Table(name = "KARTA_OSOBA")
public class KartaOsoba implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_KARTA_OSOBA")
    @SequenceGenerator(name = "GEN_KARTA_OSOBA", sequenceName = "GEN_KARTA_OSOBA", allocationSize = 1)
    private Long id;

    @ManyToOne(optional = false)
    @JoinColumn(name = "KARTA_ID")
    private Karta karta;

    @ManyToOne(optional = false)
    @JoinColumn(name = "OSOBA_ID")
    private Osoba osoba;

    @Column(name = "TYP")
    @Enumerated(EnumType.STRING)
    private TypOsoby typ;
}
