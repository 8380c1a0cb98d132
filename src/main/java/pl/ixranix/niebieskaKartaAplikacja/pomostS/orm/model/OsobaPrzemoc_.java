/*
 * Static JPA metamodel for OsobaPrzemoc, filled by the provider at startup, with a typed handle
 * and a same-named string constant for each of its five persistent fields. sprawcaId and ofiaraId
 * are plain Integer attributes, not associations. Criteria queries that need the linked persons
 * must therefore match other entities by these ids, because there is no path to navigate.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.FormaPrzemocy2023;

@StaticMetamodel(OsobaPrzemoc.class)
public abstract class OsobaPrzemoc_ {

	public static volatile SingularAttribute<OsobaPrzemoc, String> innaFormaOpis;
	public static volatile SingularAttribute<OsobaPrzemoc, Integer> id;
	public static volatile SingularAttribute<OsobaPrzemoc, Integer> sprawcaId;
	public static volatile SingularAttribute<OsobaPrzemoc, Integer> ofiaraId;
	public static volatile SingularAttribute<OsobaPrzemoc, FormaPrzemocy2023> formaPrzemocy;

	public static final String INNA_FORMA_OPIS = "innaFormaOpis";
	public static final String ID = "id";
	public static final String SPRAWCA_ID = "sprawcaId";
	public static final String OFIARA_ID = "ofiaraId";
	public static final String FORMA_PRZEMOCY = "formaPrzemocy";

}
