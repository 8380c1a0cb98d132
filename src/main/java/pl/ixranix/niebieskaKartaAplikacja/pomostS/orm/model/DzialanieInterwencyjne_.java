/*
 * JPA static metamodel for DzialanieInterwencyjne, filled by the persistence provider when it
 * starts. Type-safe Criteria queries use the typed attributes, and the string constants repeat the
 * attribute names. Renaming a field on the entity therefore means updating both the attribute and
 * its constant here.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajInterwencji;

@StaticMetamodel(DzialanieInterwencyjne.class)
public abstract class DzialanieInterwencyjne_ {
	public static volatile SingularAttribute<DzialanieInterwencyjne, RodzajInterwencji> rodzajInterwencji;
	public static volatile SingularAttribute<DzialanieInterwencyjne, Integer> id;
	public static volatile SingularAttribute<DzialanieInterwencyjne, Integer> sprawcaId;
	public static volatile SingularAttribute<DzialanieInterwencyjne, Integer> ofiaraId;
	public static volatile SingularAttribute<DzialanieInterwencyjne, String> opis;
	public static final String RODZAJ_INTERWENCJI = "rodzajInterwencji";
	public static final String ID = "id";
	public static final String SPRAWCA_ID = "sprawcaId";
	public static final String OFIARA_ID = "ofiaraId";
	public static final String OPIS = "opis";
}
