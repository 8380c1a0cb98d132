/*
 * Mutable holder of criteria for selecting actions: an employee, a victim, a meeting, a date
 * range, a type and a status given singly or as sets, a reminder flag and a print template. Lombok
 * supplies accessors, a builder and both constructors, and any field left unset stays null.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty;

import java.time.LocalDate;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.SzablonWydruku;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.StatusDzialania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypDzialania;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class FiltrDzialan {
	private Pracownik pracownik;
	private Osoba ofiara;
	private Spotkanie spotkanie;
	private LocalDate dataDzialaniaOd;
	private LocalDate dataDzialaniaDo;
	private TypDzialania typ;
	private StatusDzialania status;
	/**
	 * A Boolean wrapper, so it can hold null as well as true or false, and Lombok names its getter
	 * getCzyMonitowac.
	 */
	private Boolean czyMonitowac;
	private SzablonWydruku szablonWydruku;
	private Set<TypDzialania> typy;
	private Set<StatusDzialania> statusy;
}
