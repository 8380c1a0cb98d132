/*
 * Holds a person's data as a dated, serializable copy and turns it back into an Osoba.
 * OsobaSnapshot.of(osoba).at(date) reads the Osoba's fields into a new snapshot. build() creates a
 * fresh Osoba from a snapshot, and mergeTo() writes the same fields onto an existing one, both
 * through the Osoba setters. The shown code passes nested objects and lists by reference and
 * builds no new ones. Age is derived from the birth date for today or for any given day.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.osoba;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;

import org.checkerframework.checker.nullness.qual.Nullable;

import pl.ixranix.common.temporal.ExtraChronoUnit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Dokument;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Rodzice;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Urodziny;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Email;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.OrzeczenieONiepelnosprawnosci;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Personalia;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Plec;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.RodzajNiepelnosprawnosci;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Telefon;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.adres.Adresy;

@Getter
@Setter
@EqualsAndHashCode
public class OsobaSnapshot implements Serializable {

    /**
     * The fixed version id keeps serialized snapshots readable while it stays unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to today, but at() always overwrites it, with null when it is given null. It takes
     * part in equals and hashCode, so the same data on two dates compares unequal.
     */
    private LocalDate data = LocalDate.now();
    private Long id;
    private Integer idPomost;
    private Integer idPomostS;
    private String uwagi;
    private Plec plec;
    private Osoba.Typ typ;
    private OrzeczenieONiepelnosprawnosci orzeczenieONiepelnosprawnosci;
    private RodzajNiepelnosprawnosci rodzajNiepelnosprawnosci;
    /**
     * Collections and nested values start empty or new, so a fresh snapshot's getters return
     * non-null; at() relies on this when filling getAdresy().
     */
    private List<Email> emaile = Lists.newArrayList();
    private List<Telefon> telefony = Lists.newArrayList();
    private Rodzice rodzice = new Rodzice();
    private Personalia personalia = new Personalia();
    private Dokument dokument = new Dokument();
    private Urodziny urodziny = new Urodziny();
    private Adresy adresy = new Adresy();
    private String nrKartoteki;
    private Boolean wiekOrientacyjnie;
    private Boolean pokrzywdzony;
    private Boolean podejrzany;
    private LocalDate dataZgonu;

    /**
     * Delegates to mergeTo, so building and merging copy exactly the same fields.
     */
    public Osoba build() {
        Osoba _os = new Osoba();
        mergeTo(_os);
        return _os;
    }

    /**
     * Overwrites the listed Osoba fields with this snapshot's values, nulls included. A null
     * argument throws NullPointerException before any write.
     */
    public void mergeTo(@NonNull Osoba osoba) {
        osoba.setId(getId());
        osoba.setIdPomost(getIdPomost());
        osoba.setIdPomostS(getIdPomostS());
        osoba.setPlec(getPlec());
        osoba.setRodzice(getRodzice());
        osoba.setUrodziny(getUrodziny());
        osoba.setOrzeczenieONiepelnosprawnosci(getOrzeczenieONiepelnosprawnosci());
        osoba.setRodzajNiepelnosprawnosci(getRodzajNiepelnosprawnosci());
        osoba.setEmaile(getEmaile());
        osoba.setTelefony(getTelefony());
        osoba.setUwagi(getUwagi());
        osoba.setNrKartoteki(getNrKartoteki());
        osoba.setPokrzywdzony(getPokrzywdzony());
        osoba.setPodejrzany(getPodejrzany());
        osoba.setWiekOrientacyjnie(getWiekOrientacyjnie());
        osoba.setTyp(getTyp());
        osoba.setPersonalia(getPersonalia());
        osoba.setDokument(getDokument());
        // Only the zamieszkania and pobytu addresses are written; korespondencyjny and the
        // snapshot date are not passed on. This throws if adresy has been set to null.
        osoba.setAdresZamieszkania(getAdresy().getZamieszkania());
        osoba.setAdresPobytu(getAdresy().getPobytu());
        osoba.setDataZgonu(getDataZgonu());
    }

    /**
     * Wraps the Osoba so the caller chooses the snapshot date with at().
     */
    public static OsobaValue of(Osoba osoba) {
        return new OsobaValue(osoba);
    }

    public Integer getWiek() {
        return wiekWDniu(LocalDate.now());
    }

    /**
     * Counts ExtraChronoUnit.LEGAL_YEARS from the birth date to badanaData, cast to int. Returns
     * null when urodziny or its date is missing.
     */
    public Integer wiekWDniu(@NonNull LocalDate badanaData) {
        return getUrodziny() != null && getUrodziny().getData() != null ? (int) ExtraChronoUnit.LEGAL_YEARS.between(getUrodziny().getData(), badanaData) : null;
    }

    @AllArgsConstructor
    public static class OsobaValue {
        private Osoba osoba;


        /**
         * Reads back the same fields that mergeTo writes, storing data exactly as given. Addresses
         * go into the default Adresy object, so korespondencyjny stays null.
         */
        public OsobaSnapshot at(@Nullable LocalDate data) {
            OsobaSnapshot _osn = new OsobaSnapshot();
            _osn.setData(data);
            _osn.setId(osoba.getId());
            _osn.setIdPomost(osoba.getIdPomost());
            _osn.setIdPomostS(osoba.getIdPomostS());
            _osn.setPlec(osoba.getPlec());
            _osn.setTyp(osoba.getTyp());
            _osn.getAdresy().setZamieszkania(osoba.getAdresZamieszkania());
            _osn.getAdresy().setPobytu(osoba.getAdresPobytu());
            _osn.setRodzice(osoba.getRodzice());
            _osn.setPersonalia(osoba.getPersonalia());
            _osn.setDokument(osoba.getDokument());
            _osn.setUrodziny(osoba.getUrodziny());
            _osn.setOrzeczenieONiepelnosprawnosci(osoba.getOrzeczenieONiepelnosprawnosci());
            _osn.setRodzajNiepelnosprawnosci(osoba.getRodzajNiepelnosprawnosci());
            _osn.setEmaile(osoba.getEmaile());
            _osn.setTelefony(osoba.getTelefony());
            _osn.setUwagi(osoba.getUwagi());
            _osn.setNrKartoteki(osoba.getNrKartoteki());
            _osn.setPokrzywdzony(osoba.getPokrzywdzony());
            _osn.setPodejrzany(osoba.getPodejrzany());
            _osn.setWiekOrientacyjnie(osoba.getWiekOrientacyjnie());
            _osn.setDataZgonu(osoba.getDataZgonu());
            return _osn;
        }
    }
}
