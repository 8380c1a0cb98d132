/*
 * The JPA static metamodel of Osoba, with one typed attribute for each persistent field of Osoba.
 * The persistence provider finds the class through @StaticMetamodel and fills the attribute fields
 * at startup; until then they are null. Criteria queries pass these attributes to path methods to
 * get type-checked references, while the string constants give the same names for APIs that take a
 * plain property name. Each attribute and its constant must match an Osoba field name, so renaming
 * a field there needs both updated here.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba;

import java.time.LocalDate;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.OsobaRodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Email;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.OrzeczenieONiepelnosprawnosci;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Plec;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.RodzajNiepelnosprawnosci;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Telefon;

@StaticMetamodel(Osoba.class)
public abstract class Osoba_ {

	/**
	 * volatile makes the provider's startup assignment visible to all threads that later build
	 * queries.
	 */
	public static volatile SingularAttribute<Osoba, Boolean> podejrzany;
	public static volatile SingularAttribute<Osoba, Adres> adresZamieszkania;
	public static volatile SingularAttribute<Osoba, String> uwagi;
	public static volatile SingularAttribute<Osoba, Boolean> czyArchiwum;
	public static volatile SingularAttribute<Osoba, Osoba.Typ> typ;
	public static volatile SingularAttribute<Osoba, OrzeczenieONiepelnosprawnosci> orzeczenieONiepelnosprawnosci;
	public static volatile SingularAttribute<Osoba, Boolean> pokrzywdzony;
	/**
	 * Collection attributes such as emaile, telefony and osobaRodziny are reached with a join from
	 * the Osoba root, not a plain get.
	 */
	public static volatile ListAttribute<Osoba, Email> emaile;
	/**
	 * Embedded attributes such as dokument, matka, ojciec and urodziny give a path; their inner
	 * columns are reached with a further get on that path.
	 */
	public static volatile SingularAttribute<Osoba, Dokument> dokument;
	public static volatile SingularAttribute<Osoba, LocalDate> dataZgonu;
	public static volatile SingularAttribute<Osoba, String> nazwisko;
	public static volatile ListAttribute<Osoba, OsobaRodzina> osobaRodziny;
	public static volatile ListAttribute<Osoba, Telefon> telefony;
	public static volatile SingularAttribute<Osoba, Long> id;
	public static volatile SingularAttribute<Osoba, Rodzic> matka;
	public static volatile SingularAttribute<Osoba, Integer> idPomost;
	public static volatile SingularAttribute<Osoba, String> nrKartoteki;
	public static volatile SingularAttribute<Osoba, Integer> idPomostS;
	public static volatile SingularAttribute<Osoba, String> imieDrugie;
	public static volatile SingularAttribute<Osoba, Boolean> wiekOrientacyjnie;
	public static volatile SingularAttribute<Osoba, Plec> plec;
	public static volatile SingularAttribute<Osoba, RodzajNiepelnosprawnosci> rodzajNiepelnosprawnosci;
	public static volatile SingularAttribute<Osoba, String> imie;
	public static volatile SingularAttribute<Osoba, Rodzic> ojciec;
	public static volatile SingularAttribute<Osoba, Adres> adresPobytu;
	public static volatile SingularAttribute<Osoba, Urodziny> urodziny;

	/**
	 * These compile-time constants can appear in annotations and in string-based sorting or path
	 * lookup where no typed attribute is accepted.
	 */
	public static final String PODEJRZANY = "podejrzany";
	public static final String ADRES_ZAMIESZKANIA = "adresZamieszkania";
	public static final String UWAGI = "uwagi";
	public static final String CZY_ARCHIWUM = "czyArchiwum";
	public static final String TYP = "typ";
	public static final String ORZECZENIE_ONIEPELNOSPRAWNOSCI = "orzeczenieONiepelnosprawnosci";
	public static final String POKRZYWDZONY = "pokrzywdzony";
	public static final String EMAILE = "emaile";
	public static final String DOKUMENT = "dokument";
	public static final String DATA_ZGONU = "dataZgonu";
	public static final String NAZWISKO = "nazwisko";
	public static final String OSOBA_RODZINY = "osobaRodziny";
	public static final String TELEFONY = "telefony";
	public static final String ID = "id";
	public static final String MATKA = "matka";
	public static final String ID_POMOST = "idPomost";
	public static final String NR_KARTOTEKI = "nrKartoteki";
	public static final String ID_POMOST_S = "idPomostS";
	public static final String IMIE_DRUGIE = "imieDrugie";
	public static final String WIEK_ORIENTACYJNIE = "wiekOrientacyjnie";
	public static final String PLEC = "plec";
	public static final String RODZAJ_NIEPELNOSPRAWNOSCI = "rodzajNiepelnosprawnosci";
	public static final String IMIE = "imie";
	public static final String OJCIEC = "ojciec";
	public static final String ADRES_POBYTU = "adresPobytu";
	public static final String URODZINY = "urodziny";

}
