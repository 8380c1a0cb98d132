/*
 * Fills sections 2 and 3 of card C: the victim and the person using violence. Both sections read
 * people through the ParametryGenerowania helpers and pass each address, with the person's phone
 * list, to KonwerterToXml.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.c;

import javax.validation.constraints.NotNull;

import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.ParametryGenerowania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.utils.KonwerterToXml;
import pl.ixranix.niebieska_karta.v20150120.OsobaPokrzywdzona;
import pl.ixranix.niebieska_karta.v20150120.c.Sekcja2;
import pl.ixranix.niebieska_karta.v20150120.c.Sekcja3;
import pl.ixranix.niebieska_karta.v20150120.d.Sekcja1;

@Component
class GeneratorCV20150120 {

	/**
	 * Builds the victim the same way as card A's section 1; getOsoba must be non-null because its
	 * addresses are read directly.
	 */
	public Sekcja2 sekcja2(@NotNull ParametryGenerowania p) {
		Osoba osoba = p.getOsoba();
		return new Sekcja2().withOsobaPokrzywdzona(new OsobaPokrzywdzona().withNazwisko(p.dajNazwisko(osoba))
				.withImię(p.dajImie(osoba))
				.withImięMatki(p.dajImieMatki(osoba))
				.withImięOjca(p.dajImieOjca(osoba))
				.withMiejsceZamieszkania(KonwerterToXml.konwerujAdresITelefony(osoba.getAdresZamieszkania(), osoba.getTelefony()))
				.withAktualnyPobytuStałego(KonwerterToXml.konwerujAdresITelefony(osoba.getAdresPobytu(), osoba.getTelefony())))
				;
	}

	public Sekcja3 sekcja3(@NotNull ParametryGenerowania p) {
		// Without an aggressor, an empty Sekcja3 is returned, so card C can still be generated for
		// the victim alone.
		if (p.getAgresor() == null)
			return new Sekcja3();
		Osoba osoba = p.getAgresor();
		// The perpetrator gets only the names and the two addresses, and no parents' names; the
		// nested type comes from card D's Sekcja1.
		return new Sekcja3()
				.withOsobaStosujePrzemoc(new Sekcja1.OsobaStosujePrzemoc()
						.withImię(p.dajImie(osoba))
						.withNazwisko(p.dajNazwisko(osoba))
						.withMiejsceZamieszkania(KonwerterToXml.konwerujAdresITelefony(osoba.getAdresZamieszkania(), osoba.getTelefony()))
						.withAktualnyPobytuStałego(KonwerterToXml.konwerujAdresITelefony(osoba.getAdresPobytu(), osoba.getTelefony()))
						)
				;
	}
}
