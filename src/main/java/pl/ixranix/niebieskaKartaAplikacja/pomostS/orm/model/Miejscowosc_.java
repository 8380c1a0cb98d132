/*
 * Static JPA metamodel of Miejscowosc. The provider fills id and nazwa at startup, while ID and
 * NAZWA give the same names as plain strings.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Miejscowosc.class)
public abstract class Miejscowosc_ {

    public static volatile SingularAttribute<Miejscowosc, Integer> id;
    public static volatile SingularAttribute<Miejscowosc, String> nazwa;

    public static final String ID = "id";
    public static final String NAZWA = "nazwa";

}
