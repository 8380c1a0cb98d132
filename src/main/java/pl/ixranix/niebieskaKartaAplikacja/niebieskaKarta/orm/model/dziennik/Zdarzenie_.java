/*
 * Exposes the Zdarzenie entity's attributes to JPA Criteria queries, both as typed metamodel
 * handles and as string constants holding the same field names.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik;

import java.time.LocalDateTime;
import java.util.UUID;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;

@StaticMetamodel(Zdarzenie.class)
public abstract class Zdarzenie_ {

	/**
	 * The JPA provider assigns these volatile fields when the persistence unit starts, so they are
	 * null until then.
	 */
	public static volatile SingularAttribute<Zdarzenie, Pracownik> pracownik;
	public static volatile SingularAttribute<Zdarzenie, LocalDateTime> data;
	public static volatile SingularAttribute<Zdarzenie, Zdarzenie.Obiekt> obiekt;
	public static volatile SingularAttribute<Zdarzenie, Long> id;
	public static volatile SingularAttribute<Zdarzenie, UUID> uuid;
	public static volatile SingularAttribute<Zdarzenie, Zdarzenie.Operacja> operacja;
	public static volatile SingularAttribute<Zdarzenie, String> opis;

	/**
	 * Each constant must spell its field exactly as it is declared in Zdarzenie.
	 */
	public static final String PRACOWNIK = "pracownik";
	public static final String DATA = "data";
	public static final String OBIEKT = "obiekt";
	public static final String ID = "id";
	public static final String UUID = "uuid";
	public static final String OPERACJA = "operacja";
	public static final String OPIS = "opis";
}
