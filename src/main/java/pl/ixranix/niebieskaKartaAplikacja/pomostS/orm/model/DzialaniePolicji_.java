/*
 * JPA static metamodel for DzialaniePolicji. The provider populates the volatile attributes at
 * startup so that Criteria paths are type-checked, and the constants give the matching names as
 * strings. Each constant must equal its entity field name exactly, or string-based lookups will
 * fail.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.FormaDzialaniaPolicja;

@StaticMetamodel(DzialaniePolicji.class)
public abstract class DzialaniePolicji_ {

	public static volatile SingularAttribute<DzialaniePolicji, String> jakieDzialanieWobecOfiary;
	/**
	 * This attribute is typed Boolean while the entity field is a primitive boolean, because
	 * metamodel generics need an object type. The converter declared on the entity maps the column
	 * to this value.
	 */
	public static volatile SingularAttribute<DzialaniePolicji, Boolean> czyOfiara;
	public static volatile SingularAttribute<DzialaniePolicji, String> jakieDzialanieWobecSprawcy;
	public static volatile SingularAttribute<DzialaniePolicji, FormaDzialaniaPolicja> formaDzialania;
	public static volatile SingularAttribute<DzialaniePolicji, Integer> id;
	public static volatile SingularAttribute<DzialaniePolicji, Boolean> czySprawca;
	public static final String JAKIE_DZIALANIE_WOBEC_OFIARY = "jakieDzialanieWobecOfiary";
	public static final String CZY_OFIARA = "czyOfiara";
	public static final String JAKIE_DZIALANIE_WOBEC_SPRAWCY = "jakieDzialanieWobecSprawcy";
	public static final String FORMA_DZIALANIA = "formaDzialania";
	public static final String ID = "id";
	public static final String CZY_SPRAWCA = "czySprawca";
}
