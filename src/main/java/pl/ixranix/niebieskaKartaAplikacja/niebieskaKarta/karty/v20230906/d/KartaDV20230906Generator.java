/*
 * Maps a persisted card entity onto the header and sections 1, 2 and 5 of this package's XML.
 * Every section method scans the card's assigned persons again and filters them by TypOsoby.
 * Section 1 holds one flag for SPRAWCA, section 2 lists the SPRAWCA persons, and section 5 reports
 * SWIADEK persons together with a three-valued answer. Conversions go through KonwerterToXml, and
 * the methods share no state.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20230906.d;

import java.util.ArrayList;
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
import pl.ixranix.niebieska_karta.typydanych.v2.OpcjaTakNieNieUstalonoType;
import pl.ixranix.niebieska_karta.typydanych.v2.OsobaDanePodstawoweType;
import pl.ixranix.niebieska_karta.typydanych.v2.OsobaDaneSzczegoloweType;
import pl.ixranix.niebieska_karta.v20230906.MetryczkaType;
import pl.ixranix.niebieska_karta.v20230906.d.Sekcja1;
import pl.ixranix.niebieska_karta.v20230906.d.Sekcja2;
import pl.ixranix.niebieska_karta.v20230906.d.Sekcja5;

@Component
class KartaDV20230906Generator {
    @Autowired
    private PracownikDAO pracownikDAO;

    MetryczkaType metryczka(@NotNull Karta karta) {
        // The submitter and the employee the DAO finds for its id must both exist, since the
        // header reads that employee's first and last name directly.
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
        // getOsobyPrzypisane and every entry's typ must be non-null, because typ is compared with
        // equals. Entries of other types are skipped.
        List<Osoba> sprawcy = karta.getOsobyPrzypisane().stream()
                .filter(o -> o.getTyp().equals(TypOsoby.SPRAWCA))
                .map(KartaOsoba::getOsoba)
                .collect(Collectors.toList());
        // The flag is true only when no SPRAWCA is assigned. For example, two SPRAWCA entries give
        // false.
        return new Sekcja1().withBezZmianDaneOsobyStosujacePrzemoc(sprawcy.isEmpty());
    }

    Sekcja2 sekcja2(@NotNull Karta karta) {
        List<Osoba> sprawcy = karta.getOsobyPrzypisane().stream()
                .filter(o -> o.getTyp().equals(TypOsoby.SPRAWCA))
                .map(KartaOsoba::getOsoba)
                .collect(Collectors.toList());
        // Each SPRAWCA person is converted to detailed data. With none assigned, the section gets
        // an empty list, matching the true flag in section 1.
        List<OsobaDaneSzczegoloweType> osobyStosujacePrzemoc = sprawcy.stream()
                .map(KonwerterToXml::osobaDaneSzczegoloweDoXml)
                .collect(Collectors.toList());
        return new Sekcja2().withOsobyStosujacePrzemoc(osobyStosujacePrzemoc);
    }

    Sekcja5 sekcja5(Karta karta) {
        // Stays NIE_USTALONO unless a SWIADEK is found, so this code never produces NIE. For
        // example, zero SWIADEK entries give NIE_USTALONO with an empty list, while two give TAK
        // with two converted entries.
        OpcjaTakNieNieUstalonoType czySwiadkowie = OpcjaTakNieNieUstalonoType.NIE_USTALONO;
        List<Osoba> osobySwiadkowie = karta.getOsobyPrzypisane().stream()
                .filter(o -> o.getTyp().equals(TypOsoby.SWIADEK))
                .map(KartaOsoba::getOsoba)
                .collect(Collectors.toList());
        // Starts as an empty list so that withSwiadkowieStosowaniaPrzemocy always receives a list,
        // even when no SWIADEK is assigned.
        List<OsobaDaneSzczegoloweType> swiadkowie = new ArrayList<>();
        if (!osobySwiadkowie.isEmpty()) {
            czySwiadkowie = OpcjaTakNieNieUstalonoType.TAK;
            swiadkowie = osobySwiadkowie.stream()
                    .map(KonwerterToXml::osobaDaneSzczegoloweDoXml)
                    .collect(Collectors.toList());
        }
        return new Sekcja5().withCzySwiadkowie(czySwiadkowie).withSwiadkowieStosowaniaPrzemocy(swiadkowie);
    }


    /**
     * Returns null when the card has no initiating body, which leaves the header's InstytucjaType
     * with a null name.
     */
    private String podmiowtWszynajacy(Karta karta) {
        return karta.getPodmiotInicjujacy() != null
                ? karta.getPodmiotInicjujacy().getNazwa()
                : null;
    }
}
