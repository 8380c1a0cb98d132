/*
 * JPA static metamodel for Powiazanie, listing each persistent attribute. osobaSnapshot is absent
 * because it is transient. The provider assigns the volatile attribute fields when the persistence
 * unit starts, so they are null before that.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania;

import java.time.LocalDate;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypRelacji;

@StaticMetamodel(Powiazanie.class)
public abstract class Powiazanie_ {

	public static volatile SingularAttribute<Powiazanie, Sklad> sklad;
	public static volatile SingularAttribute<Powiazanie, Osoba> osobaPowiazana;
	public static volatile SingularAttribute<Powiazanie, LocalDate> dataDo;
	public static volatile SingularAttribute<Powiazanie, Long> id;
	public static volatile SingularAttribute<Powiazanie, TypRelacji> relacja;
	public static volatile SingularAttribute<Powiazanie, LocalDate> dataOd;
	public static volatile SingularAttribute<Powiazanie, String> zajecie;
	/**
	 * Declared as Boolean rather than boolean because metamodel type arguments must be reference
	 * types.
	 */
	public static volatile SingularAttribute<Powiazanie, Boolean> ofiaraPrzemocy;

	/**
	 * These name constants must match the entity's field names exactly, so renaming a field means
	 * updating both.
	 */
	public static final String SKLAD = "sklad";
	public static final String OSOBA_POWIAZANA = "osobaPowiazana";
	public static final String DATA_DO = "dataDo";
	public static final String ID = "id";
	public static final String RELACJA = "relacja";
	public static final String DATA_OD = "dataOd";
	public static final String ZAJECIE = "zajecie";
	public static final String OFIARA_PRZEMOCY = "ofiaraPrzemocy";
}
