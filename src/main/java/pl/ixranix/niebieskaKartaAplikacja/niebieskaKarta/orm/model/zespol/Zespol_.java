/*
 * Static JPA metamodel of the Zespol entity: the persistence provider fills the typed attribute
 * fields at startup, and criteria queries use either those fields or the matching name constants
 * to refer to Zespol properties.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol;

import java.time.LocalDate;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypZespolu;

@StaticMetamodel(Zespol.class)
public abstract class Zespol_ {

	/**
	 * These fields stay null until the persistence unit initialises, so reading them earlier
	 * yields null; volatile makes the provider's assignment visible to other threads.
	 */
	public static volatile SingularAttribute<Zespol, LocalDate> dataDo;
	public static volatile SingularAttribute<Zespol, Pracownik> przewodniczacy;
	public static volatile SingularAttribute<Zespol, Pracownik> zastepcaPrzewodniczacego;
	public static volatile SetAttribute<Zespol, Pracownik> czlonkowie;
	public static volatile SingularAttribute<Zespol, TypZespolu> typ;
	public static volatile SingularAttribute<Zespol, Long> id;
	public static volatile SingularAttribute<Zespol, Pracownik> sekretarz;
	public static volatile SingularAttribute<Zespol, String> nazwa;
	public static volatile SingularAttribute<Zespol, LocalDate> dataOd;
	public static volatile SingularAttribute<Zespol, String> opis;

	/**
	 * Each constant must equal the attribute name declared on Zespol, since string-based paths
	 * resolve by that name.
	 */
	public static final String DATA_DO = "dataDo";
	public static final String PRZEWODNICZACY = "przewodniczacy";
	public static final String ZASTEPCA_PRZEWODNICZACEGO = "zastepcaPrzewodniczacego";
	public static final String CZLONKOWIE = "czlonkowie";
	public static final String TYP = "typ";
	public static final String ID = "id";
	public static final String SEKRETARZ = "sekretarz";
	public static final String NAZWA = "nazwa";
	public static final String DATA_OD = "dataOd";
	public static final String OPIS = "opis";

}
