/*
 * JPA static metamodel for the embeddable Uwierzytelnienie, filled by the persistence provider at
 * startup and null before that. The String constants repeat the attribute names for text-based
 * paths.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja;

import java.time.LocalDate;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Uwierzytelnienie.class)
public abstract class Uwierzytelnienie_ {

	/**
	 * The attribute is dataZmianyHaslo, matching the field, while only the database column is
	 * spelled DATA_ZMIANY_HASLA.
	 */
	public static volatile SingularAttribute<Uwierzytelnienie, LocalDate> dataZmianyHaslo;
	public static volatile SingularAttribute<Uwierzytelnienie, Boolean> zablokowany;
	public static volatile SingularAttribute<Uwierzytelnienie, String> haslo;
	public static volatile SingularAttribute<Uwierzytelnienie, String> login;

	public static final String DATA_ZMIANY_HASLO = "dataZmianyHaslo";
	public static final String ZABLOKOWANY = "zablokowany";
	public static final String HASLO = "haslo";
	public static final String LOGIN = "login";

}
