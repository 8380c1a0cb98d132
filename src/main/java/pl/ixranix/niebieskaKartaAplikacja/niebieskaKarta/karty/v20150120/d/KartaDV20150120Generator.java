/*
 * Derives parts of the card from the stored card entity, and KartaDV20150120 calls both methods
 * while assembling it. metryczka copies the fill-in and receipt dates and the first and last name
 * of the employee given. sekcja1 describes the person whose assignment type is SPRAWCA. Neither
 * method keeps state between calls.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.d;

import javax.validation.constraints.NotNull;

import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaOsoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypOsoby;
import pl.ixranix.niebieskaKartaAplikacja.utils.KonwerterToXml;
import pl.ixranix.niebieska_karta.typydanych.v1.Osoba;
import pl.ixranix.niebieska_karta.v20150120.Metryczka;
import pl.ixranix.niebieska_karta.v20150120.d.Sekcja1;

@Component
class KartaDV20150120Generator {

    public Metryczka metryczka(@NotNull Karta karta, @NotNull Pracownik pracownik) {
        return new Metryczka()
                .withDataUtworzenia(karta.getDataWypelnienia())
                .withDataWpłynięcia(karta.getDataWplyniecia())
                .withOsobaWypełniająca(new Osoba()
                        .withImię(pracownik.getImie())
                        .withNazwisko(pracownik.getNazwisko())
                );
    }

    /**
     * Only the first SPRAWCA entry in the list's iteration order is used, and further perpetrators
     * are dropped. With none, an empty Osoba is used, so names, birth data and addresses come out
     * empty instead of failing. Each KartaOsoba must have a non-null type, since equals is called
     * on it.
     */
    Sekcja1 sekcja1(@NotNull Karta karta) {
        pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba sprawca = karta.getOsobyPrzypisane()
                .stream()
                .filter(o -> o.getTyp().equals(TypOsoby.SPRAWCA))
                .map(KartaOsoba::getOsoba)
                .findFirst()
                .orElse(new pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba());

        return new Sekcja1()
                .withOsobaStosujePrzemoc(new Sekcja1.OsobaStosujePrzemoc()
                        .withImię(sprawca.getImie())
                        .withNazwisko(sprawca.getNazwisko())
                        .withDataUrodzenia(sprawca.getUrodziny() != null ? sprawca.getUrodziny().getData() : null)
                        .withMiejsceUrodzenia(sprawca.getUrodziny() != null ? sprawca.getUrodziny().getMiejsce() : null)
                        .withMiejsceZamieszkania(KonwerterToXml.konwerujAdresITelefony(sprawca.getAdresZamieszkania(), sprawca.getTelefony()))
                        .withAktualnyPobytuStałego(KonwerterToXml.konwerujAdresITelefony(sprawca.getAdresPobytu(), sprawca.getTelefony()))
                );
    }

}
