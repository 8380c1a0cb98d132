/*
 * Static JPA metamodel for Osoba, populated by the provider when the persistence unit starts. It
 * lists the person's identity and document data, two parallel address groups and the sklady
 * collection. Criteria queries read singular values through root.get with these handles and reach
 * the collection through a join. The string constants let the same paths be built by name.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import java.time.LocalDate;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@SuppressWarnings("Duplicates")
@StaticMetamodel(Osoba.class)
public abstract class Osoba_ {

	/**
	 * The adresP_ and adresS_ prefixes form two groups with the same seven parts each: ulica,
	 * nrDomu, nrLokalu, kodPocztowy, miejscowosc, telefon and email. A filter meant to cover both
	 * groups must combine predicates on both prefixes, for example cb.or over adresP_telefon and
	 * adresS_telefon.
	 */
	public static volatile SingularAttribute<Osoba, String> adresP_nrDomu;
	public static volatile SingularAttribute<Osoba, String> adresS_ulica;
	public static volatile SingularAttribute<Osoba, String> nrDokumentu;
	public static volatile SingularAttribute<Osoba, String> adresS_nrDomu;
	public static volatile SingularAttribute<Osoba, String> drugieImie;
	/**
	 * Dates use LocalDate, so predicates compare calendar days with no time part. A null dataZgonu
	 * is matched only by isNull, because SQL comparisons against null match nothing.
	 */
	public static volatile SingularAttribute<Osoba, LocalDate> dataZgonu;
	public static volatile SingularAttribute<Osoba, String> nip;
	public static volatile SingularAttribute<Osoba, String> nazwisko;
	public static volatile SingularAttribute<Osoba, String> adresP_ulica;
	public static volatile SingularAttribute<Osoba, Integer> id;
	public static volatile SingularAttribute<Osoba, String> pesel;
	public static volatile SingularAttribute<Osoba, String> imieOjca;
	/**
	 * adresS_miejscowosc and adresP_miejscowosc are typed Miejscowosc rather than String. Their
	 * own fields are reached through a further get or a join on that attribute.
	 */
	public static volatile SingularAttribute<Osoba, Miejscowosc> adresS_miejscowosc;
	public static volatile SingularAttribute<Osoba, String> adresP_nrLokalu;
	public static volatile SingularAttribute<Osoba, String> adresP_email;
	public static volatile SingularAttribute<Osoba, String> adresS_kodPocztowy;
	public static volatile SingularAttribute<Osoba, String> adresS_nrLokalu;
	public static volatile SingularAttribute<Osoba, String> adresP_telefon;
	public static volatile SingularAttribute<Osoba, String> adresP_kodPocztowy;
	public static volatile SingularAttribute<Osoba, Miejscowosc> adresP_miejscowosc;
	public static volatile SingularAttribute<Osoba, String> adresS_telefon;
	public static volatile SingularAttribute<Osoba, String> typDokumentu;
	public static volatile SingularAttribute<Osoba, String> narodowosc;
	public static volatile SingularAttribute<Osoba, String> plec;
	public static volatile SingularAttribute<Osoba, LocalDate> dataUrodzenia;
	public static volatile SingularAttribute<Osoba, String> imie;
	/**
	 * sklady is a ListAttribute, so it is joined, as in root.join(sklady), rather than read with
	 * get. The join yields one result row per element, so a person with three sklady appears three
	 * times unless the query is made distinct.
	 */
	public static volatile ListAttribute<Osoba, Sklad> sklady;
	public static volatile SingularAttribute<Osoba, String> adresS_email;
	public static volatile SingularAttribute<Osoba, String> imieMatki;
	public static volatile SingularAttribute<Osoba, String> obywatelstwo;

	/**
	 * Each constant name is its field name in upper case with words split by underscores, so
	 * adresP_nrDomu becomes ADRES_P_NR_DOMU.
	 */
	public static final String ADRES_P_NR_DOMU = "adresP_nrDomu";
	public static final String ADRES_S_ULICA = "adresS_ulica";
	public static final String NR_DOKUMENTU = "nrDokumentu";
	public static final String ADRES_S_NR_DOMU = "adresS_nrDomu";
	public static final String DRUGIE_IMIE = "drugieImie";
	public static final String DATA_ZGONU = "dataZgonu";
	public static final String NIP = "nip";
	public static final String NAZWISKO = "nazwisko";
	public static final String ADRES_P_ULICA = "adresP_ulica";
	public static final String ID = "id";
	public static final String PESEL = "pesel";
	public static final String IMIE_OJCA = "imieOjca";
	public static final String ADRES_S_MIEJSCOWOSC = "adresS_miejscowosc";
	public static final String ADRES_P_NR_LOKALU = "adresP_nrLokalu";
	public static final String ADRES_P_EMAIL = "adresP_email";
	public static final String ADRES_S_KOD_POCZTOWY = "adresS_kodPocztowy";
	public static final String ADRES_S_NR_LOKALU = "adresS_nrLokalu";
	public static final String ADRES_P_TELEFON = "adresP_telefon";
	public static final String ADRES_P_KOD_POCZTOWY = "adresP_kodPocztowy";
	public static final String ADRES_P_MIEJSCOWOSC = "adresP_miejscowosc";
	public static final String ADRES_S_TELEFON = "adresS_telefon";
	public static final String TYP_DOKUMENTU = "typDokumentu";
	public static final String NARODOWOSC = "narodowosc";
	public static final String PLEC = "plec";
	public static final String DATA_URODZENIA = "dataUrodzenia";
	public static final String IMIE = "imie";
	public static final String SKLADY = "sklady";
	public static final String ADRES_S_EMAIL = "adresS_email";
	public static final String IMIE_MATKI = "imieMatki";
	public static final String OBYWATELSTWO = "obywatelstwo";

}
