/*
 * Maps one record that pairs an osobaId with a skladId, together with its kolejnyNumer, a
 * StopienPokrewienstwa value and four role flags. Equality and hash code cover every field.
 * Changing any field while the instance sits in a hash-based collection therefore changes its hash
 * code.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.StopienPokrewienstwa;
import pl.ixranix.niebieskaKartaAplikacja.utils.KonwerterSmallintToBoolean;

@Getter
@Setter
@EqualsAndHashCode(exclude = {})
@Entity(name = "pomostS.OsobaSklad")
public class OsobaSklad implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID")
    private Integer id;

    @Column(name = "KOLEJNY_NUMER")
    private Integer kolejnyNumer;

    @Column(name = "OSOBA_ID")
    private Integer osobaId;

    @Column(name = "SKLAD_ID")
    private Integer skladId;

    // The four flags are independent booleans, so ofiara and swiadek, for example, may both be
    // true in one row. Each flag passes through KonwerterSmallintToBoolean between the stored
    // column value and the Java boolean.
    @Column(name = "OFIARA")
    @Convert(converter=KonwerterSmallintToBoolean.class)
    private boolean ofiara;

    @Column(name = "SPRAWCA")
    @Convert(converter=KonwerterSmallintToBoolean.class)
    private boolean sprawca;

    @Column(name = "CZLONEK_RODZ")
    @Convert(converter=KonwerterSmallintToBoolean.class)
    private boolean czlonekRodziny;

    @Column(name = "SWIADEK")
    @Convert(converter=KonwerterSmallintToBoolean.class)
    private boolean swiadek;

    @Column(name = "STOPIEN_POKREWIENSTWA")
    private StopienPokrewienstwa stopienPokrewienstwa;
}
