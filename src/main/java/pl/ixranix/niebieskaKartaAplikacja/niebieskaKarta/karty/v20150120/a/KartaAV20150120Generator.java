/*
 * Maps the persistent card and its assigned people onto the sections of the type-A XML card. Each
 * section method filters karta.getOsobyPrzypisane() by TypOsoby (victim, perpetrator or witness)
 * and unwraps each KartaOsoba to its Osoba. It then copies names, birth data, addresses and
 * phones, with KonwerterToXml building the address and phone blocks. Sections 1 and 17 need at
 * least one victim and section 3 at least one perpetrator: they take element 0, and an empty list
 * throws IndexOutOfBoundsException. Section 8 accepts none. The methods read only the card and
 * keep no state, so call order does not matter.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.a;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaOsoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypOsoby;
import pl.ixranix.niebieskaKartaAplikacja.utils.KonwerterToXml;
import pl.ixranix.niebieska_karta.typydanych.v1.Osoba;
import pl.ixranix.niebieska_karta.v20150120.Metryczka;
import pl.ixranix.niebieska_karta.v20150120.OsobaKarta;
import pl.ixranix.niebieska_karta.v20150120.OsobaPokrzywdzona;
import pl.ixranix.niebieska_karta.v20150120.a.OsobaWRodzinie;
import pl.ixranix.niebieska_karta.v20150120.a.Sekcja1;
import pl.ixranix.niebieska_karta.v20150120.a.Sekcja17;
import pl.ixranix.niebieska_karta.v20150120.a.Sekcja3;
import pl.ixranix.niebieska_karta.v20150120.a.Sekcja8;

@Component
class KartaAV20150120Generator {

    public Metryczka metryczka(
            @NotNull Karta karta,
            @NotNull Pracownik pracownik) {

        // The creation date comes from the card's fill-in date, and the filler is the given
        // employee, reduced to first name and surname.
        return new Metryczka()
                .withDataUtworzenia(karta.getDataWypelnienia())
                .withDataWpłynięcia(karta.getDataWplyniecia())
                .withOsobaWypełniająca(new Osoba()
                        .withImię(pracownik.getImie())
                        .withNazwisko(pracownik.getNazwisko()));

    }

    Sekcja1 sekcja1(@NotNull Karta karta) {

        List<pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba> ofiaryPrzemocy
                = karta.getOsobyPrzypisane()
                .stream()
                .filter(o -> o.getTyp().equals(TypOsoby.OFIARA))
                .map(KartaOsoba::getOsoba)
                .collect(Collectors.toList());

        // The first victim in assignment order becomes the main injured person; every other victim
        // goes to osobyPokrzywdzoneInne.
        pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba ofiara = ofiaryPrzemocy.get(0);

        List<OsobaWRodzinie> osobyPokrzywdzoneInne = osobyWRodzinie(ofiaryPrzemocy, ofiara);

        return new Sekcja1().withOsobaPokrzywdzona(
                new OsobaPokrzywdzona()
                        .withImię(ofiara.getImie())
                        .withNazwisko(ofiara.getNazwisko())
                        .withImięOjca(ofiara.getOjciec() != null ? ofiara.getOjciec().getImie() : null)
                        .withImięMatki(ofiara.getMatka() != null ? ofiara.getMatka().getImie() : null)
                        .withMiejsceZamieszkania(KonwerterToXml.konwerujAdresITelefony(
                                ofiara.getAdresZamieszkania(),
                                ofiara.getTelefony()
                        ))
                        .withAktualnyPobytuStałego(KonwerterToXml.konwerujAdresITelefony(
                                ofiara.getAdresPobytu(),
                                ofiara.getTelefony()
                        ))

        ).withOsobyPokrzywdzoneInne(osobyPokrzywdzoneInne);
    }

    Sekcja3 sekcja3(Karta karta) {

        List<pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba> sprawcy
                = karta.getOsobyPrzypisane()
                .stream()
                .filter(o -> o.getTyp().equals(TypOsoby.SPRAWCA))
                .map(KartaOsoba::getOsoba)
                .collect(Collectors.toList());

        // Only the first perpetrator is written into section 3.
        pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba sprawca = sprawcy.get(0);
        return new Sekcja3().withOsobaStosujePrzemoc(
                new pl.ixranix.niebieska_karta.v20150120.d.Sekcja1.OsobaStosujePrzemoc()
                        .withImię(sprawca.getImie())
                        .withNazwisko(sprawca.getNazwisko())
                        .withDataUrodzenia(sprawca.getUrodziny() != null ? sprawca.getUrodziny().getData() : null)
                        .withMiejsceUrodzenia(sprawca.getUrodziny() != null ? sprawca.getUrodziny().getMiejsce() : null)
                        .withMiejsceZamieszkania(KonwerterToXml.konwerujAdresITelefony(
                                sprawca.getAdresZamieszkania(),
                                sprawca.getTelefony()))
                        .withAktualnyPobytuStałego(KonwerterToXml.konwerujAdresITelefony(
                                sprawca.getAdresPobytu(),
                                sprawca.getTelefony())));

    }

    Sekcja8 sekcja8(Karta karta) {

        List<pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba> swiadkowie
                = karta.getOsobyPrzypisane()
                .stream()
                .filter(o -> o.getTyp().equals(TypOsoby.SWIADEK))
                .map(KartaOsoba::getOsoba)
                .collect(Collectors.toList());

        // With no witnesses this yields an empty witness list, not an error.
        return new Sekcja8().withŚwiadkowie(osobyKarta(swiadkowie));
    }

    Sekcja17 sekcja17(Karta karta) {

        List<pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba> ofiary
                = karta.getOsobyPrzypisane()
                .stream()
                .filter(o -> o.getTyp().equals(TypOsoby.OFIARA))
                .map(KartaOsoba::getOsoba)
                .collect(Collectors.toList());

        pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba ofiara = ofiary.get(0);
        // The family list is built exactly like osobyPokrzywdzoneInne in sekcja1: the other
        // victims, excluding the first.
        List<OsobaWRodzinie> czlonkowieRodziny = osobyWRodzinie(ofiary, ofiara);

        return new Sekcja17().withRodzina(czlonkowieRodziny);
    }

    /**
     * Returns every person except those matching ofiara's id; victims with ids 5, 7 and 9 and main
     * victim 5 give entries for 7 and 9.
     */
    private static List<OsobaWRodzinie> osobyWRodzinie(List<pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba> osoby, pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba ofiara) {
        return osoby.stream()
                .filter(o -> !Objects.equals(o.getId(), ofiara.getId()))
                .map(o -> new OsobaWRodzinie()
                        .withImię(o.getImie())
                        .withNazwisko(o.getNazwisko())
                        .withWiek(o.getDataUrodzenia() != null ? o.getUrodziny().getWiek().intValue() : null)
                )
                .collect(Collectors.toList());
    }

    /**
     * Witnesses carry only name, surname and residence with phones.
     */
    private List<OsobaKarta> osobyKarta(List<pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba> osoby) {
        return osoby.stream()
                .map(o -> new OsobaKarta()
                        .withImię(o.getImie())
                        .withNazwisko(o.getNazwisko())
                        .withMiejsceZamieszkania(KonwerterToXml.konwerujAdresITelefony(
                                o.getAdresZamieszkania(),
                                o.getTelefony()
                        ))
                )
                .collect(Collectors.toList());
    }
}
