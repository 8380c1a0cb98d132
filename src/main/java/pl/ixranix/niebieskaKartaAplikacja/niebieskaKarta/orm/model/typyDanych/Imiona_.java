/*
 * JPA static metamodel for Imiona, naming its three string fields for typed Criteria queries.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Imiona.class)
public abstract class Imiona_ {

	public static volatile SingularAttribute<Imiona, String> nazwisko;
	public static volatile SingularAttribute<Imiona, String> imie2;
	public static volatile SingularAttribute<Imiona, String> imie1;

}
