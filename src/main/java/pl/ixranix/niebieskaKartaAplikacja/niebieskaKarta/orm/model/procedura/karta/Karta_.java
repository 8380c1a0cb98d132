package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Filled by the JPA provider at startup. Only the attribute the criteria queries join on is
 * declared; its name must match the field in Karta.
 */
@StaticMetamodel(Karta.class)
public abstract class Karta_ {

	public static volatile SetAttribute<Karta, KartaOsoba> osobyPrzypisane;

	public static final String OSOBY_PRZYPISANE = "osobyPrzypisane";

}
