/*
 * Holds the JPA static metamodel for ProgramResocjalizacyjny, used to build type-checked criteria
 * queries. Each SingularAttribute is paired with a String constant that holds the same attribute
 * name. These must follow the entity's field names and types whenever the entity changes.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba;

import java.time.LocalDate;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ProgramResocjalizacyjny.class)
public abstract class ProgramResocjalizacyjny_ {

    /**
     * The JPA provider fills these volatile fields when the persistence unit starts, and they stay
     * null until then. Their type arguments mirror the entity fields, with primitive booleans
     * shown boxed as Boolean.
     */
    public static volatile SingularAttribute<ProgramResocjalizacyjny, Boolean> czyDostarczylZaswiadczenieZgloszenia;
    public static volatile SingularAttribute<ProgramResocjalizacyjny, LocalDate> dataZgloszenia;
    public static volatile SingularAttribute<ProgramResocjalizacyjny, LocalDate> dataUkonczenia;
    public static volatile SingularAttribute<ProgramResocjalizacyjny, Boolean> czySieZglosil;
    public static volatile SingularAttribute<ProgramResocjalizacyjny, Osoba> osoba;
    public static volatile SingularAttribute<ProgramResocjalizacyjny, ProgramResocjalizacyjny.Typ> typ;
    public static volatile SingularAttribute<ProgramResocjalizacyjny, Long> id;
    public static volatile SingularAttribute<ProgramResocjalizacyjny, LocalDate> dataDostarczeniaZaswiadczeniaZgloszenia;
    public static volatile SingularAttribute<ProgramResocjalizacyjny, LocalDate> dataDostarczeniaZaswiadczeniaUkonczenia;
    public static volatile SingularAttribute<ProgramResocjalizacyjny, Boolean> czyUkonczyl;
    public static volatile SingularAttribute<ProgramResocjalizacyjny, Boolean> czyDostarczylZaswiadczenieUkonczenia;

    /**
     * The strings must equal the entity's Java field names, not the column names, so that
     * string-based paths such as get("dataZgloszenia") resolve. Renaming a field means changing
     * both its attribute and its constant.
     */
    public static final String CZY_DOSTARCZYL_ZASWIADCZENIE_ZGLOSZENIA = "czyDostarczylZaswiadczenieZgloszenia";
    public static final String DATA_ZGLOSZENIA = "dataZgloszenia";
    public static final String DATA_UKONCZENIA = "dataUkonczenia";
    public static final String CZY_SIE_ZGLOSIL = "czySieZglosil";
    public static final String OSOBA = "osoba";
    public static final String TYP = "typ";
    public static final String ID = "id";
    public static final String DATA_DOSTARCZENIA_ZASWIADCZENIA_ZGLOSZENIA = "dataDostarczeniaZaswiadczeniaZgloszenia";
    public static final String DATA_DOSTARCZENIA_ZASWIADCZENIA_UKONCZENIA = "dataDostarczeniaZaswiadczeniaUkonczenia";
    public static final String CZY_UKONCZYL = "czyUkonczyl";
    public static final String CZY_DOSTARCZYL_ZASWIADCZENIE_UKONCZENIA = "czyDostarczylZaswiadczenieUkonczenia";

}
