/*
 * Converts between the three addresses valid on one day and the dated maps of Adresy. build and
 * mergeTo write this snapshot's addresses into the maps under its date. of(adresy).at(day) goes
 * the other way, filling a new snapshot with each map's Mapy.floorValue for that day. Lombok
 * equals and hashCode cover the date as well as the three addresses.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.adres;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Embedded;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;

import org.checkerframework.checker.nullness.qual.Nullable;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.adres.Adres;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.adres.Adresy;
import pl.ixranix.niebieskaKartaAplikacja.utils.Mapy;

@Getter
@Setter
@EqualsAndHashCode
public class AdresySnapshot implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Defaults to the day the snapshot is created. at overwrites it with the requested day.
     */
    private LocalDate data = LocalDate.now();

    @Embedded
    private Adres zamieszkania;

    @Embedded
    private Adres pobytu;

    @Embedded
    private Adres korespondencyjny;

    /**
     * Starts from empty maps, so the result holds at most one entry per kind, all under this
     * snapshot's date.
     */
    public Adresy build() {
        Adresy adresy = new Adresy();
        mergeTo(adresy);
        return adresy;
    }

    public void mergeTo(@NonNull Adresy adresy) {
        // The setter accepts null, so today is substituted before the date is used as a map key.
        // This also changes the snapshot's own date.
        if (getData() == null) {
            setData(LocalDate.now());
        }
        // One date keys all three maps, so a later at for that day reads the three addresses back
        // together.
        Mapy.put(adresy.getZamieszkania(), getData(), getZamieszkania());
        Mapy.put(adresy.getPobytu(), getData(), getPobytu());
        Mapy.put(adresy.getKorespondencyjny(), getData(), getKorespondencyjny());
    }

    public static AdresySnapshot.AdresyValue of(Adresy adresy) {
        return new AdresySnapshot.AdresyValue(adresy);
    }

    /**
     * Keeps a reference to the Adresy and reads its maps only inside at, so changes made to the
     * maps before that call are reflected in the snapshot.
     */
    public static class AdresyValue {
        private Adresy adresy;

        public AdresyValue(Adresy adresy) {
            this.adresy = adresy;
        }

        public AdresySnapshot at(@Nullable LocalDate data) {
            // A null day means today. Both the lookups and the snapshot's date use this resolved
            // value.
            LocalDate dzien = data != null ? data : LocalDate.now();
            AdresySnapshot snapshot = new AdresySnapshot();
            snapshot.setData(dzien);
            snapshot.setZamieszkania(Mapy.floorValue(adresy.getZamieszkania(), dzien));
            snapshot.setPobytu(Mapy.floorValue(adresy.getPobytu(), dzien));
            snapshot.setKorespondencyjny(Mapy.floorValue(adresy.getKorespondencyjny(), dzien));
            return snapshot;
        }
    }
}
