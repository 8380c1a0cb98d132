/*
 * Static JPA metamodel for ZapytanieSQL, covering only the five persisted fields. The transient
 * data field has no attribute or constant here, so Criteria queries cannot filter on it.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ZapytanieSQL.class)
public abstract class ZapytanieSQL_ {

	public static final String ID = "id";
	
	public static final String SKLADNIA = "skladnia";
	
	public static final String TRESC = "tresc";
	
	public static final String TYTUL = "tytul";
	
	public static final String KOD = "kod";
	
	public static volatile SingularAttribute<ZapytanieSQL, Long> id;
	
	public static volatile SingularAttribute<ZapytanieSQL, ZapytanieSQL.Skladnia> skladnia;
	
	public static volatile SingularAttribute<ZapytanieSQL, String> tytul;
	
	public static volatile SingularAttribute<ZapytanieSQL, String> tresc;
	
	public static volatile SingularAttribute<ZapytanieSQL, String> kod;
}
