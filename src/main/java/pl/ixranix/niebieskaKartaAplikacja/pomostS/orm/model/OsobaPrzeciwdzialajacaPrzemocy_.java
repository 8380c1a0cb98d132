/*
 * Declares the JPA static metamodel for OsobaPrzeciwdzialajacaPrzemocy: typed attribute handles
 * for Criteria API queries, plus matching string constants for building the same paths by name.
 * The provider fills the static handles when the persistence unit starts, so they stay null before
 * that, and any code that builds queries must run afterwards.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajPlacowki;

@StaticMetamodel(OsobaPrzeciwdzialajacaPrzemocy.class)
public abstract class OsobaPrzeciwdzialajacaPrzemocy_ {

    /**
     * Each handle's second type argument matches the entity field's Java type, and Criteria paths
     * built from it take that type. volatile makes the provider's one-time assignment visible to
     * other threads.
     */
    public static volatile SingularAttribute<OsobaPrzeciwdzialajacaPrzemocy, String> imie;
    public static volatile SingularAttribute<OsobaPrzeciwdzialajacaPrzemocy, Boolean> czyAktywna;
    public static volatile SingularAttribute<OsobaPrzeciwdzialajacaPrzemocy, String> nazwisko;
    public static volatile SingularAttribute<OsobaPrzeciwdzialajacaPrzemocy, String> telefon;
    public static volatile SingularAttribute<OsobaPrzeciwdzialajacaPrzemocy, Integer> id;
    public static volatile SingularAttribute<OsobaPrzeciwdzialajacaPrzemocy, RodzajPlacowki> rodzajPlacowki;
    public static volatile SingularAttribute<OsobaPrzeciwdzialajacaPrzemocy, String> email;

    /**
     * Each string equals its handle's field name, so root.get(IMIE) resolves the same path as
     * root.get(imie).
     */
    public static final String IMIE = "imie";
    public static final String CZY_AKTYWNA = "czyAktywna";
    public static final String NAZWISKO = "nazwisko";
    public static final String TELEFON = "telefon";
    public static final String ID = "id";
    public static final String RODZAJ_PLACOWKI = "rodzajPlacowki";
    public static final String EMAIL = "email";

}
