/*
 * Static JPA metamodel for Instytucja, with typed attribute handles for Criteria queries and the
 * same field names as string constants. ListAttribute and SetAttribute mirror the List and Set
 * fields, so joins on telefony, emaile and pracownicy keep their element types.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Adres;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Email;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Telefon;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;

@StaticMetamodel(Instytucja.class)
public abstract class Instytucja_ {

	
	/**
	 * The JPA provider fills these volatile fields when the persistence unit initialises, and they
	 * are null before then.
	 */
	public static volatile ListAttribute<Instytucja, Telefon> telefony;
	public static volatile SingularAttribute<Instytucja, TypJednostkiPrzeciwdzialajacejPrzemocy> typ;
	public static volatile SingularAttribute<Instytucja, Long> id;
	public static volatile SingularAttribute<Instytucja, Adres> adres;
	public static volatile SingularAttribute<Instytucja, String> nazwa;
	public static volatile SetAttribute<Instytucja, Pracownik> pracownicy;
	public static volatile ListAttribute<Instytucja, Email> emaile;

	/**
	 * Each string must equal the field name in Instytucja, because string-based queries resolve
	 * attributes by that name.
	 */
	public static final String TELEFONY = "telefony";
	public static final String TYP = "typ";
	public static final String ID = "id";
	public static final String ADRES = "adres";
	public static final String NAZWA = "nazwa";
	public static final String PRACOWNICY = "pracownicy";
	public static final String EMAILE = "emaile";

}
