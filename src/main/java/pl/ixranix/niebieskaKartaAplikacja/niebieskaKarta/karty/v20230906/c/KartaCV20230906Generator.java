/*
 * Maps a persisted card entity onto the header and sections 1–3 of this package's XML. Each
 * section method scans the card's assigned persons again and filters them by TypOsoby. Section 1
 * sets two flags from whether any OFIARA or SPRAWCA persons exist. Section 2 lists the OFIARA
 * persons and section 3 lists the SPRAWCA persons, each converted by
 * KonwerterToXml.osobaDaneSzczegoloweDoXml. The methods share no state, so they can be called in
 * any order.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20230906.c;

import java.util.List;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20230906.KonwerterToXml;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaOsoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypOsoby;
import pl.ixranix.niebieska_karta.typydanych.v2.InstytucjaType;
import pl.ixranix.niebieska_karta.typydanych.v2.OsobaDanePodstawoweType;
import pl.ixranix.niebieska_karta.typydanych.v2.OsobaDaneSzczegoloweType;
import pl.ixranix.niebieska_karta.v20230906.MetryczkaType;
import pl.ixranix.niebieska_karta.v20230906.c.Sekcja1;
import pl.ixranix.niebieska_karta.v20230906.c.Sekcja2;
import pl.ixranix.niebieska_karta.v20230906.c.Sekcja3;

@Component
class KartaCV20230906Generator {
    @Autowired
    private PracownikDAO pracownikDAO;

    MetryczkaType metryczka(@NotNull Karta karta) {
        // The submitter must be non-null and must resolve to an employee through the DAO, because
        // that employee's names are read directly into the header.
        Pracownik pracownik = pracownikDAO.znajdzPoId(karta.getSkladajacy().getId());
        podmiowtWszynajacy(karta);
        return new MetryczkaType().withData(karta.getDataWypelnienia())
                .withMiejscowosc(karta.getMiejscowosc())
                .withDataWplyniecia(karta.getDataWplyniecia())
                .withOsobaWypelniajaca(new OsobaDanePodstawoweType()
                        .withImie(pracownik.getImie())
                        .withNazwisko(pracownik.getNazwisko()))
                .withPodmiotWszczynajacyProcedure(new InstytucjaType()
                        .withNazwa(podmiowtWszynajacy(karta)));
    }

    Sekcja1 sekcja1(@NotNull Karta karta) {
        // getOsobyPrzypisane must be non-null and every KartaOsoba must have a non-null typ,
        // because equals is called on it. Persons of any other type are skipped.
        List<Osoba> ofiary = karta.getOsobyPrzypisane().stream()
                .filter(o -> o.getTyp().equals(TypOsoby.OFIARA))
                .map(KartaOsoba::getOsoba)
                .collect(Collectors.toList());
        List<Osoba> sprawcy = karta.getOsobyPrzypisane().stream()
                .filter(o -> o.getTyp().equals(TypOsoby.SPRAWCA))
                .map(KartaOsoba::getOsoba)
                .collect(Collectors.toList());
        // Each flag is true exactly when no person of that type is assigned. For example, one
        // OFIARA and no SPRAWCA gives false for the first flag and true for the second.
        return new Sekcja1().withBezZmianDaneOsobyDoznajacePrzemocy(ofiary.isEmpty())
                .withBezZmianDaneOsobyStosujacePrzemoc(sprawcy.isEmpty());
    }

    Sekcja2 sekcja2(@NotNull Karta karta) {
        List<Osoba> ofiary = karta.getOsobyPrzypisane().stream()
                .filter(o -> o.getTyp().equals(TypOsoby.OFIARA))
                .map(KartaOsoba::getOsoba)
                .collect(Collectors.toList());
        // Each OFIARA person becomes one detailed-data element. With none assigned, an empty list
        // is passed rather than no list.
        List<OsobaDaneSzczegoloweType> osobyDoznajacePrzemocy = ofiary.stream()
                .map(KonwerterToXml::osobaDaneSzczegoloweDoXml)
                .collect(Collectors.toList());
        return new Sekcja2().withOsobyDoznajacePrzemocy(osobyDoznajacePrzemocy);
    }

    Sekcja3 sekcja3(@NotNull Karta karta) {
        // Uses the same filter as sekcja1, so the SPRAWCA list here always agrees with the second
        // flag in section 1.
        List<Osoba> sprawcy = karta.getOsobyPrzypisane().stream()
                .filter(o -> o.getTyp().equals(TypOsoby.SPRAWCA))
                .map(KartaOsoba::getOsoba)
                .collect(Collectors.toList());
        // Each SPRAWCA person becomes one detailed-data element. If there are none, the section
        // gets an empty list.
        List<OsobaDaneSzczegoloweType> osobyStosujacePrzemoc = sprawcy.stream()
                .map(KonwerterToXml::osobaDaneSzczegoloweDoXml)
                .collect(Collectors.toList());
        return new Sekcja3().withOsobyStosujacePrzemoc(osobyStosujacePrzemoc);
    }

    private String podmiowtWszynajacy(Karta karta) {
        // A missing initiating body gives null, which metryczka still wraps in an InstytucjaType
        // with a null name.
        return karta.getPodmiotInicjujacy() != null
                ? karta.getPodmiotInicjujacy().getNazwa()
                : null;
    }
}
