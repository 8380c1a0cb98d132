/*
 * JPA static metamodel for Personalia: typed attribute handles for criteria queries, plus string
 * constants with the same attribute names for building query paths by name.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Personalia.class)
public abstract class Personalia_ {

	/**
	 * The persistence provider assigns these fields when the persistence unit starts, so they are
	 * volatile and stay null until then.
	 */
	public static volatile SingularAttribute<Personalia, String> nazwisko;
	public static volatile SingularAttribute<Personalia, String> imie2;
	public static volatile SingularAttribute<Personalia, String> imie1;

	public static final String NAZWISKO = "nazwisko";
	public static final String IMIE2 = "imie2";
	public static final String IMIE1 = "imie1";

}
