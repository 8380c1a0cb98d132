/*
 * Join entity that links a person to a family under a composite key and records the relation type
 * and role flags within that family. MapsId takes both key parts from the osoba and rodzina
 * associations. The four flags pass through KonwerterSmallintToBoolean.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapsId;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypRelacji;
import pl.ixranix.niebieskaKartaAplikacja.utils.KonwerterSmallintToBoolean;

@Entity(name = "OsobaRodzina")
@Getter
@Setter
@Table(name = "OSOBA_RODZINA")
public class OsobaRodzina {

    /**
     * Created with the entity so that MapsId has an instance to write the two ids into. Without it
     * a new entity would carry a null key.
     */
    @EmbeddedId
    private OsobaRodzinaId id = new OsobaRodzinaId();

    @ManyToOne
    @MapsId("osobaId")
    @JoinColumn(name = "OSOBA_ID")
    private Osoba osoba;

    @ManyToOne
    @MapsId("rodzinaId")
    @JoinColumn(name = "RODZINA_ID")
    private Rodzina rodzina;

    /**
     * Stored as the constant's name, so renaming a TypRelacji constant leaves rows holding the old
     * name unreadable.
     */
    @Column(name = "TYP_RELACJI")
    @Enumerated(value = EnumType.STRING)
    private TypRelacji typRelacji;

    @Convert(converter = KonwerterSmallintToBoolean.class)
    @Column(name = "CZY_OFIARA")
    private boolean czyOfiara;

    @Convert(converter = KonwerterSmallintToBoolean.class)
    @Column(name = "CZY_SPRAWCA")
    private boolean czySprawca;

    @Convert(converter = KonwerterSmallintToBoolean.class)
    @Column(name = "CZY_RODZINA")
    private boolean czyRodzina;

    @Convert(converter = KonwerterSmallintToBoolean.class)
    @Column(name = "CZY_SWIADEK")
    private boolean czySwiadek;

    @Column(name = "ZAJECIE")
    private String zajecie;
}
