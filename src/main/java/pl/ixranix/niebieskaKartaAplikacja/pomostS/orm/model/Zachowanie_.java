/*
 * Static JPA metamodel for the Zachowanie entity. It exposes four attributes as SingularAttribute
 * handles that the JPA provider fills at startup, plus matching String constants that hold the
 * same attribute names for text-based paths.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.FormaZachowania;

@StaticMetamodel(Zachowanie.class)
public abstract class Zachowanie_ {

	public static volatile SingularAttribute<Zachowanie, Boolean> czyOfiara;
	public static volatile SingularAttribute<Zachowanie, Integer> id;
	public static volatile SingularAttribute<Zachowanie, FormaZachowania> formaZachowania;
	public static volatile SingularAttribute<Zachowanie, Boolean> czySprawca;

	public static final String CZY_OFIARA = "czyOfiara";
	public static final String ID = "id";
	public static final String FORMA_ZACHOWANIA = "formaZachowania";
	public static final String CZY_SPRAWCA = "czySprawca";

}
