/*
 * JPA static metamodel for the Pracownik entity, used to build type-checked Criteria queries and
 * to name its attributes by constant instead of by literal. The persistence provider assigns the
 * volatile attribute fields when the persistence unit starts. Before that they are null, so they
 * can only be read once the EntityManagerFactory exists. Each String constant holds the same name
 * as the attribute field of the same meaning and serves where an attribute name is needed as text.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.uprawnienia.GrupaUprawnien;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Rodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Ustawienie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Email;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Telefon;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;

/**
 * The annotation binds this class to Pracownik. The class is abstract and never instantiated; it
 * only holds static members.
 */
@StaticMetamodel(Pracownik.class)
public abstract class Pracownik_ {

	/**
	 * SingularAttribute marks a single-valued property, whether a basic value such as idPomostS or
	 * a reference such as grupaUprawnien. volatile makes the provider's assignment visible to all
	 * threads.
	 */
	public static volatile SingularAttribute<Pracownik, Integer> idPomostS;
	public static volatile ListAttribute<Pracownik, Ustawienie> ustawienia;
	public static volatile SingularAttribute<Pracownik, String> imieDrugie;
	public static volatile SingularAttribute<Pracownik, GrupaUprawnien> grupaUprawnien;
	public static volatile SingularAttribute<Pracownik, Boolean> czyArchiwum;
	public static volatile ListAttribute<Pracownik, Rodzina> rodziny;
	public static volatile SingularAttribute<Pracownik, String> funkcja;
	public static volatile ListAttribute<Pracownik, Email> emaile;
	public static volatile ListAttribute<Pracownik, Zespol> zespoly;
	public static volatile SingularAttribute<Pracownik, Uwierzytelnienie> uwierzytelnienie;
	public static volatile SingularAttribute<Pracownik, String> imie;
	public static volatile SingularAttribute<Pracownik, TypJednostkiPrzeciwdzialajacejPrzemocy> typInstytucji;
	public static volatile SingularAttribute<Pracownik, String> nazwisko;
	public static volatile ListAttribute<Pracownik, Telefon> telefony;
	public static volatile SingularAttribute<Pracownik, Long> id;
	public static volatile ListAttribute<Pracownik, Instytucja> instytucje;
	/**
	 * procedury is a SetAttribute while the other collections are ListAttribute, matching a
	 * Set-typed property on the entity, so joins built from it use set semantics.
	 */
	public static volatile SetAttribute<Pracownik, Procedura> procedury;

	/**
	 * These constants must stay equal to the property names; renaming a property without its
	 * constant makes string-based queries fail only at runtime.
	 */
	public static final String ID_POMOST_S = "idPomostS";
	public static final String USTAWIENIA = "ustawienia";
	public static final String IMIE_DRUGIE = "imieDrugie";
	public static final String GRUPA_UPRAWNIEN = "grupaUprawnien";
	public static final String CZY_ARCHIWUM = "czyArchiwum";
	public static final String RODZINY = "rodziny";
	public static final String FUNKCJA = "funkcja";
	public static final String EMAILE = "emaile";
	public static final String ZESPOLY = "zespoly";
	public static final String UWIERZYTELNIENIE = "uwierzytelnienie";
	public static final String IMIE = "imie";
	public static final String TYP_INSTYTUCJI = "typInstytucji";
	public static final String NAZWISKO = "nazwisko";
	public static final String TELEFONY = "telefony";
	public static final String ID = "id";
	public static final String INSTYTUCJE = "instytucje";
	public static final String PROCEDURY = "procedury";

}
