package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;

/**
 * Filled by the JPA provider at startup. Only the attribute the criteria queries join on is
 * declared; its name must match the field in Procedura.
 */
@StaticMetamodel(Procedura.class)
public abstract class Procedura_ {

	public static volatile ListAttribute<Procedura, Karta> karty;

	public static final String KARTY = "karty";

}
