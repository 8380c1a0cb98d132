/*
 * Moves version-20230906 cards between three forms: the Karta entity, the typed XML model
 * Karty20230906, and the XML string kept in trescXml. It also stores cards together with the
 * people linked to them. generujXml builds the model from the entity through the per-type
 * generators, and konwertujDoXml parses the stored string back into the model. konwertujDoString
 * then copies the entity dates into the model's metryczka and marshals the slot that matches the
 * card's type, so the model must be filled first. The two save methods set defaults, marshal,
 * store the card, rewrite its KartaOsoba links, then record an event and a metric entry inside one
 * transaction.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.karty;

import com.google.common.base.MoreObjects;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import javax.transaction.Transactional;

import lombok.NonNull;
import lombok.SneakyThrows;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20230906.a.KartaAV20230906;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20230906.b.KartaBV20230906;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20230906.c.KartaCV20230906;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20230906.d.KartaDV20230906;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.KartaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.KartaOsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaOsoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karty20230906;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.metryka.Wpis;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.MetrykaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.procedury.ProceduraDTOService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.procedury.ProceduraService;
import pl.ixranix.niebieska_karta.v20230906.KartaMarshaller;
import pl.ixranix.niebieska_karta.v20230906.KartaType;
import pl.ixranix.niebieska_karta.v20230906.MetryczkaType;

@Service
public class KartaV20230906Service {

    /**
     * Used only by the two save methods, which log the exception message before rethrowing it.
     */
    private static final Logger log = Logger.getLogger(KartaV20230906Service.class);

    @Autowired
    private KartaDAO kartaDAO;
    @Autowired
    private MetrykaService metrykaService;
    @Autowired
    private ProceduraService proceduraService;
    @Autowired
    private KartaOsobaDAO kartaOsobaDAO;
    @Autowired
    private ZdarzenieService zdarzenieService;
    @Autowired
    private ProceduraDTOService proceduraDTOService;

    /**
     * Per-type generators that each turn a Karta entity into the XML card of its own type;
     * generujXml uses them.
     */
    @Autowired
    private KartaAV20230906 kartyA;
    @Autowired
    private KartaBV20230906 kartyB;
    @Autowired
    private KartaCV20230906 kartyC;
    @Autowired
    private KartaDV20230906 kartyD;

    /**
     * Reuses the card's existing Karty20230906 when present, so only the slot for this card's type
     * is replaced and the other slots keep their contents. A type outside A–D throws
     * IllegalArgumentException, and a null type makes the switch throw NullPointerException.
     */
    public Karty20230906 generujXml(@NonNull Karta karta) {
        Karty20230906 kartyXML = karta.getKarty20230906() != null
                ? karta.getKarty20230906()
                : new Karty20230906();
        switch (karta.getTyp()) {
            case A:
                kartyXML.setKartaA(kartyA.generuj(karta));
                break;
            case B:
                kartyXML.setKartaB(kartyB.generuj(karta));
                break;
            case C:
                kartyXML.setKartaC(kartyC.generuj(karta));
                break;
            case D:
                kartyXML.setKartaD(kartyD.generuj(karta));
                break;
            default:
                throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp());
        }
        return kartyXML;
    }

    @SneakyThrows
    public Karty20230906 konwertujDoXml(@NonNull Karta karta) {
        // Empty or null stored content is rejected here, so the null return in unmarshalTresc is
        // never reached from this method.
        if (StringUtils.isEmpty(karta.getTrescXml())) {
            throw new IllegalArgumentException("Nie zapisano treści karty");
        }
        Karty20230906 kartyXML = karta.getKarty20230906() != null
                ? karta.getKarty20230906()
                : new Karty20230906();
        switch (karta.getTyp()) {
            case A:
                // The cast relies on the stored XML being a card of the entity's type; XML of
                // another type fails here with ClassCastException, which @SneakyThrows lets
                // through like any unmarshal error.
                kartyXML.setKartaA((pl.ixranix.niebieska_karta.v20230906.a.Karta) unmarshalTresc(karta));
                break;
            case B:
                kartyXML.setKartaB((pl.ixranix.niebieska_karta.v20230906.b.Karta) unmarshalTresc(karta));
                break;
            case C:
                kartyXML.setKartaC((pl.ixranix.niebieska_karta.v20230906.c.Karta) unmarshalTresc(karta));
                break;
            case D:
                kartyXML.setKartaD((pl.ixranix.niebieska_karta.v20230906.d.Karta) unmarshalTresc(karta));
                break;
            default:
                throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp());
        }
        return kartyXML;
    }

    @SneakyThrows
    public String konwertujDoString(@NonNull Karta karta) {
        // Requires getKarty20230906() and the slot for the card's type to be set, because
        // wczytajMetryczke dereferences both; run generujTrescXml or wczytajTrescXml first. The
        // dates are written before marshalling so that the string carries the entity's current
        // dates.
        wczytajMetryczke(karta);

        Karty20230906 modelXml = karta.getKarty20230906();

        String xml;
        switch (karta.getTyp()) {
            case A:
                xml = KartaMarshaller.marshal(modelXml.getKartaA());
                break;
            case B:
                xml = KartaMarshaller.marshal(modelXml.getKartaB());
                break;
            case C:
                xml = KartaMarshaller.marshal(modelXml.getKartaC());
                break;
            case D:
                xml = KartaMarshaller.marshal(modelXml.getKartaD());
                break;
            default:
                throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp());
        }

        return xml;
    }

    /**
     * Copies the entity's dates into the metryczka of the slot that matches the card's type; it
     * changes only the model, not the entity.
     */
    private void wczytajMetryczke(@NonNull Karta karta) {
        Karty20230906 kartyXML = karta.getKarty20230906();

        MetryczkaType metryczka;
        switch (karta.getTyp()) {
            case A:
                metryczka = kartyXML.getKartaA().getMetryczka();
                break;
            case B:
                metryczka = kartyXML.getKartaB().getMetryczka();
                break;
            case C:
                metryczka = kartyXML.getKartaC().getMetryczka();
                break;
            case D:
                metryczka = kartyXML.getKartaD().getMetryczka();
                break;
            default:
                throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp());
        }

        // A slot without a metryczka is left unchanged. Otherwise data becomes dataWypelnienia and
        // dataWplyniecia falls back to it: with dataWplyniecia null and dataWypelnienia D, both
        // become D. Guava's firstNonNull throws NullPointerException if both dates are null.
        if (metryczka != null) {
            metryczka.setData(karta.getDataWypelnienia());
            metryczka.setDataWplyniecia(MoreObjects.firstNonNull(
                    karta.getDataWplyniecia(),
                    karta.getDataWypelnienia()
            ));
        }
    }

    /**
     * Returns null for empty content and otherwise the generic KartaType, which callers cast to
     * the typed card.
     */
    private KartaType unmarshalTresc(@NonNull Karta karta) throws Exception {
        String tresc = karta.getTrescXml();
        if (StringUtils.isEmpty(tresc)) {
            return null;
        }

        return KartaMarshaller.unmarshal(karta.getTrescXml());
    }

    /**
     * Sets only the in-memory model; trescXml is not touched until konwertujDoString runs during a
     * save.
     */
    public void generujTrescXml(@NonNull Karta karta) {
        if (karta.getWersja() == Karta.Wersja.V_20230906) {
            karta.setKarty20230906(generujXml(karta));
        } else {
            throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp());
        }
    }

    /**
     * Replaces the card's model with one parsed from trescXml, so it needs non-empty stored
     * content.
     */
    public void wczytajTrescXml(@NonNull Karta karta) {
        if (karta.getWersja() == Karta.Wersja.V_20230906) {
            karta.setKarty20230906(konwertujDoXml(karta));
        } else {
            throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp());
        }
    }

    /**
     * Splits the card's stored links into four role lists and keeps the order the DAO returns. A
     * link whose type is none of the four roles is left out of every list.
     */
    public void wczytajSkladOsobowy(@NonNull Karta karta) {
        List<KartaOsoba> osobyPowiazane = kartaOsobaDAO.osobyPrzypisaneDoKarty(karta.getId());

        karta.setOfiaryPrzemocy(osobyPowiazane.stream()
                .filter(o -> o.getTyp() == KartaOsoba.Typ.OFIARA)
                .map(KartaOsoba::getOsoba)
                .collect(Collectors.toList())
        );
        karta.setSprawcyPrzemocy(osobyPowiazane.stream()
                .filter(o -> o.getTyp() == KartaOsoba.Typ.SPRAWCA)
                .map(KartaOsoba::getOsoba)
                .collect(Collectors.toList())
        );
        karta.setCzlonkowieRodziny(osobyPowiazane.stream()
                .filter(o -> o.getTyp() == KartaOsoba.Typ.CZLONEK_RODZINY)
                .map(KartaOsoba::getOsoba)
                .collect(Collectors.toList())
        );
        karta.setSwiadkowie(osobyPowiazane.stream()
                .filter(o -> o.getTyp() == KartaOsoba.Typ.SWIADEK)
                .map(KartaOsoba::getOsoba)
                .collect(Collectors.toList())
        );
    }

    /**
     * Runs the DAO delete inside a transaction; any IOException it throws reaches the caller as
     * is.
     */
    @Transactional
    public void usun(@NonNull Karta karta) throws IOException {
        kartaDAO.usun(karta);
    }

    @Transactional
    public void zapisNowejKarty(@NonNull Karta karta, @NonNull Pracownik pracownik) {
        // A type A card whose procedure has no id yet opens a new procedure. This flag also
        // decides whether the metric entry is DODANIE or AKTUALIZACJA. Because && short-circuits,
        // cards of other types never call getProcedura here.
        boolean kartaWszczynajacaProcedure = karta.getTyp() == Karta.Typ.A
                && karta.getProcedura().getId() == null;
        if (kartaWszczynajacaProcedure) {
            proceduraService.nowaProcedura(karta, pracownik);
        }

        // The first listed perpetrator becomes the agresor; an empty list leaves the previous
        // agresor in place.
        if (!karta.getSprawcyPrzemocy().isEmpty()) {
            karta.setAgresor(karta.getSprawcyPrzemocy().get(0));
        }

        // A missing intake date defaults to the filling date, matching the fallback used in the
        // metryczka.
        if(karta.getDataWplyniecia() == null) {
            karta.setDataWplyniecia(karta.getDataWypelnienia());
        }

        try {
            if (karta.getWersja() == Karta.Wersja.V_20230906) {
                // The string is built from the model before saving, so the stored trescXml matches
                // the dates just set.
                karta.setTrescXml(konwertujDoString(karta));
                kartaDAO.zapisz(karta);
            } else {
                throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp());
            }

            // Each person in each list gets one link row, so a person listed under two roles gets
            // two rows; links refer to the card object saved just above.
            karta.getOfiaryPrzemocy().forEach(osoba -> kartaOsobaDAO.zapisz(nowaKartaOsoba(karta, osoba, KartaOsoba.Typ.OFIARA)));
            karta.getSprawcyPrzemocy().forEach(osoba -> kartaOsobaDAO.zapisz(nowaKartaOsoba(karta, osoba, KartaOsoba.Typ.SPRAWCA)));
            karta.getCzlonkowieRodziny().forEach(osoba -> kartaOsobaDAO.zapisz(nowaKartaOsoba(karta, osoba, KartaOsoba.Typ.CZLONEK_RODZINY)));
            karta.getSwiadkowie().forEach(osoba -> kartaOsobaDAO.zapisz(nowaKartaOsoba(karta, osoba, KartaOsoba.Typ.SWIADEK)));

            // The %s receives the whole concatenation, giving text such as "typ: B na osobę: "
            // followed by the name; getPokrzywdzona() must not be null here.
            zdarzenieService.zapisz(Zdarzenie.Obiekt.KARTA, Zdarzenie.Operacja.UTWORZENIE, String.format(
                    "typ: %s",
                    karta.getTyp() + " na osobę: " + karta.getPokrzywdzona().getImieNazwisko()
            ));

            if (kartaWszczynajacaProcedure) {
                metrykaService.nowyWpis(karta.getProcedura(), Wpis.Obiekt.KARTA, Wpis.Operacja.DODANIE, pracownik, karta.getOpisDoMetryki(), karta.getId());
            } else {
                metrykaService.nowyWpis(karta.getProcedura(), Wpis.Obiekt.KARTA, Wpis.Operacja.AKTUALIZACJA, pracownik, karta.getOpisDoMetryki(), karta.getId());
            }

        } catch (Exception e) {
            // Every failure is logged and rethrown as RuntimeException, so the caller sees one
            // unchecked type. Under javax.transaction.Transactional an unchecked exception marks
            // the transaction for rollback, which undoes the card and link writes made earlier.
            log.error(e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * Same steps as zapisNowejKarty, but it updates the existing row instead of inserting one and
     * never opens a procedure.
     */
    @Transactional
    public void zapisEdytowanejKarty(@NonNull Karta karta, @NonNull Pracownik pracownik) {

        if(karta.getDataWplyniecia() == null) {
            karta.setDataWplyniecia(karta.getDataWypelnienia());
        }

        if (!karta.getSprawcyPrzemocy().isEmpty()) {
            karta.setAgresor(karta.getSprawcyPrzemocy().get(0));
        }

        try {
            if (karta.getWersja() == Karta.Wersja.V_20230906) {
                karta.setTrescXml(konwertujDoString(karta));
                kartaDAO.aktualizuj(karta);
            } else {
                throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp());
            }

            // Removing every old link first lets people dropped from the lists disappear; the
            // current lists are then written again in full, so this step must come before the
            // loops.
            kartaOsobaDAO.usunDlaKarty(karta.getId());
            karta.getOfiaryPrzemocy().forEach(osoba -> kartaOsobaDAO.aktualizuj(nowaKartaOsoba(karta, osoba, KartaOsoba.Typ.OFIARA)));
            karta.getSprawcyPrzemocy().forEach(osoba -> kartaOsobaDAO.aktualizuj(nowaKartaOsoba(karta, osoba, KartaOsoba.Typ.SPRAWCA)));
            karta.getCzlonkowieRodziny().forEach(osoba -> kartaOsobaDAO.aktualizuj(nowaKartaOsoba(karta, osoba, KartaOsoba.Typ.CZLONEK_RODZINY)));
            karta.getSwiadkowie().forEach(osoba -> kartaOsobaDAO.aktualizuj(nowaKartaOsoba(karta, osoba, KartaOsoba.Typ.SWIADEK)));

            zdarzenieService.zapisz(Zdarzenie.Obiekt.KARTA, Zdarzenie.Operacja.MODYFIKACJA, String.format(
                    "typ: %s",
                    karta.getTyp() + " na osobę: " + karta.getPokrzywdzona().getImieNazwisko()
            ));

            // The metric entry is always AKTUALIZACJA for an edited card.
            metrykaService.nowyWpis(karta.getProcedura(), Wpis.Obiekt.KARTA, Wpis.Operacja.AKTUALIZACJA, pracownik, karta.getOpisDoMetryki(), karta.getId());

        } catch (Exception e) {
            log.error(e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a link object that has not been saved; the caller persists it through the DAO.
     */
    private KartaOsoba nowaKartaOsoba(Karta karta, Osoba osoba, KartaOsoba.Typ typOsoby) {
        KartaOsoba kartaOsoba = new KartaOsoba();
        kartaOsoba.setKarta(karta);
        kartaOsoba.setOsoba(osoba);
        kartaOsoba.setTyp(typOsoby);
        return kartaOsoba;
    }

    /**
     * Appends an empty ProceduraDTO to the service's list for type A cards, so that list must be
     * mutable. Other types get only the person's existing procedures.
     */
    public List<ProceduraDTO> listaProcedur(Osoba osoba, Karta.Typ typKarty) {
        List<ProceduraDTO> procedury = proceduraDTOService.proceduryOsoby(osoba);
        if (Karta.Typ.A == typKarty) {
            procedury.add(new ProceduraDTO());
        }
        return procedury;
    }

    /**
     * A new card gets version V_20230906, today's date for both dates, and doSprawozdania set to
     * true. A type A card gets a fresh Procedura with no id and POLICJA as initiating unit, which
     * makes zapisNowejKarty open a new procedure when the card is saved.
     */
    public Karta nowa(Osoba osoba, Karta.Typ typKarty) {
        Karta nowa = new Karta();
        nowa.setWersja(Karta.Wersja.V_20230906);
        nowa.setDataWypelnienia(LocalDate.now());
        nowa.setDataWplyniecia(LocalDate.now());
        nowa.setTyp(typKarty);
        nowa.setDoSprawozdania(true);
        nowa.setPokrzywdzona(osoba);
        if (typKarty == Karta.Typ.A) {
            Procedura procedura = new Procedura();
            procedura.setPodmiotInicjujacyTyp(TypJednostkiPrzeciwdzialajacejPrzemocy.POLICJA);
            nowa.setProcedura(procedura);
        }
        // Other types attach to the person's most recent procedure and copy nrSprawy and agresor
        // from its first type A card. If the person has no procedure, the card's procedure stays
        // unset; if the procedure has no type A card, both fields stay empty.
        if (typKarty != Karta.Typ.A) {

            Procedura procedura = proceduraService.najnowszaProcedura(osoba);
            if (procedura != null) {
                nowa.setProcedura(procedura);
                Karta kartaA = kartaDAO.znajdzPierwszaKarteA(procedura);
                if (kartaA != null) {
                    nowa.setNrSprawy(kartaA.getNrSprawy());
                    nowa.setAgresor(kartaA.getAgresor());
                }
            }
        }
        return nowa;
    }
}
