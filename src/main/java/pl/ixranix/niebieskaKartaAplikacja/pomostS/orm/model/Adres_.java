/*
 * JPA static metamodel for Adres. The persistence provider fills the volatile attribute fields at
 * startup for type-checked Criteria queries, and the string constants give the same attribute
 * names for string-based use. Both must stay in step with the field names of Adres.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Adres.class)
public abstract class Adres_ {
	public static volatile SingularAttribute<Adres, String> nrLokalu;
	public static volatile SingularAttribute<Adres, String> ulica;
	public static volatile SingularAttribute<Adres, Miejscowosc> miejscowosc;
	public static volatile SingularAttribute<Adres, String> kodPocztowy;
	public static volatile SingularAttribute<Adres, Integer> id;
	public static volatile SingularAttribute<Adres, String> nrDomu;
	public static final String NR_LOKALU = 		"nrLokalu";
	public static final String ULICA = 			"ulica";
	public static final String MIEJSCOWOSC = 	"miejscowosc";
	public static final String KOD_POCZTOWY = 	"kodPocztowy";
	public static final String ID = 			"id";
	public static final String NR_DOMU = 		"nrDomu";
}
