/*
 * Holds dated histories of a person's names and documents as two maps, each keyed by the date an
 * entry applies. Both are embedded element collections, so they are persisted inside whatever
 * entity embeds this class.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba;

import com.google.common.collect.Maps;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Map;

import javax.persistence.ElementCollection;
import javax.persistence.Embeddable;
import javax.persistence.MapKeyColumn;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Imiona;

@Embeddable
@Getter
@Setter
public class Tozsamosc implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * A map keeps one entry per date, so recording new names under an existing date replaces the
     * earlier ones.
     */
    @ElementCollection
    @MapKeyColumn(name = "data")
    private Map<LocalDate, Imiona> imiona = Maps.newHashMap();

    @ElementCollection
    @MapKeyColumn(name = "data")
    private Map<LocalDate, Dokument> dokumenty = Maps.newHashMap();
}
