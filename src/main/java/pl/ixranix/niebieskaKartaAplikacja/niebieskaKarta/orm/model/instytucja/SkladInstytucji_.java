/*
 * JPA static metamodel for SkladInstytucji, giving typed attribute handles and attribute-name
 * constants for criteria queries.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja;

import java.time.LocalDate;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;

@StaticMetamodel(SkladInstytucji.class)
public abstract class SkladInstytucji_ {

	 /**
	  * The JPA provider fills these volatile fields when it initialises the metamodel; until then
	  * they are null.
	  */
	 public static volatile SingularAttribute<SkladInstytucji, Instytucja> instytucja;
	 public static volatile SingularAttribute<SkladInstytucji, LocalDate> data;
	 public static volatile SetAttribute<SkladInstytucji, Pracownik> czlonkowie;
	 public static volatile SingularAttribute<SkladInstytucji, Long> id;
	
	 /**
	  * Plain string names of the same attributes, for places that need a path by name.
	  */
	 public static final String INSTYTUCJA = "instytucja";
	 public static final String DATA = "data";
	 public static final String CZLONKOWIE = "czlonkowie";
	 public static final String ID = "id";

}
