/*
 * JPA static metamodel for Autonumeracja: the persistence provider fills the volatile attribute
 * fields at startup so Criteria queries can name attributes type-safely, and the String constants
 * give the same names for string-based APIs.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Autonumeracja.class)
public abstract class Autonumeracja_ {

	/**
	 * Stays null until the provider initialises the metamodel.
	 */
	public static volatile SingularAttribute<Autonumeracja, Boolean> aktywna;
	public static volatile SingularAttribute<Autonumeracja, String> schemat;
	public static volatile SingularAttribute<Autonumeracja, Integer> numer;
	public static volatile SingularAttribute<Autonumeracja, Autonumeracja.Obiekt> obiekt;
	public static volatile SingularAttribute<Autonumeracja, Integer> id;

	public static final String AKTYWNA = "aktywna";
	public static final String SCHEMAT = "schemat";
	public static final String NUMER = "numer";
	public static final String OBIEKT = "obiekt";
	public static final String ID = "id";

}
