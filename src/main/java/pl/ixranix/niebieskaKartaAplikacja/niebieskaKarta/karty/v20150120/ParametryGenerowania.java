/*
 * Carries the input for one card generation: the victim, the optional aggressor, the employee
 * filling the card, and a date that defaults to the creation day. Generators read people through
 * the daj helpers, which turn missing name parts into empty strings and missing birth or parent
 * data into null.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120;

import com.google.common.base.Strings;

import java.time.LocalDate;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;

public class ParametryGenerowania {

	/**
	 * Defaults to the day this object is created; setData overrides it.
	 */
	private LocalDate data = LocalDate.now();
	private Osoba osoba;
	private Osoba agresor;
	private Pracownik pracownik;

	/**
	 * o must be non-null; a missing surname yields "" rather than null, and dajImie works the same
	 * way for the first name.
	 */
	public String dajNazwisko(Osoba o) {
		return Strings.nullToEmpty(o.getNazwisko());
	}

	public String dajImie(Osoba o) {
		return Strings.nullToEmpty(o.getImie());
	}

	public LocalDate dajDateUrodzenia(Osoba o) {
		return o.getUrodziny() != null && o.getUrodziny().getData() != null ? o.getUrodziny().getData() : null;
	}
	
	public String dajMiejsceUrodzenia(Osoba o) {
		return o.getUrodziny() != null && o.getUrodziny().getMiejsce() != null	? o.getUrodziny().getMiejsce() : null;
	}
	
	/**
	 * Unlike the name helpers, accepts a null o and returns null when o or the mother is absent;
	 * dajImieOjca mirrors this for the father.
	 */
	public String dajImieMatki(Osoba o) {
		if (o != null && o.getMatka() != null)
			return o.getMatka().getImie();
		return null;
	}

	public String dajImieOjca(Osoba o) {
		if (o != null && o.getOjciec() != null)
			return o.getOjciec().getImie();
		return null;
	}
	
	public LocalDate getData() {
		return data;
	}

	public Osoba getOsoba() {
		return osoba;
	}

	public Osoba getAgresor() {
		return agresor;
	}

	public Pracownik getPracownik() {
		return pracownik;
	}

	public void setData(LocalDate data) {
		this.data = data;
	}

	public void setOsoba(Osoba osoba) {
		this.osoba = osoba;
	}

	public void setAgresor(Osoba agresor) {
		this.agresor = agresor;
	}

	public void setPracownik(Pracownik pracownik) {
		this.pracownik = pracownik;
	}
}
