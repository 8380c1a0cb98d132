/*
 * Static JPA metamodel for Raport, with one name constant and one provider-filled attribute for
 * each of the six persisted fields. Criteria code can refer to id, dataUtworzenia, typ, plik,
 * zaOkres and tresc without string literals.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty;

import java.time.LocalDateTime;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Raport.class)
public abstract class Raport_ {

	public static final String ID = "id";
	
	public static final String DATA_UTWORZENIA = "dataUtworzenia";
	
	public static final String TYP = "typ";
	
	public static final String PLIK = "plik";
	
	public static final String ZA_OKRES = "zaOkres";
	
	public static final String TRESC = "tresc";
	
	public static volatile SingularAttribute<Raport, Long> id;
	
	public static volatile SingularAttribute<Raport, LocalDateTime> dataUtworzenia;
	
	public static volatile SingularAttribute<Raport, Raport.Typ> typ;
	
	public static volatile SingularAttribute<Raport, String> plik;
	
	public static volatile SingularAttribute<Raport, String> zaOkres;
	
	public static volatile SingularAttribute<Raport, String> tresc;
	
}
