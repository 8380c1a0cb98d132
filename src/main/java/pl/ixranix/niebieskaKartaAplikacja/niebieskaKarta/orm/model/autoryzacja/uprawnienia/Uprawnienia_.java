/*
 * JPA static metamodel for the embeddable Uprawnienia, set by the persistence provider at startup.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.uprawnienia;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Uwierzytelnienie;

@StaticMetamodel(Uprawnienia.class)
public abstract class Uprawnienia_ {

	/**
	 * grupa is a SingularAttribute even though it is a relation, so a path through it can be
	 * joined to reach GrupaUprawnien attributes such as nazwa.
	 */
	public static volatile SingularAttribute<Uprawnienia, GrupaUprawnien> grupa;
	public static volatile SingularAttribute<Uprawnienia, Uwierzytelnienie> uwierzytelnienie;

	public static final String GRUPA = "grupa";
	public static final String UWIERZYTELNIENIE = "uwierzytelnienie";

}
