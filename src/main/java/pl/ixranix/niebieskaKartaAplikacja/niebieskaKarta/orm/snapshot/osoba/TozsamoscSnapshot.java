/*
 * Holds a person's names and documents as one dated snapshot, and moves them to and from a
 * Tozsamosc whose name and document collections are keyed by date. build and mergeTo write the
 * snapshot's values under its date, while of(...).at(date) reads a snapshot back for a chosen day.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.osoba;

import java.io.Serializable;
import java.time.LocalDate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.AllArgsConstructor;
import lombok.Data;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Dokument;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Tozsamosc;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Imiona;
import pl.ixranix.niebieskaKartaAplikacja.utils.Mapy;

@Data
public class TozsamoscSnapshot implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to the creation day, but the Lombok setter can still set it to null.
     */
    private LocalDate data = LocalDate.now();

    private Imiona imiona;
    private Dokument dokumenty;

    /**
     * Fills a new Tozsamosc through mergeTo, so both paths share the same date handling.
     */
    public Tozsamosc build() {
        Tozsamosc _t = new Tozsamosc();
        mergeTo(_t);
        return _t;
    }

    public void mergeTo(@Nonnull Tozsamosc tozsamosc) {
        // Restores today's date so the values are never stored under a null key.
        if (getData() == null) {
            setData(LocalDate.now());
        }
        Mapy.put(tozsamosc.getImiona(), getData(), getImiona());
        Mapy.put(tozsamosc.getDokumenty(), getData(), getDokumenty());
    }

    public static TozsamoscValue of(Tozsamosc tozsamosc) {
        return new TozsamoscValue(tozsamosc);
    }

    @AllArgsConstructor
    public static class TozsamoscValue {
        private Tozsamosc tozsamosc;

        public TozsamoscSnapshot at(@Nullable LocalDate data) {
            // A null date means today, so the returned snapshot always carries a date.
            LocalDate _data = data != null ? data : LocalDate.now();
            TozsamoscSnapshot _tsn = new TozsamoscSnapshot();
            _tsn.setData(_data);
            _tsn.setImiona(Mapy.floorValue(tozsamosc.getImiona(), _data));
            _tsn.setDokumenty(Mapy.floorValue(tozsamosc.getDokumenty(), _data));
            return _tsn;
        }
    }
}
