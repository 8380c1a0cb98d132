/*
 * Mutable holder of criteria for selecting cards: card types, received and filled-in date ranges,
 * victim, perpetrator, people in the surroundings, the submitting employee, the initiating unit
 * type and flags for minors. Lombok adds accessors, a builder and constructors; the all-args
 * constructor takes fields in declaration order, so reordering them changes its signature.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty;

import java.time.LocalDate;
import java.util.List;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class FiltrKart {
	private List<Karta.Typ> typyKart;
	private LocalDate dataWplynieciaOd;
	private LocalDate dataWplynieciaDo;
	private LocalDate dataWypelnieniaOd;
	private LocalDate dataWypelnieniaDo;
	private Osoba ofiara;
	private Osoba sprawca;
	private Set<Osoba> osobyWSrodowisku;
	private Pracownik skladajacy;
	private TypJednostkiPrzeciwdzialajacejPrzemocy podmiotInicjujacyTyp;
	/**
	 * Wrapper Booleans can be null as well as true or false.
	 */
	private Boolean niepelnoletniOfiaraPrzemocy;
	private Boolean niepelenoletniSprawcaPrzemocy;
}
