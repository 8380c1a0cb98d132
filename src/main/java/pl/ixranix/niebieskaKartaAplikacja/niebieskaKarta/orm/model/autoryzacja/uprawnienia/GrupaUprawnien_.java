/*
 * JPA static metamodel for GrupaUprawnien, assigned by the persistence provider at startup.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.uprawnienia;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(GrupaUprawnien.class)
public abstract class GrupaUprawnien_ {

	public static volatile SingularAttribute<GrupaUprawnien, Long> id;
	public static volatile SingularAttribute<GrupaUprawnien, String> nazwa;
	/**
	 * uprawnienia is a SetAttribute, so a Criteria join on it reaches the individual Rola elements
	 * in the collection table.
	 */
	public static volatile SetAttribute<GrupaUprawnien, Rola> uprawnienia;

	public static final String ID = "id";
	public static final String NAZWA = "nazwa";
	public static final String UPRAWNIENIA = "uprawnienia";

}
