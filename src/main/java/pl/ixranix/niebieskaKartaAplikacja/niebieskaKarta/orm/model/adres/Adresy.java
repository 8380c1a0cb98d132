/*
 * Holds three address histories: residence, stay and correspondence. Each is a map from the date
 * an address applies to that address. AdresySnapshot writes into these maps under one shared date
 * and reads all three back for a chosen day.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.adres;

import com.google.common.collect.Maps;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Map;

import javax.persistence.ElementCollection;
import javax.persistence.Embeddable;
import javax.persistence.MapKeyColumn;

import lombok.Getter;
import lombok.Setter;

@Embeddable
@Getter
@Setter
public class Adresy implements Serializable {

    private static final long serialVersionUID = 1L;
    public static enum Typ {ZAMIESZKANIA, POBYTU, KORESPONDENCYJNY};

    /**
     * Each map is stored as an element collection whose key column is the date. A map holds one
     * address per date per kind, so a second address under the same date replaces the first.
     */
    @ElementCollection
    @MapKeyColumn(name = "data")
    private Map<LocalDate, Adres> zamieszkania = Maps.newHashMap();

    @ElementCollection
    @MapKeyColumn(name = "data")
    private Map<LocalDate, Adres> pobytu = Maps.newHashMap();

    @ElementCollection
    @MapKeyColumn(name = "data")
    private Map<LocalDate, Adres> korespondencyjny = Maps.newHashMap();
}
