/*
 * Static JPA metamodel for OsobaSklad. The provider assigns it when the persistence unit starts,
 * and it holds one typed handle and one string constant for each persistent field.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.StopienPokrewienstwa;

@SuppressWarnings("Duplicates")
@StaticMetamodel(OsobaSklad.class)
public abstract class OsobaSklad_ {

	public static volatile SingularAttribute<OsobaSklad, Integer> kolejnyNumer;
	public static volatile SingularAttribute<OsobaSklad, Integer> skladId;
	public static volatile SingularAttribute<OsobaSklad, StopienPokrewienstwa> stopienPokrewienstwa;
	/**
	 * The flag handles are typed Boolean while the entity fields are primitive boolean, because
	 * metamodel attributes use the wrapper type. cb.isTrue(root.get(ofiara)) therefore yields a
	 * typed Boolean expression.
	 */
	public static volatile SingularAttribute<OsobaSklad, Boolean> ofiara;
	public static volatile SingularAttribute<OsobaSklad, Boolean> sprawca;
	public static volatile SingularAttribute<OsobaSklad, Boolean> czlonekRodziny;
	public static volatile SingularAttribute<OsobaSklad, Integer> id;
	public static volatile SingularAttribute<OsobaSklad, Boolean> swiadek;
	/**
	 * osobaId and skladId are plain Integer attributes, so a filter by person or by sklad compares
	 * ids directly, for example cb.equal(root.get(skladId), 7).
	 */
	public static volatile SingularAttribute<OsobaSklad, Integer> osobaId;

	public static final String KOLEJNY_NUMER = "kolejnyNumer";
	public static final String SKLAD_ID = "skladId";
	public static final String STOPIEN_POKREWIENSTWA = "stopienPokrewienstwa";
	public static final String OFIARA = "ofiara";
	public static final String SPRAWCA = "sprawca";
	public static final String CZLONEK_RODZINY = "czlonekRodziny";
	public static final String ID = "id";
	public static final String SWIADEK = "swiadek";
	public static final String OSOBA_ID = "osobaId";

}
