/*
 * JPA static metamodel for Adresy, giving Criteria queries typed handles on its three date-keyed
 * address maps.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.adres;

import java.time.LocalDate;

import javax.persistence.metamodel.MapAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Adresy.class)
public abstract class Adresy_ {

	public static volatile MapAttribute<Adresy, LocalDate, Adres> korespondencyjny;
	public static volatile MapAttribute<Adresy, LocalDate, Adres> zamieszkania;
	public static volatile MapAttribute<Adresy, LocalDate, Adres> pobytu;

}
