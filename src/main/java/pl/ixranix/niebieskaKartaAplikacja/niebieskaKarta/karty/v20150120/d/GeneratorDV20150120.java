/*
 * Builds section 1 of a form D card, which holds the person using violence, from the aggressor in
 * the generation parameters. Name and birth fields go through the parameters' own helpers, while
 * both addresses are converted together with the person's phones.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.d;

import javax.validation.constraints.NotNull;

import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.ParametryGenerowania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.utils.KonwerterToXml;
import pl.ixranix.niebieska_karta.v20150120.d.Sekcja1;

@Component
class GeneratorDV20150120 {

    public Sekcja1 sekcja1(@NotNull ParametryGenerowania parametry) {
        // With no aggressor an empty section is returned, so the card still carries a section 1
        // but no person in it.
        if (parametry.getAgresor() == null) {
            return new Sekcja1();
        }
        Osoba osoba = parametry.getAgresor();
        return new Sekcja1()
            .withOsobaStosujePrzemoc(new Sekcja1.OsobaStosujePrzemoc()
                .withImię(parametry.dajImie(osoba))
                .withNazwisko(parametry.dajNazwisko(osoba))
                .withDataUrodzenia(parametry.dajDateUrodzenia(osoba))
                .withMiejsceUrodzenia(parametry.dajMiejsceUrodzenia(osoba))
                .withMiejsceZamieszkania(KonwerterToXml.konwerujAdresITelefony(osoba.getAdresZamieszkania(), osoba.getTelefony()))
                .withAktualnyPobytuStałego(KonwerterToXml.konwerujAdresITelefony(osoba.getAdresPobytu(), osoba.getTelefony()))
            );
    }
}
