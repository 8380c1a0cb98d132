/*
 * JPA static metamodel for Rodzice. The provider fills the attribute fields at startup for
 * type-safe criteria queries, and the string constants give the same attribute names for
 * string-based paths.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Personalia;

@StaticMetamodel(Rodzice.class)
public abstract class Rodzice_ {

	public static volatile SingularAttribute<Rodzice, Personalia> ojciec;
	public static volatile SingularAttribute<Rodzice, Personalia> matka;

	public static final String OJCIEC = "ojciec";
	public static final String MATKA = "matka";

}
