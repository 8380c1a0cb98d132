/*
 * Static JPA metamodel of the Karta entity, used to build type-safe Criteria queries and to name
 * Karta attributes without scattered string literals. The volatile attribute fields are empty
 * holders that the persistence provider fills in when the persistence unit starts. Until then each
 * one is null, so code that runs earlier, such as another static initializer, cannot read them.
 * The String constants carry the same attribute names for APIs that take a path as text, such as
 * Root.get(String). The class is abstract and has only static members, so it is never
 * instantiated.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import java.time.LocalDate;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.CzasTrwaniaPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.PowodZakonczenia;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajPlacowki;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.StopienPokrewienstwa;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.WszczecieProceduryPrzez;

/**
 * The provider matches the fields below to Karta's persistent attributes by name, so renaming an
 * attribute in Karta means renaming both its field and its String constant here.
 */
@StaticMetamodel(Karta.class)
public abstract class Karta_ {

    /**
     * Volatile makes the value written by the provider's startup thread visible to request threads
     * that read it later. The type parameters give the entity and the attribute's Java type, so
     * root.get(Karta_.podmiotWypelniajcy) yields a Path<RodzajPlacowki>, and comparing it with a
     * value of another type does not compile.
     */
    public static volatile SingularAttribute<Karta, RodzajPlacowki> podmiotWypelniajcy;
    public static volatile SingularAttribute<Karta, Boolean> czyKoniecznoscKonsultacji;
    public static volatile SingularAttribute<Karta, String> dodatkoweInformacje;
    public static volatile SingularAttribute<Karta, Boolean> czyDomDlaMatek;
    public static volatile SingularAttribute<Karta, Integer> ileMaloletnich;
    public static volatile SingularAttribute<Karta, CzasTrwaniaPrzemocy> czasTrwaniaPrzemocy;
    /**
     * The family is held as a plain Integer rather than an entity reference, so a Criteria query
     * can compare it with an id value but cannot join through it.
     */
    public static volatile SingularAttribute<Karta, Integer> idRodziny;
    public static volatile SingularAttribute<Karta, Boolean> czyBylaNiebieskaKarta;
    public static volatile SingularAttribute<Karta, Boolean> czyOsrodekInterwencjiKryzysowej;
    public static volatile SingularAttribute<Karta, String> gdzieBylaNiebieskaKarta;
    /**
     * Unlike the Integer id fields, this is a reference to the Pracownik entity, so
     * root.join(Karta_.pracownikWprowadzajacy) reaches that entity's own attributes.
     */
    public static volatile SingularAttribute<Karta, Pracownik> pracownikWprowadzajacy;
    public static volatile SingularAttribute<Karta, LocalDate> dataZakonczenia;
    public static volatile SingularAttribute<Karta, String> odJakDawnaZachowanie;
    public static volatile SingularAttribute<Karta, Integer> id;
    /**
     * A ListAttribute marks a collection, and root.join(Karta_.opcjePrzemoc) returns a ListJoin. A
     * card with several matching elements then appears once per element unless the query is made
     * distinct. The same holds for opcjeStanuZdrowiaIHigieny, sklad, opcjeDzialanie,
     * opcjeZachowanie and opcjeDzialanPolicji.
     */
    public static volatile ListAttribute<Karta, Przemoc> opcjePrzemoc;
    public static volatile SingularAttribute<Karta, Boolean> czySzpital;
    public static volatile ListAttribute<Karta, Zdrowie> opcjeStanuZdrowiaIHigieny;
    public static volatile SingularAttribute<Karta, String> przekazanieInformacjiWlascOrganom;
    public static volatile SingularAttribute<Karta, String> inneDzialania;
    public static volatile SingularAttribute<Karta, String> nrUrzedowy;
    public static volatile SingularAttribute<Karta, String> opisMiejscaZdarzenia;
    public static volatile SingularAttribute<Karta, Boolean> czyUdzielonoPomocyMedycznej;
    public static volatile SingularAttribute<Karta, Boolean> czyPowiadomionoPolicje;
    /**
     * Points to another card only by its Integer id, so reaching that card's attributes needs a
     * second Root or a subquery on Karta that matches this value against id.
     */
    public static volatile SingularAttribute<Karta, Integer> idKartyPierwotnej;
    public static volatile SingularAttribute<Karta, Integer> rodzaj;
    public static volatile ListAttribute<Karta, Sklad> sklad;
    public static volatile SingularAttribute<Karta, Boolean> czyBron;
    public static volatile SingularAttribute<Karta, Boolean> czyInformacjaOZaswiadczeniu;
    public static volatile SingularAttribute<Karta, PowodZakonczenia> powodZakonczenia;
    /**
     * Both sprawca and zglaszajacy lead to Osoba. A query that filters on both needs two separate
     * joins, because one join stands for only one of the two persons.
     */
    public static volatile SingularAttribute<Karta, Osoba> sprawca;
    public static volatile SingularAttribute<Karta, Boolean> czyZazywaNarkotyki;
    public static volatile SingularAttribute<Karta, String> dzialaniaPomocDzieciomOpis;
    public static volatile SingularAttribute<Karta, Boolean> czyLeczerniePsychiatryczne;
    public static volatile SingularAttribute<Karta, Integer> idKoordynatora;
    public static volatile ListAttribute<Karta, Dzialanie> opcjeDzialanie;
    public static volatile SingularAttribute<Karta, StopienPokrewienstwa> pokrewienstwoSprawcyZOfiara;
    public static volatile SingularAttribute<Karta, String> inneMiejscePobytuOpis;
    public static volatile SingularAttribute<Karta, Boolean> czyJestNiebieskaKarta;
    public static volatile SingularAttribute<Karta, Boolean> czyWydanoSkierowanie;
    public static volatile SingularAttribute<Karta, Boolean> czyWydanoZwolnienie;
    public static volatile SingularAttribute<Karta, Boolean> czyObrazeniaZgodneZWersjaRodzica;
    public static volatile SingularAttribute<Karta, LocalDate> kiedyBylaNiebieskaKarta;
    public static volatile SingularAttribute<Karta, Boolean> czySaSwiadkowie;
    public static volatile SingularAttribute<Karta, WszczecieProceduryPrzez> wszczeciePrzez;
    public static volatile SingularAttribute<Karta, LocalDate> dataOpisuSytuacji;
    public static volatile ListAttribute<Karta, Zachowanie> opcjeZachowanie;
    public static volatile SingularAttribute<Karta, Boolean> czyKurator;
    public static volatile ListAttribute<Karta, DzialaniePolicji> opcjeDzialanPolicji;
    public static volatile SingularAttribute<Karta, Boolean> czyNaduzywaAlkoholu;
    public static volatile SingularAttribute<Karta, Boolean> czySpecjalistycznyOsrodekWsparcia;
    public static volatile SingularAttribute<Karta, Boolean> czyWydanoZaswiadczenie;
    public static volatile SingularAttribute<Karta, Boolean> czyUdzielonoPomocySocjalnej;
    public static volatile SingularAttribute<Karta, String> ocenaSytuacji;
    public static volatile SingularAttribute<Karta, Boolean> czyOsrodekWsparcia;
    public static volatile SingularAttribute<Karta, LocalDate> dataWplywu;
    public static volatile SingularAttribute<Karta, Osoba> zglaszajacy;
    public static volatile SingularAttribute<Karta, Boolean> czyPrzestepstwo;
    public static volatile SingularAttribute<Karta, String> innaInterwencja;
    public static volatile SingularAttribute<Karta, Boolean> czyObrazeniaZgodneZWersjaOfiary;

