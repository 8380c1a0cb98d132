/*
 * Static JPA metamodel for Sklad, giving type-checked handles to each of its seventeen persistent
 * attributes for Criteria API queries. The JPA provider fills the volatile SingularAttribute
 * fields when the persistence unit starts, so they are null before that. The String constants
 * repeat the same attribute names for APIs that take a path as text. Both lists must match the
 * field names of Sklad exactly.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajOsoby;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajRelacji;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.StopienPokrewienstwa;

/**
 * Metamodel dla {@link Sklad}
 */
@StaticMetamodel(Sklad.class)
public abstract class Sklad_ {

	/**
	 * The primitive boolean flags appear here with the wrapper type Boolean, because metamodel
	 * type parameters cannot be primitive. For example, a criteria predicate on
	 * czyUszkodzeniaCiala compares Boolean values.
	 */
	public static volatile SingularAttribute<Sklad, Boolean> czyUszkodzeniaCiala;
	public static volatile SingularAttribute<Sklad, RodzajOsoby> rodzajOsoby;
	public static volatile SingularAttribute<Sklad, Adres> adresZamieszkania;
	public static volatile SingularAttribute<Sklad, Boolean> czyMaloletni;
	public static volatile SingularAttribute<Sklad, RodzajRelacji> rodzajRelacji;
	public static volatile SingularAttribute<Sklad, String> sytuacjaZawodowaOpis;
	public static volatile SingularAttribute<Sklad, Integer> wiek;
	public static volatile SingularAttribute<Sklad, Integer> kolejnyNumer;
	public static volatile SingularAttribute<Sklad, StopienPokrewienstwa> stopienPokrewienstwa;
	public static volatile SingularAttribute<Sklad, Boolean> czyNiepelnosprawnosc;
	public static volatile SingularAttribute<Sklad, Adres> adresPobytu;
	public static volatile SingularAttribute<Sklad, Boolean> czyCzlonekRodziny;
	public static volatile SingularAttribute<Sklad, Osoba> osoba;
	public static volatile SingularAttribute<Sklad, Karta> karta;
	public static volatile SingularAttribute<Sklad, Integer> id;
	public static volatile SingularAttribute<Sklad, Boolean> czyCzujeSieBezpieczna;
	public static volatile SingularAttribute<Sklad, String> opis;

	
	/**
	 * Each value equals the Java field name in Sklad, not the column name, so
	 * CZY_USZKODZENIA_CIALA holds czyUszkodzeniaCiala rather than CZY_USZKODZENIA.
	 */
	public static final String CZY_USZKODZENIA_CIALA = "czyUszkodzeniaCiala";
	public static final String RODZAJ_OSOBY = "rodzajOsoby";
	public static final String ADRES_ZAMIESZKANIA = "adresZamieszkania";
	public static final String CZY_MALOLETNI = "czyMaloletni";
	public static final String RODZAJ_RELACJI = "rodzajRelacji";
	public static final String SYTUACJA_ZAWODOWA_OPIS = "sytuacjaZawodowaOpis";
	public static final String WIEK = "wiek";
	public static final String KOLEJNY_NUMER = "kolejnyNumer";
	public static final String STOPIEN_POKREWIENSTWA = "stopienPokrewienstwa";
	public static final String CZY_NIEPELNOSPRAWNOSC = "czyNiepelnosprawnosc";
	public static final String ADRES_POBYTU = "adresPobytu";
	public static final String CZY_CZLONEK_RODZINY = "czyCzlonekRodziny";
	public static final String OSOBA = "osoba";
	public static final String KARTA = "karta";
	public static final String ID = "id";
	public static final String CZY_CZUJE_SIE_BEZPIECZNA = "czyCzujeSieBezpieczna";
	public static final String OPIS = "opis";

}
