/*
 * JPA static metamodel for ZmiennaWydruku, with attribute handles filled by the provider at
 * startup and matching name strings for string-based queries.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ZmiennaWydruku.class)
public abstract class ZmiennaWydruku_ {

    public static volatile SingularAttribute<ZmiennaWydruku, String> pieczatkaLinia4;
    public static volatile SingularAttribute<ZmiennaWydruku, String> pieczatkaLinia3;
    public static volatile SingularAttribute<ZmiennaWydruku, String> pieczatkaLinia2;
    public static volatile SingularAttribute<ZmiennaWydruku, String> pieczatkaLinia1;
    public static volatile SingularAttribute<ZmiennaWydruku, Integer> id;

    /**
     * The constant names drop the underscore before the digit, but the values must still equal the
     * field names exactly.
     */
    public static final String PIECZATKA_LINIA4 = "pieczatkaLinia4";
    public static final String PIECZATKA_LINIA3 = "pieczatkaLinia3";
    public static final String PIECZATKA_LINIA2 = "pieczatkaLinia2";
    public static final String PIECZATKA_LINIA1 = "pieczatkaLinia1";
    public static final String ID = "id";

}
