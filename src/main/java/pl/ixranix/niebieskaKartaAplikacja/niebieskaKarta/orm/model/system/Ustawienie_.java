/*
 * JPA static metamodel for Ustawienie, filled in by the persistence provider, whose typed
 * attributes and matching name constants let Criteria queries filter settings by parameter or join
 * to the assigned employees.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;

@StaticMetamodel(Ustawienie.class)
public abstract class Ustawienie_ {

	public static volatile SingularAttribute<Ustawienie, Ustawienie.Parametr> parametr;
	public static volatile SingularAttribute<Ustawienie, Integer> wartoscLiczbowa;
	/**
	 * Declared with Boolean to match the wrapper field, so a Criteria query can test it for null.
	 */
	public static volatile SingularAttribute<Ustawienie, Boolean> wartoscLogiczna;
	public static volatile SingularAttribute<Ustawienie, Integer> nrPorzadkowy;
	public static volatile SingularAttribute<Ustawienie, Integer> id;
	/**
	 * ListAttribute reflects the List-typed many-to-many, so a Criteria query joins it with a list
	 * join rather than a singular path.
	 */
	public static volatile ListAttribute<Ustawienie, Pracownik> uzytkownicyPrzypisani;

	public static final String PARAMETR = "parametr";
	public static final String WARTOSC_LICZBOWA = "wartoscLiczbowa";
	public static final String WARTOSC_LOGICZNA = "wartoscLogiczna";
	public static final String NR_PORZADKOWY = "nrPorzadkowy";
	public static final String ID = "id";
	public static final String UZYTKOWNICY_PRZYPISANI = "uzytkownicyPrzypisani";

}
