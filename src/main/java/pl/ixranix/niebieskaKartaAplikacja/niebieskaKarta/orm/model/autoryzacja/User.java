/*
 * Plain form bean for a user account that flattens a Pracownik's personal data and login details
 * into one object, with Bean Validation limits on names and login.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.uprawnienia.GrupaUprawnien;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Email;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Telefon;

public class User {

	@Getter
	@Setter
	private Long id;

	@Getter
	@Setter
	@Size(min = 2, max = 40)
	private String imie;

	@Getter
	@Setter
	@Size(min = 2, max = 40)
	private String nazwisko;

	@Getter
	@Setter
	private String funkcja;

	@Getter
	@Setter
	private List<Telefon> telefony;

	@Getter
	@Setter
	private List<Email> emaile;

	@Getter
	@Setter
	@Size(min = 6, max = 30)
	private String login;

	@Getter
	@Setter
	private String haslo;

	@Getter
	@Setter
	private boolean blokada;

	@Getter
	@Setter
	@NotNull
	private GrupaUprawnien grupa;

	@Getter
	@Setter
	private boolean zmianaHasla;

	@Getter
	@Setter
	private Pracownik nowyUzytkownik;

	/**
	 * Copies fields from pracownik. Its Uwierzytelnienie must be non-null or the three login lines
	 * throw NullPointerException. zmianaHasla and nowyUzytkownik are not set here and stay false
	 * and null.
	 */
	public User(Pracownik pracownik) {
		this.id = pracownik.getId();
		this.imie = pracownik.getImie();
		this.nazwisko = pracownik.getNazwisko();
		this.funkcja = pracownik.getFunkcja();
		this.telefony = pracownik.getTelefony();
		this.emaile = pracownik.getEmaile();
		this.login = pracownik.getUwierzytelnienie().getLogin();
		this.haslo = pracownik.getUwierzytelnienie().getHaslo();
		this.blokada = pracownik.getUwierzytelnienie().isZablokowany();
		this.grupa = pracownik.getGrupaUprawnien();
	}
	
	/**
	 * Leaves every field at its default: null references and false flags.
	 */
	public User() {
	}
}
