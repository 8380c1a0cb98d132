/*
 * Maps a stored card and an employee onto the XML types of a type C card: metadata, a section of
 * two options, the first OFIARA's details and the first SPRAWCA's details. Each section method
 * streams the card's assigned persons on its own and picks the first person of the wanted type.
 * Every assigned person therefore needs a non-null type, or equals throws. Nothing on the card is
 * changed.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.c;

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
import pl.ixranix.niebieska_karta.v20150120.SekcjaOpcja1;
import pl.ixranix.niebieska_karta.v20150120.c.Sekcja1;
import pl.ixranix.niebieska_karta.v20150120.c.Sekcja2;
import pl.ixranix.niebieska_karta.v20150120.c.Sekcja3;

@Component
class KartaCV20150120Generator {
    public Metryczka metryczka(@NotNull Karta karta, @NotNull Pracownik pracownik) {
        return new Metryczka()
                .withDataUtworzenia(karta.getDataWypelnienia())
                .withDataWpłynięcia(karta.getDataWplyniecia())
                .withOsobaWypełniająca(new Osoba().withImię(pracownik.getImie()).withNazwisko(pracownik.getNazwisko()));
    }

    /**
     * Unlike in the other sections, a missing person is kept as null here, because only its
     * presence matters.
     */
    Sekcja1 sekcja1(@NotNull Karta karta) {
        pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba ofiara = karta.getOsobyPrzypisane()
                .stream()
                .filter(o -> o.getTyp().equals(TypOsoby.OFIARA))
                .map(KartaOsoba::getOsoba)
                .findFirst()
                .orElse(null);

        pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba sprawca = karta.getOsobyPrzypisane()
                .stream()
                .filter(o -> o.getTyp().equals(TypOsoby.SPRAWCA))
                .map(KartaOsoba::getOsoba)
                .findFirst()
                .orElse(null);

        // Each option is selected exactly when no such person is assigned. For example, a card
        // with one OFIARA and no SPRAWCA gives pkt1 unselected and pkt2 selected.
        SekcjaOpcja1 daneOfiaryBezZmian = new SekcjaOpcja1().withWybrana(ofiara == null);
        SekcjaOpcja1 daneSprawcyBezZmian = new SekcjaOpcja1().withWybrana(sprawca == null);

        return new Sekcja1()
                .withPkt1(daneOfiaryBezZmian)
                .withPkt2(daneSprawcyBezZmian);
    }

    Sekcja2 sekcja2(@NotNull Karta karta) {
        // Without an OFIARA a newly constructed Osoba is used, so the getters below run without a
        // null check on ofiara itself.
        pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba ofiara = karta.getOsobyPrzypisane()
                .stream()
                .filter(o -> o.getTyp().equals(TypOsoby.OFIARA))
                .map(KartaOsoba::getOsoba)
                .findFirst()
                .orElse(new pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba());

        return new Sekcja2()
                .withOsobaPokrzywdzona(new OsobaPokrzywdzona()
                        .withNazwisko(ofiara.getNazwisko())
                        .withImię(ofiara.getImie())
                        .withImięMatki(ofiara.getMatka() != null ? ofiara.getMatka().getImie() : null)
                        .withImięOjca(ofiara.getOjciec() != null ? ofiara.getOjciec().getImie() : null)
                        .withMiejsceZamieszkania(KonwerterToXml.konwerujAdresITelefony(ofiara.getAdresZamieszkania(), ofiara.getTelefony()))
                        .withAktualnyPobytuStałego(KonwerterToXml.konwerujAdresITelefony(ofiara.getAdresPobytu(), ofiara.getTelefony()))
                );
    }

    Sekcja3 sekcja3(@NotNull Karta karta) {
        // As in sekcja2, this falls back to a newly constructed Osoba when no SPRAWCA is assigned.
        pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba sprawca = karta.getOsobyPrzypisane()
                .stream()
                .filter(o -> o.getTyp().equals(TypOsoby.SPRAWCA))
                .map(KartaOsoba::getOsoba)
                .findFirst()
                .orElse(new pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba());

        // Only the first SPRAWCA's names and residence address with telephones are written; the
        // address of stay is not carried into this section.
        return new Sekcja3()
                .withOsobaStosujePrzemoc(new OsobaKarta()
                        .withImię(sprawca.getImie())
                        .withNazwisko(sprawca.getNazwisko())
                        .withMiejsceZamieszkania(KonwerterToXml.konwerujAdresITelefony(sprawca.getAdresZamieszkania(), sprawca.getTelefony()))
                );
    }
}
