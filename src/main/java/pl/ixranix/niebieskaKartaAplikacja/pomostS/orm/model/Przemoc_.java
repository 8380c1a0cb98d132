/*
 * Static JPA metamodel for Przemoc, giving typed attribute handles and name constants for criteria
 * queries without hard-coded strings.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.FormaPrzemocy;

@StaticMetamodel(Przemoc.class)
public abstract class Przemoc_ {
    
    /**
     * Filled in by the JPA provider when the persistence unit starts, so these stay null before
     * then; volatile makes the assignment visible to other threads.
     */
    public static volatile SingularAttribute<Przemoc, Boolean> czyWobecDoroslych;
    public static volatile SingularAttribute<Przemoc, Integer> id;
    public static volatile SingularAttribute<Przemoc, Boolean> czyWobecDzieci;
    public static volatile SingularAttribute<Przemoc, String> wobecKogoZDzieci;
    public static volatile SingularAttribute<Przemoc, FormaPrzemocy> formaPrzemocy;
    public static volatile SingularAttribute<Przemoc, String> wobecKogoZDoroslych;
    public static volatile SingularAttribute<Przemoc, String> opis;
    
    /**
     * Each constant equals the Java field name in Przemoc, not the column name, so renaming a
     * field requires updating the matching constant.
     */
    public static final String CZY_WOBEC_DOROSLYCH = "czyWobecDoroslych";
    public static final String ID = "id";
    public static final String CZY_WOBEC_DZIECI = "czyWobecDzieci";
    public static final String WOBEC_KOGO_ZDZIECI = "wobecKogoZDzieci";
    public static final String FORMA_PRZEMOCY = "formaPrzemocy";
    public static final String WOBEC_KOGO_ZDOROSLYCH = "wobecKogoZDoroslych";
    public static final String OPIS = "opis";
}
