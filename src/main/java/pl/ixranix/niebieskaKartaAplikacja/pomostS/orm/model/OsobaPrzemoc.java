/*
 * Maps one row of NK_OSOBY_PRZEMOC, which links a sprawcaId and an ofiaraId to a FormaPrzemocy2023
 * value and an innaFormaOpis text. Equality and hash code use only id, so two instances with the
 * same id are equal whatever their other fields hold.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.FormaPrzemocy2023;

/**
 * The builder needs the all-args constructor, and JPA needs the no-args one to instantiate rows.
 */
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(of = "id")
@Entity(name = "pomostS.FormyPrzemocy")
@Table(name = "NK_OSOBY_PRZEMOC")
public class OsobaPrzemoc implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "OSO_PRZEMOC_ID")
    private Integer id;

    @Column(name = "SPRAWCA_ID")
    private Integer sprawcaId;

    @Column(name = "OFIARA_ID")
    private Integer ofiaraId;

    @Column(name = "KOD_FORMY_PRZEMOCY")
    private FormaPrzemocy2023 formaPrzemocy;

    @Column(name = "INNA_FORMA")
    private String innaFormaOpis;


}
