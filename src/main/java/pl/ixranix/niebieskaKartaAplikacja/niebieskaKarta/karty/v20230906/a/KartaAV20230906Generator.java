/*
 * Fills the metadata and sections 1, 3, 10 and 14 of the card from the stored card entity, for
 * KartaAV20230906.generuj. The person sections filter the card's assigned persons by TypOsoby
 * (OFIARA, SPRAWCA, SWIADEK) and convert every match with
 * KonwerterToXml.osobaDaneSzczegoloweDoXml. metryczka loads the submitting employee through
 * PracownikDAO. sekcja14 maps the procedure's initiating unit type to a dictionary code.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20230906.a;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20230906.KonwerterToXml;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaOsoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypOsoby;
import pl.ixranix.niebieska_karta.typydanych.v2.InstytucjaType;
import pl.ixranix.niebieska_karta.typydanych.v2.OpcjaTakNieType;
import pl.ixranix.niebieska_karta.typydanych.v2.OsobaDanePodstawoweType;
import pl.ixranix.niebieska_karta.typydanych.v2.OsobaDaneSzczegoloweType;
import pl.ixranix.niebieska_karta.v20230906.MetryczkaType;
import pl.ixranix.niebieska_karta.v20230906.a.Sekcja1;
import pl.ixranix.niebieska_karta.v20230906.a.Sekcja10;
import pl.ixranix.niebieska_karta.v20230906.a.Sekcja14;
import pl.ixranix.niebieska_karta.v20230906.a.Sekcja3;
import pl.ixranix.niebieska_karta.v20230906.slowniki.PodmiotWszczynajacyProcedure;

@Service
class KartaAV20230906Generator {

    @Autowired
    private PracownikDAO pracownikDAO;

    /**
     * The card needs a non-null submitter, whose id selects the employee named as the filling
     * person. The initiating institution's name is null when the card has no podmiotInicjujacy.
     */
    MetryczkaType metryczka(@NotNull Karta karta) {
        Pracownik pracownik = pracownikDAO.znajdzPoId(karta.getSkladajacy().getId());

        podmiowtWszynajacy(karta);

        return new MetryczkaType()
                .withData(karta.getDataWypelnienia())
                .withMiejscowosc(karta.getMiejscowosc())
                .withDataWplyniecia(karta.getDataWplyniecia())
                .withOsobaWypelniajaca(new OsobaDanePodstawoweType()
                        .withImie(pracownik.getImie())
                        .withNazwisko(pracownik.getNazwisko())
                )
                .withPodmiotWszczynajacyProcedure(new InstytucjaType().withNazwa(podmiowtWszynajacy(karta)));
    }

    Sekcja1 sekcja1(@NotNull Karta karta) {
        // Every OFIARA entry is kept in list order; with none, section 1 gets an empty list. Each
        // entry must have a non-null type.
        List<Osoba> ofiaryPrzemocy = karta.getOsobyPrzypisane()
                .stream()
                .filter(o -> o.getTyp().equals(TypOsoby.OFIARA))
                .map(KartaOsoba::getOsoba)
                .collect(Collectors.toList());

        List<OsobaDaneSzczegoloweType> _osobyDoznajacePrzemocy = ofiaryPrzemocy.stream()
                .map(KonwerterToXml::osobaDaneSzczegoloweDoXml)
                .collect(Collectors.toList());

        return new Sekcja1()
                .withOsobyDoznajacePrzemocy(_osobyDoznajacePrzemocy);
    }

    Sekcja3 sekcja3(@NotNull Karta karta) {
        // Same filter as sekcja1 but for SPRAWCA, so every perpetrator is listed, not just the
        // first.
        List<Osoba> sprawcyPrzemocy = karta.getOsobyPrzypisane()
                .stream()
                .filter(o -> o.getTyp().equals(TypOsoby.SPRAWCA))
                .map(KartaOsoba::getOsoba)
                .collect(Collectors.toList());

        List<OsobaDaneSzczegoloweType> _osobyStosujacePrzemoc = sprawcyPrzemocy.stream()
                .map(KonwerterToXml::osobaDaneSzczegoloweDoXml)
                .collect(Collectors.toList());

        return new Sekcja3()
                .withOsobyStosujacePrzemoc(_osobyStosujacePrzemoc);
    }

    Sekcja10 sekcja10(@NotNull Karta karta) {
        // NIE is the default and the list starts empty, so with no witnesses the section carries
        // NIE and an empty, non-null list. One or more SWIADEK entries switch the flag to TAK and
        // fill the list.
        OpcjaTakNieType _czyUstalono = OpcjaTakNieType.NIE;
        List<Osoba> swiadkowie = karta.getOsobyPrzypisane()
                .stream()
                .filter(o -> o.getTyp().equals(TypOsoby.SWIADEK))
                .map(KartaOsoba::getOsoba)
                .collect(Collectors.toList());

        List<OsobaDaneSzczegoloweType> _swiadkowie = new ArrayList<OsobaDaneSzczegoloweType>();
        if (!swiadkowie.isEmpty()) {
            _czyUstalono = OpcjaTakNieType.TAK;
            _swiadkowie = swiadkowie.stream()
                    .map(KonwerterToXml::osobaDaneSzczegoloweDoXml)
                    .collect(Collectors.toList());
        }

        return new Sekcja10()
                .withCzyUstalono(_czyUstalono)
                .withSwiadkowieStosowaniaPrzemocy(_swiadkowie);
    }

    Sekcja14 sekcja14(@NotNull Karta k) {
        Sekcja14 sekcja14 = new Sekcja14();
        // Without a procedure or an initiating unit type, the section is returned with no
        // initiating body set.
        if (k.getProcedura() != null && k.getProcedura().getPodmiotInicjujacyTyp() != null) {
            TypJednostkiPrzeciwdzialajacejPrzemocy typ = k.getProcedura().getPodmiotInicjujacyTyp();

            // Each listed unit type maps to one dictionary code; any other value falls to the
            // default and gets the same code as POLICJA.
            switch (typ) {
                case JOPS:
                    sekcja14.setPodmiotWszczynajacyProcedure(PodmiotWszczynajacyProcedure._01);
                    break;
                case POLICJA:
                    sekcja14.setPodmiotWszczynajacyProcedure(PodmiotWszczynajacyProcedure._02);
                    break;
                case OSWIATA:
                    sekcja14.setPodmiotWszczynajacyProcedure(PodmiotWszczynajacyProcedure._06);
                    break;
                case OCHRONA_ZDROWIA:
                    sekcja14.setPodmiotWszczynajacyProcedure(PodmiotWszczynajacyProcedure._07);
                    break;
                case GKRPA:
                    sekcja14.setPodmiotWszczynajacyProcedure(PodmiotWszczynajacyProcedure._08);
                    break;
                default:
                    sekcja14.setPodmiotWszczynajacyProcedure(PodmiotWszczynajacyProcedure._02);
                    break;
            }

        }
        return sekcja14;
    }

    private String podmiowtWszynajacy(Karta karta) {
        return karta.getPodmiotInicjujacy() != null ? karta.getPodmiotInicjujacy().getNazwa() : null;
    }
}