    /**
     * Each constant below equals the name of one typed field above. root.get(Karta_.ID) and
     * root.get(Karta_.id) select the same path, but the first has no compile-time type.
     */
    public static final String PODMIOT_WYPELNIAJCY = "podmiotWypelniajcy";
    public static final String CZY_KONIECZNOSC_KONSULTACJI = "czyKoniecznoscKonsultacji";
    public static final String DODATKOWE_INFORMACJE = "dodatkoweInformacje";
    public static final String CZY_DOM_DLA_MATEK = "czyDomDlaMatek";
    public static final String ILE_MALOLETNICH = "ileMaloletnich";
    public static final String CZAS_TRWANIA_PRZEMOCY = "czasTrwaniaPrzemocy";
    public static final String ID_RODZINY = "idRodziny";
    public static final String CZY_BYLA_NIEBIESKA_KARTA = "czyBylaNiebieskaKarta";
    public static final String CZY_OSRODEK_INTERWENCJI_KRYZYSOWEJ = "czyOsrodekInterwencjiKryzysowej";
    public static final String GDZIE_BYLA_NIEBIESKA_KARTA = "gdzieBylaNiebieskaKarta";
    public static final String PRACOWNIK_WPROWADZAJACY = "pracownikWprowadzajacy";
    public static final String DATA_ZAKONCZENIA = "dataZakonczenia";
    public static final String OD_JAK_DAWNA_ZACHOWANIE = "odJakDawnaZachowanie";
    public static final String ID = "id";
    public static final String OPCJE_PRZEMOC = "opcjePrzemoc";
    public static final String CZY_SZPITAL = "czySzpital";
    /**
     * Constant names put an underscore before each capital that follows a lower-case letter. So in
     * opcjeStanuZdrowiaIHigieny an underscore goes before the I, which follows an a, but not
     * before the H, which follows the capital I, giving OPCJE_STANU_ZDROWIA_IHIGIENY.
     */
    public static final String OPCJE_STANU_ZDROWIA_IHIGIENY = "opcjeStanuZdrowiaIHigieny";
    public static final String PRZEKAZANIE_INFORMACJI_WLASC_ORGANOM = "przekazanieInformacjiWlascOrganom";
    public static final String INNE_DZIALANIA = "inneDzialania";
    public static final String NR_URZEDOWY = "nrUrzedowy";
    public static final String OPIS_MIEJSCA_ZDARZENIA = "opisMiejscaZdarzenia";
    public static final String CZY_UDZIELONO_POMOCY_MEDYCZNEJ = "czyUdzielonoPomocyMedycznej";
    public static final String CZY_POWIADOMIONO_POLICJE = "czyPowiadomionoPolicje";
    public static final String ID_KARTY_PIERWOTNEJ = "idKartyPierwotnej";
    public static final String RODZAJ = "rodzaj";
    public static final String SKLAD = "sklad";
    public static final String CZY_BRON = "czyBron";
    /**
     * By the same rule czyInformacjaOZaswiadczeniu gives CZY_INFORMACJA_OZASWIADCZENIU, because
     * the Z comes right after the capital O. Searching for CZY_INFORMACJA_O_ZASWIADCZENIU
     * therefore finds nothing.
     */
    public static final String CZY_INFORMACJA_OZASWIADCZENIU = "czyInformacjaOZaswiadczeniu";
    public static final String POWOD_ZAKONCZENIA = "powodZakonczenia";
    public static final String SPRAWCA = "sprawca";
    public static final String CZY_ZAZYWA_NARKOTYKI = "czyZazywaNarkotyki";
    public static final String DZIALANIA_POMOC_DZIECIOM_OPIS = "dzialaniaPomocDzieciomOpis";
    public static final String CZY_LECZERNIE_PSYCHIATRYCZNE = "czyLeczerniePsychiatryczne";
    public static final String ID_KOORDYNATORA = "idKoordynatora";
    public static final String OPCJE_DZIALANIE = "opcjeDzialanie";
    public static final String POKREWIENSTWO_SPRAWCY_ZOFIARA = "pokrewienstwoSprawcyZOfiara";
    public static final String INNE_MIEJSCE_POBYTU_OPIS = "inneMiejscePobytuOpis";
    public static final String CZY_JEST_NIEBIESKA_KARTA = "czyJestNiebieskaKarta";
    public static final String CZY_WYDANO_SKIEROWANIE = "czyWydanoSkierowanie";
    public static final String CZY_WYDANO_ZWOLNIENIE = "czyWydanoZwolnienie";
    public static final String CZY_OBRAZENIA_ZGODNE_ZWERSJA_RODZICA = "czyObrazeniaZgodneZWersjaRodzica";
    public static final String KIEDY_BYLA_NIEBIESKA_KARTA = "kiedyBylaNiebieskaKarta";
    public static final String CZY_SA_SWIADKOWIE = "czySaSwiadkowie";
    public static final String WSZCZECIE_PRZEZ = "wszczeciePrzez";
    public static final String DATA_OPISU_SYTUACJI = "dataOpisuSytuacji";
    public static final String OPCJE_ZACHOWANIE = "opcjeZachowanie";
    public static final String CZY_KURATOR = "czyKurator";
    public static final String OPCJE_DZIALAN_POLICJI = "opcjeDzialanPolicji";
    public static final String CZY_NADUZYWA_ALKOHOLU = "czyNaduzywaAlkoholu";
    public static final String CZY_SPECJALISTYCZNY_OSRODEK_WSPARCIA = "czySpecjalistycznyOsrodekWsparcia";
    public static final String CZY_WYDANO_ZASWIADCZENIE = "czyWydanoZaswiadczenie";
    public static final String CZY_UDZIELONO_POMOCY_SOCJALNEJ = "czyUdzielonoPomocySocjalnej";
    public static final String OCENA_SYTUACJI = "ocenaSytuacji";
    public static final String CZY_OSRODEK_WSPARCIA = "czyOsrodekWsparcia";
    public static final String DATA_WPLYWU = "dataWplywu";
    public static final String ZGLASZAJACY = "zglaszajacy";
    public static final String CZY_PRZESTEPSTWO = "czyPrzestepstwo";
    public static final String INNA_INTERWENCJA = "innaInterwencja";
    /**
     * A new Karta attribute needs both a typed field above and a constant here under the same
     * naming rule, or Criteria code has no handle for it.
     */
    public static final String CZY_OBRAZENIA_ZGODNE_ZWERSJA_OFIARY = "czyObrazeniaZgodneZWersjaOfiary";

}
