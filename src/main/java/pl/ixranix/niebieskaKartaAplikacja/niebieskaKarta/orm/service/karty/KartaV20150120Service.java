/*
 * Builds, reads and saves the XML content of cards in the 20150120 format, switching on card type
 * A to D in each step. generujXml fills the card's Karty20150120 holder from the matching
 * generator, and konwertujDoXml parses the stored trescXml back into that holder.
 * konwertujDoString stamps the card dates into the section header, prunes blank list entries and
 * marshals the section to text, so the holder must be filled first by generujTrescXml or
 * wczytajTrescXml. zapisz joins these in one transaction: it attaches a procedure if needed,
 * serialises the model, stores the card and writes a metrics entry. nowa prepares an unsaved card,
 * reusing data from the person's latest procedure for types other than A.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.karty;

import com.google.common.base.Throwables;
import com.google.common.collect.Iterables;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.transaction.Transactional;

import lombok.NonNull;
import lombok.SneakyThrows;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.common.util.AlphanumComparator;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.ParametryGenerowania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.a.KartyAV20150120;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.b.KartyBV20150120;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.c.KartyCV20150120;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.d.KartyDV20150120;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.KartaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karty20150120;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.metryka.Wpis;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.MetrykaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.procedury.ProceduraDTOService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.procedury.ProceduraService;
import pl.ixranix.niebieskaKartaAplikacja.utils.Comparators;
import pl.ixranix.niebieska_karta.v20150120.KartaMarshaller;
import pl.ixranix.niebieska_karta.v20150120.Metryczka;
import pl.ixranix.niebieska_karta.v20150120.a.OsobaWRodzinie;
import pl.ixranix.niebieska_karta.v20150120.b.Instytucja;
import pl.ixranix.niebieska_karta.v20150120.b.Policjant;

@Service
public class KartaV20150120Service {

    /**
     * Used only in zapisz, to record the message of a failed save before it is rethrown.
     */
    private static final Logger log = Logger.getLogger(KartaV20150120Service.class);

    @Autowired
    private KartaDAO kartaDAO;
    @Autowired
    private MetrykaService metrykaService;
    @Autowired
    private ProceduraService proceduraService;
    @Autowired
    private ProceduraDTOService proceduryWedlugTypuOsoby;

    /**
     * One generator per card type; generujXml picks one by karta.getTyp().
     */
    @Autowired
    private KartyAV20150120 kartyA;
    @Autowired
    private KartyBV20150120 kartyB;
    @Autowired
    private KartyCV20150120 kartyC;
    @Autowired
    private KartyDV20150120 kartyD;

    /**
     * Reuses the card's existing holder when there is one, so only the section for the card's type
     * is replaced with freshly generated content and any other section held there stays as it was.
     */
    public Karty20150120 generujXml(@NonNull Karta karta, @NonNull ParametryGenerowania parametry) {

        Karty20150120 kartyXML = karta.getKarty20150120() != null ? karta.getKarty20150120() : new Karty20150120();

        switch (karta.getTyp()) {
            case A:
                kartyXML.setKartaA(kartyA.generuj(parametry));
                break;
            case B:
                kartyXML.setKartaB(kartyB.generuj(parametry));
                break;
            case C:
                kartyXML.setKartaC(kartyC.generuj(parametry));
                break;
            case D:
                kartyXML.setKartaD(kartyD.generuj(parametry));
                break;
            // Any Typ value other than A, B, C or D ends here with an exception, and the same
            // default is repeated in each switch below.
            default: { throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp()); }
        }

        return kartyXML;
    }

    @SneakyThrows
    public Karty20150120 konwertujDoXml(@NonNull Karta karta) {

        if (StringUtils.isEmpty(karta.getTrescXml())) {
            throw new IllegalArgumentException("Nie zapisano treści karty");
        }

        Karty20150120 kartyXML = karta.getKarty20150120() != null ? karta.getKarty20150120() : new Karty20150120();

        switch (karta.getTyp()) {
            case A:
                // Each cast assumes the stored text unmarshals to the type-specific Karta class
                // for that card type; any other content fails here with a ClassCastException.
                kartyXML.setKartaA((pl.ixranix.niebieska_karta.v20150120.a.Karta) unmarshalTresc(karta));
                break;
            case B:
                kartyXML.setKartaB((pl.ixranix.niebieska_karta.v20150120.b.Karta) unmarshalTresc(karta));
                break;
            case C:
                kartyXML.setKartaC((pl.ixranix.niebieska_karta.v20150120.c.Karta) unmarshalTresc(karta));
                break;
            case D:
                kartyXML.setKartaD((pl.ixranix.niebieska_karta.v20150120.d.Karta) unmarshalTresc(karta));
                break;
            default: { throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp()); }
        }

        return kartyXML;
    }

    /**
     * Requires karta.getKarty20150120() to already hold the section for the card's type. The card
     * dates are written into that section's header before pruning and marshalling, so the returned
     * text carries the current dates.
     */
    @SneakyThrows
    public String konwertujDoString(@NonNull Karta karta) {
        String xml;
        wczytajMetryczke(karta);
        Karty20150120 modelXml = karta.getKarty20150120();

        switch (karta.getTyp()) {
            case A:
                // Rows are removed from the live list of the model, so the caller's card object
                // loses them too; for example, a family row with a first name but an empty surname
                // is dropped.
                Iterables.removeIf(modelXml.getKartaA().getSekcja17().getRodzina(), element -> {
                            return StringUtils.isEmpty(element.getImię()) || StringUtils.isEmpty(element.getNazwisko());
                        }
                );
                xml = KartaMarshaller.marshal(modelXml.getKartaA());
                break;
            case B:
                // Police officers missing either part of the name are pruned in place in the same
                // way.
                Iterables.removeIf(modelXml.getKartaB().getKrok1().getPytanie6().getPolicjanci(), element -> {
                            return StringUtils.isEmpty(element.getImię()) || StringUtils.isEmpty(element.getNazwisko());
                        }
                );
                // Local institutions are pruned only when their name is empty.
                Iterables.removeIf(modelXml.getKartaB().getKrok2().getPlacówkiUdzielającePomocy().getInstytucjeLokalne(), element -> {
                            return StringUtils.isEmpty(element.getNazwa());
                        }
                );
                xml = KartaMarshaller.marshal(modelXml.getKartaB());
                break;
            case C:
                xml = KartaMarshaller.marshal(modelXml.getKartaC());
                break;
            case D:
                xml = KartaMarshaller.marshal(modelXml.getKartaD());
                break;
            default: { throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp()); }
        }

        return xml;
    }

    /**
     * Copies the card's fill-in date and arrival date onto the header of the section that matches
     * its type. The section itself must be present, and a section without a header is left
     * unchanged.
     */
    private void wczytajMetryczke(@NonNull Karta karta) {
        Karty20150120 kartyXML = karta.getKarty20150120();
        Metryczka m = null;

        switch (karta.getTyp()) {
            case A: m = kartyXML.getKartaA().getMetryczka();
                break;
            case B: m = kartyXML.getKartaB().getMetryczka();
                break;
            case C: m = kartyXML.getKartaC().getMetryczka();
                break;
            case D: m = kartyXML.getKartaD().getMetryczka();
                break;
            default: { throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp()); }
        }
        if (m != null) {
            m.setDataUtworzenia(karta.getDataWypelnienia());
            m.setDataWpłynięcia(karta.getDataWplyniecia());
        }
    }

    /**
     * Returns null for empty text. Otherwise it parses trescXml into the common v20150120 Karta
     * base type, which konwertujDoXml then casts to the type-specific class.
     */
    private pl.ixranix.niebieska_karta.v20150120.Karta unmarshalTresc(@NonNull Karta karta) throws Exception {
        String tresc = karta.getTrescXml();

        if (StringUtils.isEmpty(tresc)) {
            return null;
        }

        return KartaMarshaller.unmarshal(karta.getTrescXml());
    }

    /**
     * Only version V_20150120 is handled. The generated holder replaces the card's Karty20150120,
     * which konwertujDoString later serialises.
     */
    public void generujTrescXml(@NonNull Karta karta, @NonNull ParametryGenerowania parametry) {

        if (karta.getWersja() == Karta.Wersja.V_20150120) {
            karta.setKarty20150120(generujXml(karta, parametry));
        }
        else {
            throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp());
        }
    }

    /**
     * Counterpart of generujTrescXml for cards that already have stored text: it rebuilds the
     * holder from trescXml, and it fails through konwertujDoXml when that text is empty.
     */
    public void wczytajTrescXml(@NonNull Karta karta) throws Exception {
        if (karta.getWersja() == Karta.Wersja.V_20150120) {
            karta.setKarty20150120(konwertujDoXml(karta));
        }
        else {
            throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp());
        }
    }

    /**
     * Delegates to kartaDAO inside a transaction; unlike zapisz, it writes no metrics entry.
     */
    @Transactional
    public void usun(@NonNull Karta karta) throws IOException {
        kartaDAO.usun(karta);
    }

    /**
     * rollbackOn = Exception.class makes checked exceptions roll back as well, which
     * javax.transaction.Transactional does not do by default. The steps below must keep their
     * order: attach the procedure, serialise, save, then log.
     */
    @Transactional(rollbackOn = Exception.class)
    public void zapisz(@NonNull Karta karta, @NonNull Pracownik pracownik) throws Exception {

        // A new procedure is created before the version is checked; a rejected card rolls it back
        // with the rest of the save.
        boolean czyNowaProcedura = karta.getProcedura().getId() == null;

        // The procedure returned by nowaProcedura replaces the one without an id, for example the
        // fresh Procedura that nowa builds for a type A card. The metrics entry below then refers
        // to this returned procedure.
        if (czyNowaProcedura){
            karta.setProcedura(proceduraService.nowaProcedura(karta, pracownik));
        }

        try {
            if (karta.getWersja() != Karta.Wersja.V_20150120) {
                throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp());
            }

            // Serialises the in-memory model, so the holder must be filled before saving. The text
            // is set before kartaDAO.zapisz so that it is persisted together with the card.
            karta.setTrescXml(konwertujDoString(karta));
            // sprawdzane przed zapisem, bo zapis nadaje karcie id
            boolean czyNowa = karta.getId() == null;
            kartaDAO.zapisz(karta);

            // The id read here is the one after saving. For example, a new card is logged as
            // DODANIE with its newly assigned id, and an edited card as AKTUALIZACJA with its
            // existing id.
            if (czyNowa) {
                metrykaService.nowyWpis(karta.getProcedura(), Wpis.Obiekt.KARTA, Wpis.Operacja.DODANIE, pracownik,
                        karta.getOpisDoMetryki(), karta.getId());
            } else {
                metrykaService.nowyWpis(karta.getProcedura(), Wpis.Obiekt.KARTA, Wpis.Operacja.AKTUALIZACJA, pracownik,
                        karta.getOpisDoMetryki(), karta.getId());
            }
        }
        catch (Exception e) {
            // Only the message is logged; the same exception is then rethrown, so the transaction
            // still sees it and rolls back.
            log.error(e.getMessage());
            throw e;
        }
        catch (Throwable t) {
            // Throwables.throwIfUnchecked rethrows an Error that reaches this branch unchanged.
            Throwables.throwIfUnchecked(t);
        }
    }

    /**
     * For type A an empty ProceduraDTO is appended to the person's procedures as an extra entry;
     * for example, two existing procedures give three entries for A and two for any other type.
     */
    public List<ProceduraDTO> procedury(Osoba osoba, Karta.Typ typKarty) {
        List<ProceduraDTO> procedury = proceduryWedlugTypuOsoby.proceduryOsoby(osoba);
        if (Karta.Typ.A == typKarty) {
            procedury.add(new ProceduraDTO());
        }
        return procedury;
    }

    /**
     * Builds an unsaved card: both dates are set to today, the version is V_20150120,
     * doSprawozdania is true and osoba becomes pokrzywdzona.
     */
    public Karta nowa(Osoba osoba, Karta.Typ typKarty) {
        Karta nowa = new Karta();
        nowa.setDataWplyniecia(LocalDate.now());
        nowa.setDataWypelnienia(LocalDate.now());
        nowa.setTyp(typKarty);
        nowa.setWersja(Karta.Wersja.V_20150120);
        nowa.setDoSprawozdania(true);
        nowa.setPokrzywdzona(osoba);

        // A type A card gets a fresh Procedura with POLICJA as the initiating unit type, and
        // zapisz then replaces it through nowaProcedura when its id is unset.
        if (typKarty == Karta.Typ.A) {
            Procedura _procedura = new Procedura();
            _procedura.setPodmiotInicjujacyTyp(TypJednostkiPrzeciwdzialajacejPrzemocy.POLICJA);
            nowa.setProcedura(_procedura);
        }
        else if (typKarty != Karta.Typ.A) {

            // znajdz procedure dla osoby
            Procedura procedura = proceduraService.najnowszaProcedura(osoba);

            if (procedura != null) {
                nowa.setProcedura(procedura);

                // znajdz pierwsza karte A w procedurze
                Karta kartaA = kartaDAO.znajdzPierwszaKarteA(procedura);

                // nrSprawy is copied from the first type A card of that procedure, while agresor
                // is copied only when that card is in version V_20150120.
                if (kartaA != null) {
                    nowa.setNrSprawy(kartaA.getNrSprawy());
                    if (kartaA.getWersja() == Karta.Wersja.V_20150120){
                        nowa.setAgresor(kartaA.getAgresor());
                    }
                }
            }
        }
        return nowa;
    }

    /**
     * Wraps each Procedura in a ProceduraDTO and returns a new list sorted by label, using
     * AlphanumComparator set up with Comparators.PL.
     */
    private List<ProceduraDTO> podglad(List<Procedura> procedury) {
        return procedury.stream()
                .map(ProceduraDTO::new)
                .sorted(Comparator.comparing(ProceduraDTO::getLabel, new AlphanumComparator(Comparators.PL)))
                .collect(Collectors.toList());
    }

}
