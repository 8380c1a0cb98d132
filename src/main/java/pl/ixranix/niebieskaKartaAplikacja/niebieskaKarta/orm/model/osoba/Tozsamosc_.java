/*
 * JPA static metamodel for Tozsamosc, exposing its names and documents maps as typed attributes
 * for Criteria queries.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba;

import java.time.LocalDate;

import javax.persistence.metamodel.MapAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Imiona;

@StaticMetamodel(Tozsamosc.class)
public abstract class Tozsamosc_ {

	public static volatile MapAttribute<Tozsamosc, LocalDate, Imiona> imiona;
	public static volatile MapAttribute<Tozsamosc, LocalDate, Dokument> dokumenty;

}
