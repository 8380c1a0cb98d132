/*
 * JPA static metamodel of the person–family link entity, giving typed handles for criteria queries
 * over its key, both ends, relation type, occupation and four role flags. The provider assigns the
 * volatile fields when the persistence unit starts, so they are null before that, while the string
 * constants work at any time and must match the entity's attribute names.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypRelacji;

@StaticMetamodel(OsobaRodzina.class)
public abstract class OsobaRodzina_ {
	
	/**
	 * The key path leads into OsobaRodzinaId_, for example id and then osobaId to filter links by
	 * person.
	 */
	public static volatile SingularAttribute<OsobaRodzina, OsobaRodzinaId> id;
	public static volatile SingularAttribute<OsobaRodzina, Osoba> osoba;
	public static volatile SingularAttribute<OsobaRodzina, Rodzina> rodzina;
	public static volatile SingularAttribute<OsobaRodzina, TypRelacji> typRelacji;
	public static volatile SingularAttribute<OsobaRodzina, String> zajecie;
	public static volatile SingularAttribute<OsobaRodzina, Boolean> czyRodzina;
	public static volatile SingularAttribute<OsobaRodzina, Boolean> czyOfiara;
	public static volatile SingularAttribute<OsobaRodzina, Boolean> czySprawca;
	public static volatile SingularAttribute<OsobaRodzina, Boolean> czySwiadek;
	
	public static final String ID           = "id";
	public static final String OSOBA        = "osoba";
	public static final String RODZINA      = "rodzina";
	public static final String TYP_RELACJI  = "typRelacji";
	public static final String ZAJECIE      = "zajecie";
	public static final String CZY_RODZINA  = "czyRodzina";
	public static final String CZY_OFIARA   = "czyOfiara";
	public static final String CZY_SPRAWCA  = "czySprawca";
	public static final String CZY_SWIADEK  = "czySwiadek";
	
}
