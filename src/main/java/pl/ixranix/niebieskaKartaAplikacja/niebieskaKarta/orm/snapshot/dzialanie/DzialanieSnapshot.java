/*
 * Converts between a Dzialanie entity and a flat, serializable view of it fixed at one date. build
 * and mergeTo write the view onto an entity: plain fields are copied directly, while status and
 * uwaga go through Mapy into the entity's date-keyed statusy and uwagi under the snapshot's data.
 * of(...).at(date) goes the other way, reading statusy and uwagi at a reference date. The
 * snapshot's data is therefore both the key written on merge and the key found on read.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.dzialanie;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;

import org.checkerframework.checker.nullness.qual.Nullable;
import org.springframework.format.annotation.DateTimeFormat;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.Dzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.SzablonWydruku;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.StatusDzialania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypDzialania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypPlacowki;
import pl.ixranix.niebieskaKartaAplikacja.utils.Mapy;

@Getter
@Setter
@EqualsAndHashCode
public class DzialanieSnapshot implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long id;
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private LocalDate data;
    private StatusDzialania status;
    private TypDzialania typ;
    private String typInny;
    private TypPlacowki typPlacowki;
    private String uwaga;
    private String etap;
    private Procedura procedura;
    private SzablonWydruku szablonWydruku;
    /**
     * Starts as an empty list, so a new snapshot has no null pracownicy until a setter replaces
     * it.
     */
    private List<Pracownik> pracownicy = Lists.newArrayList();

    /**
     * Delegates to mergeTo, so creating and updating an entity follow the same copy rules.
     */
    public Dzialanie build() {
        Dzialanie dzialanie = new Dzialanie();
        mergeTo(dzialanie);
        return dzialanie;
    }
    
    public void mergeTo(@NonNull Dzialanie dzialanie) {
        // A missing date is stored back on this snapshot, not only used locally, so after mergeTo
        // the snapshot's data reads today and the status and remark are keyed by today.
        if (this.getData() == null) {
            this.setData(LocalDate.now());
        }
        // The id is copied even when null, overwriting whatever id the target entity held.
        dzialanie.setId(this.getId());
        dzialanie.setTyp(this.getTyp());
        dzialanie.setTypInny(this.getTypInny());
        dzialanie.setTypPlacowki(this.getTypPlacowki());
        dzialanie.setPracownicy(this.getPracownicy());
        dzialanie.setProcedura(this.getProcedura());
        dzialanie.setSzablonWydruku(this.getSzablonWydruku());
        // Status and remark are written through Mapy.put under the snapshot date rather than set
        // as single fields on the entity.
        Mapy.put(dzialanie.getStatusy(), this.getData(), this.getStatus());
        Mapy.put(dzialanie.getUwagi(), this.getData(), this.getUwaga());
    }
    
    /**
     * Only wraps the entity; no snapshot exists until at is called with a date.
     */
    public static DzialanieValue of(Dzialanie dzialanie) {
        return new DzialanieValue(dzialanie);
    }
    
    public static class DzialanieValue {
        
        private Dzialanie dzialanie;
        
        public DzialanieValue(Dzialanie dizalanie) {
            this.dzialanie = dizalanie;
        }
        
        public DzialanieSnapshot at(@Nullable LocalDate data) {
            // A null reference date means today.
            LocalDate dataOdniesienia = data != null ? data : LocalDate.now();
            DzialanieSnapshot snapshot = new DzialanieSnapshot();
            snapshot.setId(dzialanie.getId());
            snapshot.setTyp(dzialanie.getTyp());
            snapshot.setTypInny(dzialanie.getTypInny());
            snapshot.setTypPlacowki(dzialanie.getTypPlacowki());
            snapshot.setSzablonWydruku(dzialanie.getSzablonWydruku());
            // Status and data both come from statusy, so the snapshot's data is the key
            // Mapy.floorKey finds there for the reference date, not the reference date itself;
            // uwaga is looked up in its own collection with the same reference date.
            snapshot.setStatus(Mapy.floorValue(dzialanie.getStatusy(), dataOdniesienia));
            snapshot.setData(Mapy.floorKey(dzialanie.getStatusy(), dataOdniesienia));
            snapshot.setUwaga(Mapy.floorValue(dzialanie.getUwagi(), dataOdniesienia));
            // The Lombok setter stores the list that getPracownicy returns without copying it, so
            // edits to the snapshot's list act on that same object.
            snapshot.setPracownicy(dzialanie.getPracownicy());
            snapshot.setProcedura(dzialanie.getProcedura());
            return snapshot;
        }
    }
}
