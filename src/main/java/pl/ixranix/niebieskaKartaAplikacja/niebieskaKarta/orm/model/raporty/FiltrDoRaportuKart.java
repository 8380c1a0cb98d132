/*
 * Mutable bean carrying the criteria for a report on cards: card types, an intake date range, the
 * injured and suspected persons, the submitting employee and the initiating body. It holds no
 * logic. Every field starts null and changes only through its setter.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty;

import java.time.LocalDate;
import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;

public class FiltrDoRaportuKart {

	/**
	 * The setter stores the caller's list itself rather than a copy, so later changes to that list
	 * show through the getter.
	 */
	private List<Karta.Typ> typyKart;

	/**
	 * Lower and upper intake-date bounds. Each is set on its own, so either one may stay null.
	 */
	private LocalDate dataWplywuOd;
	private LocalDate dataWplywuDo;

	private Osoba osobaPokrzywdzona;
	private Osoba osobaPodejrzana;

	private Pracownik skladajacy;

	/**
	 * Held as a TypJednostkiPrzeciwdzialajacejPrzemocy value, not as a particular institution
	 * entity.
	 */
	private TypJednostkiPrzeciwdzialajacejPrzemocy podmiotInicjujacy;

	public List<Karta.Typ> getTypyKart() {
		return typyKart;
	}

	public LocalDate getDataWplywuOd() {
		return dataWplywuOd;
	}

	public LocalDate getDataWplywuDo() {
		return dataWplywuDo;
	}

	public Osoba getOsobaPokrzywdzona() {
		return osobaPokrzywdzona;
	}

	public Osoba getOsobaPodejrzana() {
		return osobaPodejrzana;
	}

	public Pracownik getSkladajacy() {
		return skladajacy;
	}

	public TypJednostkiPrzeciwdzialajacejPrzemocy getPodmiotInicjujacy() {
		return podmiotInicjujacy;
	}

	public void setTypyKart(List<Karta.Typ> typyKart) {
		this.typyKart = typyKart;
	}

	public void setDataWplywuOd(LocalDate dataWplywuOd) {
		this.dataWplywuOd = dataWplywuOd;
	}

	public void setDataWplywuDo(LocalDate dataWplywuDo) {
		this.dataWplywuDo = dataWplywuDo;
	}

	public void setOsobaPokrzywdzona(Osoba osobaPokrzywdzona) {
		this.osobaPokrzywdzona = osobaPokrzywdzona;
	}

	public void setOsobaPodejrzana(Osoba osobaPodejrzana) {
		this.osobaPodejrzana = osobaPodejrzana;
	}

	public void setSkladajacy(Pracownik skladajacy) {
		this.skladajacy = skladajacy;
	}

	public void setPodmiotInicjujacy(TypJednostkiPrzeciwdzialajacejPrzemocy podmiotInicjujacy) {
		this.podmiotInicjujacy = podmiotInicjujacy;
	}

}
