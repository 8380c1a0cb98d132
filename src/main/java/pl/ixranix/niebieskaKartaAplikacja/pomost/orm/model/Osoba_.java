/*
 * Holds the JPA static metamodel of the TT POMOC Osoba entity, with one typed attribute and one
 * name constant per persistent field, for type-checked Criteria queries and by-name lookups. The
 * JPA provider fills in the typed attributes when the persistence unit starts, and the set must
 * stay in step with the fields of Osoba.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomost.orm.model;

import java.time.LocalDate;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Osoba.class)
public abstract class Osoba_ {

	/**
	 * Null until the provider initialises the metamodel; each type argument must match the field's
	 * Java type, such as LocalDate for dataUr.
	 */
	public static volatile SingularAttribute<Osoba, String> nrLokalu;
	public static volatile SingularAttribute<Osoba, Integer> idTTPomoc;
	public static volatile SingularAttribute<Osoba, String> miejscowosc;
	public static volatile SingularAttribute<Osoba, String> kodPocztowy;
	public static volatile SingularAttribute<Osoba, String> nrDomu;
	public static volatile SingularAttribute<Osoba, String> numerDokumentu;
	public static volatile SingularAttribute<Osoba, Integer> plec;
	public static volatile SingularAttribute<Osoba, String> drugieImie;
	public static volatile SingularAttribute<Osoba, String> imie;
	public static volatile SingularAttribute<Osoba, String> ulica;
	public static volatile SingularAttribute<Osoba, LocalDate> dataZgonu;
	public static volatile SingularAttribute<Osoba, String> nazwisko;
	public static volatile SingularAttribute<Osoba, LocalDate> dataUr;
	public static volatile SingularAttribute<Osoba, String> telefon;
	public static volatile SingularAttribute<Osoba, String> imieMatki;
	public static volatile SingularAttribute<Osoba, String> pesel;
	public static volatile SingularAttribute<Osoba, String> imieOjca;

	/**
	 * Each constant equals the Java field name, not the column name; for example, ID_TT_POMOC is
	 * idTTPomoc while the column is ID_OSOBY.
	 */
	public static final String NR_LOKALU = "nrLokalu";
	public static final String ID_TT_POMOC = "idTTPomoc";
	public static final String MIEJSCOWOSC = "miejscowosc";
	public static final String KOD_POCZTOWY = "kodPocztowy";
	public static final String NR_DOMU = "nrDomu";
	public static final String NUMER_DOKUMENTU = "numerDokumentu";
	public static final String PLEC = "plec";
	public static final String DRUGIE_IMIE = "drugieImie";
	public static final String IMIE = "imie";
	public static final String ULICA = "ulica";
	public static final String DATA_ZGONU = "dataZgonu";
	public static final String NAZWISKO = "nazwisko";
	public static final String DATA_UR = "dataUr";
	public static final String TELEFON = "telefon";
	public static final String IMIE_MATKI = "imieMatki";
	public static final String PESEL = "pesel";
	public static final String IMIE_OJCA = "imieOjca";

}
