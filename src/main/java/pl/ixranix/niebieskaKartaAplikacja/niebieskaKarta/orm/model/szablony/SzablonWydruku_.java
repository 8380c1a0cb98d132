/*
 * JPA static metamodel for SzablonWydruku. The provider fills the volatile attribute handles at
 * startup for type-checked criteria queries, and the string constants give the same attribute
 * names for string-based paths.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.KategoriaSzablonu;

@StaticMetamodel(SzablonWydruku.class)
public abstract class SzablonWydruku_ {

    public static volatile SingularAttribute<SzablonWydruku, KategoriaSzablonu> kategoria;
    /**
     * Typed as ListAttribute rather than SingularAttribute, so criteria code can join through it
     * to the template's BlokFtl rows.
     */
    public static volatile ListAttribute<SzablonWydruku, BlokFtl> blokiFtl;
    public static volatile SingularAttribute<SzablonWydruku, Long> id;
    public static volatile SingularAttribute<SzablonWydruku, String> nazwa;
    public static volatile SingularAttribute<SzablonWydruku, String> tresc;

    public static final String KATEGORIA = "kategoria";
    public static final String BLOKI_FTL = "blokiFtl";
    public static final String ID = "id";
    public static final String NAZWA = "nazwa";
    public static final String TRESC = "tresc";

}
