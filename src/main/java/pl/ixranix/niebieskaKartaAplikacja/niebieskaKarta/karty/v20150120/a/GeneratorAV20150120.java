/*
 * Fills section 1 of card A with the victim taken from the parameters. Names come through the
 * ParametryGenerowania helpers. The residence address and the current stay address are each
 * converted together with the same phone list.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.a;

import javax.validation.constraints.NotNull;

import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.ParametryGenerowania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.utils.KonwerterToXml;
import pl.ixranix.niebieska_karta.v20150120.OsobaPokrzywdzona;
import pl.ixranix.niebieska_karta.v20150120.a.Sekcja1;

@Component
class GeneratorAV20150120 {

	public Sekcja1 sekcja1(@NotNull ParametryGenerowania p) {
		// getOsoba must be set, because osoba is dereferenced directly for its addresses and
		// phones.
		Osoba osoba = p.getOsoba();
		return new Sekcja1().withOsobaPokrzywdzona(new OsobaPokrzywdzona().withNazwisko(p.dajNazwisko(osoba))
				.withImię(p.dajImie(osoba))
				.withImięMatki(p.dajImieMatki(osoba))
				.withImięOjca(p.dajImieOjca(osoba))
				.withMiejsceZamieszkania(KonwerterToXml.konwerujAdresITelefony(osoba.getAdresZamieszkania(), osoba.getTelefony()))
				.withAktualnyPobytuStałego(KonwerterToXml.konwerujAdresITelefony(osoba.getAdresPobytu(), osoba.getTelefony())))
				;
	}

}
