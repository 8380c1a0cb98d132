/*
 * Builds the Metryczka metadata shared by cards A, B and C. Both dates are set to today and the
 * person filling the card comes from the employee in the parameters, so getPracownik must be
 * non-null before metryczka is called.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120;

import java.time.LocalDate;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.UzytkownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieska_karta.typydanych.v1.Osoba;
import pl.ixranix.niebieska_karta.v20150120.Metryczka;

@Component
public class GeneratorMetadanych {
	@Autowired
	private UzytkownikDAO uzytkownikDAO;

	public Metryczka metryczka(@NotNull ParametryGenerowania parametry) {
		// One LocalDate feeds both dates, so the creation and receipt dates never differ.
		LocalDate _dzis = LocalDate.now();
		Pracownik pracownik = parametry.getPracownik();
		return new Metryczka()
				.withDataUtworzenia(_dzis).withDataWpłynięcia(_dzis).withOsobaWypełniająca(new Osoba().withImię(pracownik.getImie()).withNazwisko(pracownik.getNazwisko()));
	}
}
