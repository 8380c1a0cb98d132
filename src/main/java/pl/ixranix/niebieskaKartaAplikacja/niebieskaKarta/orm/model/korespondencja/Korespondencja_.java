/*
 * Holds the JPA static metamodel for Korespondencja: typed attribute handles for Criteria queries,
 * plus matching name strings for APIs that take property names as text. The provider fills the
 * volatile fields when the persistence unit starts, so they read null before then. Both sets must
 * be renamed together with the entity's fields.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.korespondencja;

import java.time.LocalDate;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zalacznik.Zalacznik;

/**
 * Declared abstract so it is never instantiated; only its static members are used.
 */
@StaticMetamodel(Korespondencja.class)
public abstract class Korespondencja_ {

	public static volatile SingularAttribute<Korespondencja, Monit> monit;
	public static volatile SingularAttribute<Korespondencja, LocalDate> data;
	public static volatile SingularAttribute<Korespondencja, String> nadawca;
	public static volatile SingularAttribute<Korespondencja, String> uwagi;
	public static volatile SingularAttribute<Korespondencja, Korespondencja.Typ> typ;
	public static volatile SingularAttribute<Korespondencja, LocalDate> dataDoreczenia;
	public static volatile SingularAttribute<Korespondencja, String> tresc;
	/**
	 * A ListAttribute because zalaczniki is declared as a List; joins through it yield Zalacznik.
	 */
	public static volatile ListAttribute<Korespondencja, Zalacznik> zalaczniki;
	public static volatile SingularAttribute<Korespondencja, Pracownik> pracownik;
	public static volatile SingularAttribute<Korespondencja, String> odbiorca;
	public static volatile SingularAttribute<Korespondencja, String> numer;
	public static volatile SingularAttribute<Korespondencja, Procedura> procedura;
	public static volatile SingularAttribute<Korespondencja, Osoba> osoba;
	public static volatile SingularAttribute<Korespondencja, Long> id;

	/**
	 * Plain strings equal to the field names, for places where a property path is given as text,
	 * such as Root.get(String) in Criteria queries.
	 */
	public static final String MONIT = "monit";
	public static final String DATA = "data";
	public static final String NADAWCA = "nadawca";
	public static final String UWAGI = "uwagi";
	public static final String TYP = "typ";
	public static final String DATA_DORECZENIA = "dataDoreczenia";
	public static final String TRESC = "tresc";
	public static final String ZALACZNIKI = "zalaczniki";
	public static final String PRACOWNIK = "pracownik";
	public static final String ODBIORCA = "odbiorca";
	public static final String NUMER = "numer";
	public static final String PROCEDURA = "procedura";
	public static final String OSOBA = "osoba";
	public static final String ID = "id";

}
