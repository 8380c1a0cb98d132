/*
 * JPA entity for one violence record in table NK_PRZEMOC_A, registered as "pomostS.Przemoc" so it
 * can coexist with other entities of the same simple name. Lombok supplies the builder, accessors
 * and both constructors. Each record pairs a flag saying whether children or adults were targeted
 * with free text naming which ones.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.FormaPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.utils.KonwerterLogic_T_N_ToBoolean;

@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(of = {"id"})
@Entity(name = "pomostS.Przemoc")
@Table(name = "NK_PRZEMOC_A")
public class Przemoc implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "PRZEMOC_ID")
    private Integer id;
    @Column(name = "KOD_FORMY_PRZEMOCY")
    private FormaPrzemocy formaPrzemocy;
    // Mapped through KonwerterLogic_T_N_ToBoolean rather than as a native boolean column, and
    // likewise for czyWobecDoroslych.
    @Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
    @Column(name = "CZY_WOBEC_DZIECI")
    private boolean czyWobecDzieci;
    @Column(name = "WOBEC_KOGO_Z_DZIECI")
    private String wobecKogoZDzieci;
    @Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
    @Column(name = "CZY_WOBEC_DOROSLYCH")
    private boolean czyWobecDoroslych;
    @Column(name = "WOBEC_KOGO_Z_DOROSLYCH")
    private String wobecKogoZDoroslych;
    @Column(name = "OPIS")
    private String opis;
}
