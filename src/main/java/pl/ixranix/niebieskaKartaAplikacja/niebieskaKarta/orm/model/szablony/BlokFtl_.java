/*
 * JPA static metamodel for the BlokFtl entity, giving type-checked attribute handles and plain
 * name strings for criteria queries. The JPA provider fills the volatile fields when the
 * persistence unit starts, so they are null before that.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(BlokFtl.class)
public abstract class BlokFtl_ {

    public static volatile SingularAttribute<BlokFtl, Integer> numer;
    public static volatile SingularAttribute<BlokFtl, Long> id;
    public static volatile SingularAttribute<BlokFtl, SzablonWydruku> szablonWydruku;
    public static volatile SingularAttribute<BlokFtl, String> tresc;

    /**
     * Name constants for string-based paths; each must match the entity field name exactly, or
     * lookups by name fail at runtime.
     */
    public static final String NUMER = "numer";
    public static final String ID = "id";
    public static final String SZABLON_WYDRUKU = "szablonWydruku";
    public static final String TRESC = "tresc";

}
