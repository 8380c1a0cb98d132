/*
 * JPA static metamodel for the proceeding entity, paired with the stage metamodel. The provider
 * fills its attribute fields at startup, and they stay null until then. The constants give the
 * same attribute names as strings.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;

@StaticMetamodel(Postepowanie.class)
public abstract class Postepowanie_ {
    public static volatile SetAttribute<Postepowanie, Postepowanie.Zagrozenie> zagrozenia;
    public static volatile SingularAttribute<Postepowanie, Postepowanie.Powod> powod;
    public static volatile SingularAttribute<Postepowanie, Osoba> ofiara;
    public static volatile SingularAttribute<Postepowanie, String> numer;
    public static volatile SingularAttribute<Postepowanie, String> informacja;
    public static volatile SingularAttribute<Postepowanie, Long> id;
    /**
     * A collection of stage entities, while the stage metamodel's postepowanie attribute points
     * the other way, so a query can start from either side.
     */
    public static volatile SetAttribute<Postepowanie, PostepowanieEtap> etapy;

    public static final String ZAGROZENIA = "zagrozenia";
    public static final String POWOD = "powod";
    public static final String OFIARA = "ofiara";
    public static final String NUMER = "numer";
    public static final String INFORMACJA = "informacja";
    public static final String ID = "id";
    public static final String ETAPY = "etapy";
}
