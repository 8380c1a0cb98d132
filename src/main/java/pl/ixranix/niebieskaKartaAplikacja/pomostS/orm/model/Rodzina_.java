/*
 * Static JPA metamodel for Rodzina, exposing typed attribute handles the provider fills at startup
 * and string constants holding the entity's field names.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Rodzina.class)
public abstract class Rodzina_ {
    
    public static volatile SingularAttribute<Rodzina, String> nrKartoteki;
    /**
     * Typed as String because the entity keeps the whole comma-separated list in one column, so
     * criteria queries compare the full text rather than individual ids.
     */
    public static volatile SingularAttribute<Rodzina, String> idOsob;
    public static volatile SingularAttribute<Rodzina, Integer> id;
    public static volatile SingularAttribute<Rodzina, Integer> idPracownikaProwadzacegoRodzine;
    public static volatile SingularAttribute<Rodzina, String> nazwa;
    public static volatile SingularAttribute<Rodzina, Integer> idPracownikaProwadzacegoTeczke;
    
    public static final String NR_KARTOTEKI = "nrKartoteki";
    public static final String ID_OSOB = "idOsob";
    public static final String ID = "id";
    public static final String ID_PRACOWNIKA_PROWADZACEGO_RODZINE = "idPracownikaProwadzacegoRodzine";
    public static final String NAZWA = "nazwa";
    public static final String ID_PRACOWNIKA_PROWADZACEGO_TECZKE = "idPracownikaProwadzacegoTeczke";
}
