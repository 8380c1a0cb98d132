/*
 * JPA static metamodel for Sklad, exposing its owner person, type, id and list of Powiazanie for
 * criteria queries. The provider fills the fields at startup.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;

@StaticMetamodel(Sklad.class)
public abstract class Sklad_ {

	public static volatile SingularAttribute<Sklad, Osoba> osobaSklad;
	public static volatile SingularAttribute<Sklad, Sklad.Typ> typ;
	public static volatile SingularAttribute<Sklad, Long> id;
	/**
	 * A ListAttribute because osobyPowiazane is a collection, and criteria joins over it reach the
	 * Sklad's Powiazanie rows.
	 */
	public static volatile ListAttribute<Sklad, Powiazanie> osobyPowiazane;

	public static final String OSOBA_SKLAD = "osobaSklad";
	public static final String TYP = "typ";
	public static final String ID = "id";
	public static final String OSOBY_POWIAZANE = "osobyPowiazane";

}
