/*
 * Static JPA metamodel for Zdrowie. The provider fills the three SingularAttribute fields at
 * startup, and the String constants give the same field names for text-based criteria paths.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.StanZdrowiaHigieny;

/**
 * Metamodel dla {@link Zdrowie}
 */
@StaticMetamodel(Zdrowie.class)
public abstract class Zdrowie_ {

	public static volatile SingularAttribute<Zdrowie, StanZdrowiaHigieny> stanZdrowiaHigieny;
	public static volatile SingularAttribute<Zdrowie, Integer> id;
	public static volatile SingularAttribute<Zdrowie, String> opis;

	/**
	 * These values are Java field names, not the column names KOD_ZDROWIA or OPIS.
	 */
	public static final String STAN_ZDROWIA_HIGIENY = "stanZdrowiaHigieny";
	public static final String ID = "id";
	public static final String OPIS = "opis";

}
