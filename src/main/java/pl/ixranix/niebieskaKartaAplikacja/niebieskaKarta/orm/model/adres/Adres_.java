/*
 * JPA static metamodel for the Adres embeddable. The persistence provider fills each static
 * attribute when the persistence unit starts, so Criteria queries can name address fields through
 * typed attributes rather than strings.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.adres;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Wojewodztwo;

@StaticMetamodel(Adres.class)
public abstract class Adres_ {

	public static volatile SingularAttribute<Adres, String> nrLokalu;
	public static volatile SingularAttribute<Adres, String> kraj;
	public static volatile SingularAttribute<Adres, String> ulica;
	public static volatile SingularAttribute<Adres, String> powiat;
	/**
	 * Unlike the other fields, this attribute is typed by Wojewodztwo, so predicates on it compare
	 * against that type rather than text.
	 */
	public static volatile SingularAttribute<Adres, Wojewodztwo> wojewodztwo;
	public static volatile SingularAttribute<Adres, String> kodPocztowy;
	public static volatile SingularAttribute<Adres, String> miejscowosc;
	public static volatile SingularAttribute<Adres, String> nrDomu;

}
