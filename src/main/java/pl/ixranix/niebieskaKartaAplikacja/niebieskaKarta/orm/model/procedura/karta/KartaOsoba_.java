package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypOsoby;

/**
 * Filled by the JPA provider at startup. The names must match the fields in KartaOsoba.
 */
@StaticMetamodel(KartaOsoba.class)
public abstract class KartaOsoba_ {

	public static volatile SingularAttribute<KartaOsoba, Osoba> osoba;
	public static volatile SingularAttribute<KartaOsoba, TypOsoby> typ;

	public static final String OSOBA = "osoba";
	public static final String TYP = "typ";

}
