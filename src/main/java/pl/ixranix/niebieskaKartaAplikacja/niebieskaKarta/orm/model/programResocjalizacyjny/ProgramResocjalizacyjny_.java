/*
 * JPA static metamodel for ProgramResocjalizacyjny. The persistence provider fills each static
 * SingularAttribute when the persistence unit starts, and criteria queries use these attributes,
 * or the matching String constants, to name entity fields. Each attribute and constant must keep
 * the exact name and type of its entity field, or queries built from it fail at runtime.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.programResocjalizacyjny;

import java.time.LocalDate;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;

@StaticMetamodel(ProgramResocjalizacyjny.class)
public abstract class ProgramResocjalizacyjny_ {

	/**
	 * These stay null until the provider initializes the metamodel, and volatile makes the
	 * assigned values visible to other threads. Primitive boolean fields of the entity appear here
	 * as Boolean because a type argument must be a reference type.
	 */
	public static volatile SingularAttribute<ProgramResocjalizacyjny, Boolean> czyDostarczylZaswiadczenieZgloszenia;
	public static volatile SingularAttribute<ProgramResocjalizacyjny, LocalDate> dataZgloszenia;
	public static volatile SingularAttribute<ProgramResocjalizacyjny, LocalDate> dataUkonczenia;
	public static volatile SingularAttribute<ProgramResocjalizacyjny, Boolean> czySieZglosil;
	public static volatile SingularAttribute<ProgramResocjalizacyjny, ProgramResocjalizacyjny.Typ> typ;
	public static volatile SingularAttribute<ProgramResocjalizacyjny, Boolean> czySkierowanieDoUdzialu;
	public static volatile SingularAttribute<ProgramResocjalizacyjny, LocalDate> dataDostarczeniaZaswiadczeniaZgloszenia;
	public static volatile SingularAttribute<ProgramResocjalizacyjny, LocalDate> dataDostarczeniaZaswiadczeniaUkonczenia;
	public static volatile SingularAttribute<ProgramResocjalizacyjny, Boolean> czyUkonczyl;
	public static volatile SingularAttribute<ProgramResocjalizacyjny, Boolean> czyMonitowac;
	public static volatile SingularAttribute<ProgramResocjalizacyjny, LocalDate> dataIIWezwaniaODostarczenieZaswOZgloszeniu;
	public static volatile SingularAttribute<ProgramResocjalizacyjny, LocalDate> dataIWezwaniaODostarczenieZaswOZgloszeniu;
	public static volatile SingularAttribute<ProgramResocjalizacyjny, Osoba> osoba;
	public static volatile SingularAttribute<ProgramResocjalizacyjny, LocalDate> dataSkierowaniaDoUdzialu;
	public static volatile SingularAttribute<ProgramResocjalizacyjny, Long> id;
	public static volatile SingularAttribute<ProgramResocjalizacyjny, Boolean> czyDostarczylZaswiadczenieUkonczenia;
    /**
     * A new entity column needs its own line here and a constant below before criteria code can
     * refer to it by either form.
     */
    public static volatile SingularAttribute<ProgramResocjalizacyjny, LocalDate> dataWnioskuOZawiadomienieOWykroczeniu;

	/**
	 * Each value equals the entity field name, for example TYP is "typ", for string-based Root.get
	 * calls.
	 */
	public static final String CZY_DOSTARCZYL_ZASWIADCZENIE_ZGLOSZENIA = "czyDostarczylZaswiadczenieZgloszenia";
	public static final String DATA_ZGLOSZENIA = "dataZgloszenia";
	public static final String DATA_UKONCZENIA = "dataUkonczenia";
	public static final String CZY_SIE_ZGLOSIL = "czySieZglosil";
	public static final String TYP = "typ";
	public static final String CZY_SKIEROWANIE_DO_UDZIALU = "czySkierowanieDoUdzialu";
	public static final String DATA_DOSTARCZENIA_ZASWIADCZENIA_ZGLOSZENIA = "dataDostarczeniaZaswiadczeniaZgloszenia";
	public static final String DATA_DOSTARCZENIA_ZASWIADCZENIA_UKONCZENIA = "dataDostarczeniaZaswiadczeniaUkonczenia";
	public static final String CZY_UKONCZYL = "czyUkonczyl";
	public static final String CZY_MONITOWAC = "czyMonitowac";
	/**
	 * Constant names split the field names at capitals, so the II field gives
	 * DATA_II_WEZWANIA_ODOSTARCZENIE_ZASW_OZGLOSZENIU while the single-I field gives
	 * DATA_IWEZWANIA_ODOSTARCZENIE_ZASW_OZGLOSZENIU. Queries match on the string values, not on
	 * these names.
	 */
	public static final String DATA_II_WEZWANIA_ODOSTARCZENIE_ZASW_OZGLOSZENIU = "dataIIWezwaniaODostarczenieZaswOZgloszeniu";
	public static final String DATA_IWEZWANIA_ODOSTARCZENIE_ZASW_OZGLOSZENIU = "dataIWezwaniaODostarczenieZaswOZgloszeniu";
	public static final String OSOBA = "osoba";
	public static final String DATA_SKIEROWANIA_DO_UDZIALU = "dataSkierowaniaDoUdzialu";
	public static final String ID = "id";
	public static final String CZY_DOSTARCZYL_ZASWIADCZENIE_UKONCZENIA = "czyDostarczylZaswiadczenieUkonczenia";
    public static final String DATA_WNIOSKU_OZAWIADOMIENIE_OWYKROCZENIU = "dataWnioskuOZawiadomienieOWykroczeniu";
}
