/*
 * Maps a stored card and an employee onto the XML types of a type B card: a metadata block, and
 * step 1, which carries only the first victim's names. Both methods read the card without changing
 * it, and KartaBV20150120.generuj calls both of them.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.b;

import javax.validation.constraints.NotNull;

import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaOsoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypOsoby;
import pl.ixranix.niebieska_karta.typydanych.v1.Osoba;
import pl.ixranix.niebieska_karta.v20150120.Metryczka;
import pl.ixranix.niebieska_karta.v20150120.OsobaPokrzywdzona;
import pl.ixranix.niebieska_karta.v20150120.SekcjaOsoba;
import pl.ixranix.niebieska_karta.v20150120.b.Krok1;

@Component
class KartaBV20150120Generator {
    /**
     * The creation date comes from the fill-in date and the received date from the card's receipt
     * date. Only the employee's first and last names are copied, as the filling person.
     */
    public Metryczka metryczka(@NotNull Karta karta, @NotNull Pracownik pracownik) {
        return new Metryczka()
                .withDataUtworzenia(karta.getDataWypelnienia())
                .withDataWpłynięcia(karta.getDataWplyniecia())
                .withOsobaWypełniająca(new Osoba().withImię(pracownik.getImie()).withNazwisko(pracownik.getNazwisko()));
    }

    Krok1 krok1(@NotNull Karta karta) {
        // Every assigned person must have a non-null type, or equals throws. Only the first
        // OFIARA counts. With none, a blank Osoba stands in, so the getters below need no null
        // check.
        pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba ofiara = karta.getOsobyPrzypisane()
                .stream()
                .filter(o -> o.getTyp().equals(TypOsoby.OFIARA))
                .map(KartaOsoba::getOsoba)
                .findFirst()
                .orElse(new pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba());

        // orElse builds its fallback Osoba even when a victim is found, and that object is then
        // discarded. Only the first and last name reach question 1 of the step.
        return new Krok1()
                .withPytanie1(new SekcjaOsoba()
                        .withOsoba(new OsobaPokrzywdzona()
                                .withImię(ofiara.getImie())
                                .withNazwisko(ofiara.getNazwisko())
                        )
                );
    }
}
