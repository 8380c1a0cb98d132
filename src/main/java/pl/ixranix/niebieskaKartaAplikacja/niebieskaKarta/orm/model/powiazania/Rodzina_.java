/*
 * JPA static metamodel of the family entity: typed handles and name constants for criteria
 * queries, with the handles filled by the provider at startup.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;

@StaticMetamodel(Rodzina.class)
public abstract class Rodzina_ {
	
	public static volatile SingularAttribute<Rodzina, Long> id;
	public static volatile SingularAttribute<Rodzina, String> nazwa;
	public static volatile SingularAttribute<Rodzina, String> nrKartoteki;
	public static volatile SingularAttribute<Rodzina, String> uwagi;
	/**
	 * The list attributes serve joins, for example joining rodzinaOsoby and then
	 * OsobaRodzina_.osoba to find the families of a person; the constants must match Rodzina's
	 * field names.
	 */
	public static volatile ListAttribute<Rodzina, OsobaRodzina> rodzinaOsoby;
	public static volatile ListAttribute<Rodzina, Pracownik> pracownicy;
	
	public static final String ID            = "id";
	public static final String NAZWA         = "nazwa";
	public static final String NR_KARTOTEKI  = "nrKartoteki";
	public static final String UWAGI         = "uwagi";
	public static final String RODZINA_OSOBY = "rodzinaOsoby";
	public static final String PRACOWNICY    = "pracownicy";
	
}
