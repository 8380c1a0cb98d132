/*
 * JPA static metamodel of the composite key: the provider fills the volatile attribute handles for
 * typed criteria queries, and the constants hold the same names as strings.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(OsobaRodzinaId.class)
public abstract class OsobaRodzinaId_ {
	
	public static volatile SingularAttribute<OsobaRodzinaId, Long> osobaId;
	public static volatile SingularAttribute<OsobaRodzinaId, Long> rodzinaId;
	
	public static final String OSOBA_ID     = "osobaId";
	public static final String RODZINA_ID   = "rodzinaId";
	
}
