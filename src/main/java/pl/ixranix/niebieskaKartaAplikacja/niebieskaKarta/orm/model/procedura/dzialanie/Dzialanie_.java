/*
 * JPA static metamodel for Dzialanie, filled by the persistence provider so Criteria queries can
 * refer to its persistent attributes with type checking. Only mapped fields appear: the transient
 * etap and pracownicy and the derived getStatusy and getUwagi have no entry. Collection fields use
 * SetAttribute to match their Set types.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.SzablonWydruku;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypDzialania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypPlacowki;

@StaticMetamodel(Dzialanie.class)
public abstract class Dzialanie_ {

	/**
	 * The attribute is typed Boolean, the Java field type, not the smallint column read through
	 * the converter.
	 */
	public static volatile SingularAttribute<Dzialanie, Boolean> czyMonitowac;
	public static volatile SingularAttribute<Dzialanie, String> typInny;
	/**
	 * Joining through this attribute reaches the plain Long ids in DZIALANIE_PRACOWNIK, not
	 * Pracownik entities.
	 */
	public static volatile SetAttribute<Dzialanie, Long> pracownicyId;
	public static volatile SingularAttribute<Dzialanie, Procedura> procedura;
	public static volatile SingularAttribute<Dzialanie, TypDzialania> typ;
	public static volatile SingularAttribute<Dzialanie, Spotkanie> spotkanie;
	public static volatile SingularAttribute<Dzialanie, Long> id;
	public static volatile SingularAttribute<Dzialanie, TypPlacowki> typPlacowki;
	public static volatile SingularAttribute<Dzialanie, SzablonWydruku> szablonWydruku;
	public static volatile SetAttribute<Dzialanie, DzialanieEtap> etapy;

	/**
	 * These names must equal the Dzialanie field names for queries that look attributes up by
	 * string.
	 */
	public static final String CZY_MONITOWAC = "czyMonitowac";
	public static final String TYP_INNY = "typInny";
	public static final String PRACOWNICY_ID = "pracownicyId";
	public static final String PROCEDURA = "procedura";
	public static final String TYP = "typ";
	public static final String SPOTKANIE = "spotkanie";
	public static final String ID = "id";
	public static final String TYP_PLACOWKI = "typPlacowki";
	public static final String SZABLON_WYDRUKU = "szablonWydruku";
	public static final String ETAPY = "etapy";

}
