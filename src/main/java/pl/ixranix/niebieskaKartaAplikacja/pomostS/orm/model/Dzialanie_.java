/*
 * JPA static metamodel for Dzialanie, filled by the provider at startup. The typed attributes feed
 * Criteria queries, and the constants hold the same names as strings, so both must track the
 * entity's field names.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.FormaDzialania;

@StaticMetamodel(Dzialanie.class)
public abstract class Dzialanie_ {
	public static volatile SingularAttribute<Dzialanie, FormaDzialania> formaDzialania;
	public static volatile SingularAttribute<Dzialanie, Integer> id;
	public static volatile SingularAttribute<Dzialanie, String> opis;
	public static final String FORMA_DZIALANIA = "formaDzialania";
	public static final String ID = "id";
	public static final String OPIS = "opis";
}
