/*
 * Maps one final protocol of a Procedura to the PROTOKOL_KONCOWY table, sharing its primary key
 * with that procedure through @MapsId. It holds a number, a description, two dates and an end
 * reason. Its staff and linked persons are stored in two join tables, and each table is mapped
 * twice: once as plain id sets and once as entity lists.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.protokol;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.MapsId;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.validation.constraints.Size;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.PowodZakonczenia;

@Getter
@Setter
@Entity(name = "ProtokolKoncowy")
@Table(name = "PROTOKOL_KONCOWY")
public class ProtokolKoncowy implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    private Long id;

    @Column(name = "NUMER")
    @Size(max = 150)
    private String numer;

    @Lob
    @Column(name = "OPIS")
    private String opis;

    @Column(name = "DATA_UTWORZENIA")
    private LocalDate dataUtworzenia;

    @Column(name = "DATA_ZAKONCZENIA_PROCEDURY")
    private LocalDate dataZakonczeniaProcedury;

    /**
     * The enum is stored as its constant name. Renaming a PowodZakonczenia constant leaves
     * existing rows unreadable.
     */
    @Column(name = "POWOD")
    @Enumerated(EnumType.STRING)
    private PowodZakonczenia powod;

    @OneToOne(optional = false)
    @JoinColumn(name = "ID")
    @MapsId
    private Procedura procedura;

    /**
     * These are raw Pracownik ids from the PROTOKOL_KONCOWY_PRACOWNIK table, lazily loaded. The
     * same rows are mapped as entities in sklad.
     */
    @ElementCollection(fetch = FetchType.LAZY)
    @CollectionTable(name = "PROTOKOL_KONCOWY_PRACOWNIK", joinColumns = @JoinColumn(name = "PROTOKOL_KONCOWY_ID"))
    @Column(name = "SKLAD_ID")
    private Set<Long> pracownicyId = new HashSet<>();

    @ElementCollection(fetch = FetchType.LAZY)
    @CollectionTable(name = "PROTOKOL_KONCOWY_OSOBA", joinColumns = @JoinColumn(name = "PROTOKOL_KONCOWY_ID"))
    @Column(name = "OSOBYPOWIAZANE_ID")
    private Set<Long> osobyId = new HashSet<>();

    /**
     * The same rows as osobyId and pracownicyId, read as entities (ProtokolKoncowyService) or
     * written as entities (the POMOST "S" import of closed cases). Change either the id set or
     * this list in one save, not both, or the rows are written twice.
     */
    @ManyToMany
    @JoinTable(name = "PROTOKOL_KONCOWY_OSOBA",
            joinColumns = @JoinColumn(name = "PROTOKOL_KONCOWY_ID"),
            inverseJoinColumns = @JoinColumn(name = "OSOBYPOWIAZANE_ID"))
    private List<Osoba> osobyPowiazane = new ArrayList<>();

    /**
     * This is the entity view of the pracownicyId rows, so the same one-side-per-save rule as
     * osobyPowiazane applies.
     */
    @ManyToMany
    @JoinTable(name = "PROTOKOL_KONCOWY_PRACOWNIK",
            joinColumns = @JoinColumn(name = "PROTOKOL_KONCOWY_ID"),
            inverseJoinColumns = @JoinColumn(name = "SKLAD_ID"))
    private List<Pracownik> sklad = new ArrayList<>();
}
