/*
 * Maps one row of NK_KARTY to a JPA entity, together with its child rows, which are joined through
 * their own KARTA_ID column. Scalar columns map directly, and the flag columns pass through one of
 * two converters. Flags that can be unset are Boolean wrappers; the rest are primitive booleans.
 * Linked people and staff load eagerly, one-to-one. Transient getters split the loaded sklad list
 * by RodzajOsoby, so they depend on that collection being initialized.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.CzasTrwaniaPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.PowodZakonczenia;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajOsoby;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajPlacowki;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.StopienPokrewienstwa;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.WszczecieProceduryPrzez;
import pl.ixranix.niebieskaKartaAplikacja.utils.KonwerterLogic_T_N_Null_ToBoolean;
import pl.ixranix.niebieskaKartaAplikacja.utils.KonwerterLogic_T_N_ToBoolean;

/**
 * JPQL queries must refer to this entity as pomostS.Karta, not by its simple class name. Only the
 * id and the situation date are included in toString, so toString never touches the lazy child
 * collections.
 */
@Entity(name="pomostS.Karta")
@Table(name="NK_KARTY")
@ToString(onlyExplicitlyIncluded = true)
@Getter
@Setter
public class Karta implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * There is no generation strategy, so the caller must set this key before the entity is
     * persisted.
     */
    @ToString.Include
    @Id
    @Column(name = "KARTA_ID")
    private Integer id;
    @Column(name = "RODZAJ_KARTY")
    private Integer rodzaj;
    @Column(name = "NR_URZEDOWY")
    private String nrUrzedowy;
    @Column(name = "RODZ_ID")
    private Integer idRodziny;
    @Column(name = "KARTA_PIERW_ID")
    private Integer idKartyPierwotnej;
    @Column(name = "DATA_WPLYWU_DO_ZI")
    private LocalDate dataWplywu;

    @Column(name = "PODMIOT_WYPELN")
    private RodzajPlacowki podmiotWypelniajcy;

    @ToString.Include
    @Column(name = "DATA_OPISU_SYT")
    private LocalDate dataOpisuSytuacji;
    @Column(name = "KOD_CZAS_TRW_PRZEMOCY")
    private CzasTrwaniaPrzemocy czasTrwaniaPrzemocy;
    @Column(name = "DATA_ZAKONCZ")
    private LocalDate dataZakonczenia;
    @Column(name = "POWOD_ZAKONCZ")
    private PowodZakonczenia powodZakonczenia;

    @Column(name = "KOORDYNATOR_ID")
    private Integer idKoordynatora;

    /**
     * Joined through PRAC_REJ_ID and loaded in the same fetch as the card.
     */
    @OneToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "PRAC_REJ_ID")
    private Pracownik pracownikWprowadzajacy;

    /**
     * A unidirectional mapping whose foreign key sits in the child table. One-to-many is lazy by
     * default, so reading it outside an open session throws LazyInitializationException. SUBSELECT
     * initializes this collection for every card loaded by the same query in one extra statement.
     */
    @OneToMany
    @Fetch(value = FetchMode.SUBSELECT)
    @JoinColumn(name = "KARTA_ID")
    private List<Sklad> sklad = new ArrayList<>();
    /**
     * Picks the KOD_0 entry with the lowest kolejnyNumer, or null when there is none. For example,
     * with KOD_0 entries numbered 3 and 1, it returns the one numbered 1.
     */
    @Transient
    public Sklad getPokrzywdzony(){
        return sklad.stream()
                .filter(s -> s.getRodzajOsoby() == RodzajOsoby.KOD_0)
                .sorted(Comparator.comparing(Sklad::getKolejnyNumer))
                .findFirst()
                .orElse(null);
    }
/**
 * Uses the same filter and ordering as getPokrzywdzony but drops the first entry. The two methods
 * together cover every KOD_0 entry exactly once. With zero or one such entry, the result is an
 * empty list.
 */
@Transient
    public List<Sklad> getInniPokrzywdzeni(){
        return sklad.stream()
                .filter(s -> s.getRodzajOsoby() == RodzajOsoby.KOD_0)
                .sorted(Comparator.comparing(Sklad::getKolejnyNumer))
                .skip(1)
                .collect(Collectors.toList());
    }
    /**
     * Keeps the KOD_1 entries in the collection's own order, without sorting.
     */
    @Transient
    public List<Sklad> getSwiadkowie(){
        return sklad.stream()
                .filter(s -> s.getRodzajOsoby() == RodzajOsoby.KOD_1)
                .collect(Collectors.toList());
    }
    /**
     * Keeps the KOD_2 entries in the collection's own order, without sorting.
     */
    @Transient
    public List<Sklad> getCzlonkowieRodziny(){
        return sklad.stream()
                .filter(s -> s.getRodzajOsoby() == RodzajOsoby.KOD_2)
                .collect(Collectors.toList());
    }

    /**
     * Both person links are eager one-to-one joins, through OSO_INFORM_ID and OSO_PRZEMOC_ID
     * respectively.
     */
    @OneToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "OSO_INFORM_ID")
    private Osoba zglaszajacy;

    @OneToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "OSO_PRZEMOC_ID")
    private Osoba sprawca;

    @Column(name = "KOD_STOPNIA_POKR_Z_OFIARA")
    private StopienPokrewienstwa pokrewienstwoSprawcyZOfiara;

    /**
     * Uses the same child-table KARTA_ID join and SUBSELECT batching as sklad. The same pattern
     * applies to every option list below.
     */
    @OneToMany
    @Fetch(value = FetchMode.SUBSELECT)
    @JoinColumn(name = "KARTA_ID")
    private List<Przemoc> opcjePrzemoc = new ArrayList<>();

    @Column(name = "OD_JAK_DAWNA")
    private String odJakDawnaZachowanie;

    @OneToMany
    @Fetch(value = FetchMode.SUBSELECT)
    @JoinColumn(name = "KARTA_ID")
    private List<Zachowanie> opcjeZachowanie = new ArrayList<>();

    @Column(name = "OPIS_MIEJSCA")
    private String opisMiejscaZdarzenia;

    /**
     * Because these flags are Boolean wrappers, they can stay null alongside true and false. Code
     * reading them must not unbox them without a null check.
     */
    @Convert(converter = KonwerterLogic_T_N_Null_ToBoolean.class)
    @Column(name = "CZY_PRZESTEPSTWO")
    private Boolean czyPrzestepstwo;
    @Convert(converter = KonwerterLogic_T_N_Null_ToBoolean.class)
    @Column(name = "CZY_KURATOR")
    private Boolean czyKurator;
    @Convert(converter = KonwerterLogic_T_N_Null_ToBoolean.class)
    @Column(name = "CZY_NADUZYWA_ALKOHOLU")
    private Boolean czyNaduzywaAlkoholu;
    @Convert(converter = KonwerterLogic_T_N_Null_ToBoolean.class)
    @Column(name = "CZY_ZAZYWA_NARKOTYKI")
    private Boolean czyZazywaNarkotyki;
    @Convert(converter = KonwerterLogic_T_N_Null_ToBoolean.class)
    @Column(name = "CZY_LECZENIE_PSYCH")
    private Boolean czyLeczerniePsychiatryczne;
    @Convert(converter = KonwerterLogic_T_N_Null_ToBoolean.class)
    @Column(name = "CZY_BRON")
    private Boolean czyBron;

    @OneToMany
    @Fetch(value = FetchMode.SUBSELECT)
    @JoinColumn(name = "KARTA_ID")
    private List<Dzialanie> opcjeDzialanie = new ArrayList<>();

    @OneToMany
    @Fetch(value = FetchMode.SUBSELECT)
    @JoinColumn(name = "KARTA_ID")
    private List<DzialaniePolicji> opcjeDzialanPolicji = new ArrayList<>();

    @OneToMany
    @Fetch(value = FetchMode.SUBSELECT)
    @JoinColumn(name = "KARTA_ID")
    private List<Zdrowie> opcjeStanuZdrowiaIHigieny = new ArrayList<>();

    /**
     * These flags are primitive booleans, so they can never hold null, and they start as false on
     * a new instance.
     */
    @Column(name = "CZY_ZGODNE_Z_OFIARA")
    @Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
    private boolean czyObrazeniaZgodneZWersjaOfiary;
    @Column(name = "CZY_ZGODNE_Z_RODZICEM")
    @Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
    private boolean czyObrazeniaZgodneZWersjaRodzica;
    @Column(name = "CZY_KONSULTACJA")
    @Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
    private boolean czyKoniecznoscKonsultacji;
    @Column(name = "CZY_INFO_O_ZASWIADCZENIU")
    @Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
    private boolean czyInformacjaOZaswiadczeniu;
    @Column(name = "CZY_WYDANO_ZASWIADCZENIE")
    @Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
    private boolean czyWydanoZaswiadczenie;
    @Column(name = "CZY_WYDANO_SKIEROWANIE")
    @Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
    private boolean czyWydanoSkierowanie;
    @Column(name = "CZY_WYDANO_ZWOLNIENIE")
    @Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
    private boolean czyWydanoZwolnienie;
    @Column(name = "CZY_POWIADOMIONO_POLICJE")
    @Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
    private boolean czyPowiadomionoPolicje;
    @Column(name = "CZY_UDZIELONO_POMOCY_SOC")
    @Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
    private boolean czyUdzielonoPomocySocjalnej;
    @Column(name = "CZY_UDZIELONO_POMOCY_MED")
    @Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
    private boolean czyUdzielonoPomocyMedycznej;
    /**
     * Free text that accompanies the intervention flags above.
     */
    @Column(name = "INNA_INTERWENCJA")
    private String innaInterwencja;

    @Column(name = "CZY_SPEC_OSR_WSPARCIA")
    @Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
    private boolean czySpecjalistycznyOsrodekWsparcia;
    @Column(name = "CZY_OSRODEK_WSPARCIA")
    @Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
    private boolean czyOsrodekWsparcia;
    @Column(name = "CZY_OSR_INTERW_KRYZYS")
    @Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
    private boolean czyOsrodekInterwencjiKryzysowej;
    @Column(name = "CZY_DOM_DLA_MATEK")
    @Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
    private boolean czyDomDlaMatek;
    @Column(name = "CZY_SZPITAL")
    @Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
    private boolean czySzpital;
    /**
     * Free-text descriptions of further placement and assistance, kept next to the placement
     * flags.
     */
    @Column(name = "INNE_ZAPEWNIENIE_MIEJSCA")
    private String inneMiejscePobytuOpis;
    @Column(name = "DZIALANIA_DLA_DZIECI")
    private String dzialaniaPomocDzieciomOpis;
    @Column(name = "PRZEKAZANIE_INFORMACJI")
    private String przekazanieInformacjiWlascOrganom;
    @Column(name = "INNE_DZIALANIA")
    private String inneDzialania;

    @Column(name = "OCENA_SYTUACJI")
    private String ocenaSytuacji;
    @Column(name = "DODATKOWE_INFO")
    private String dodatkoweInformacje;

/**
 * A nullable flag; the date and place on the next lines give the details of the earlier procedure.
 */
@Column(name = "CZY_BYLA_PROC_NK")
@Convert(converter = KonwerterLogic_T_N_Null_ToBoolean.class)
private Boolean czyBylaNiebieskaKarta;
@Column(name = "KIEDY_BYLA_PROC_NK")
private LocalDate kiedyBylaNiebieskaKarta;
@Column(name = "GDZIE_BYLA_PROC_NK")
private String gdzieBylaNiebieskaKarta;
/**
 * Like the flag above, this one can be null, which is distinct from false.
 */
@Column(name = "CZY_JEST_PROC_NK")
@Convert(converter = KonwerterLogic_T_N_Null_ToBoolean.class)
private Boolean czyJestNiebieskaKarta;


    /**
     * A primitive flag, so it defaults to false. Nothing in this class ties it to whether
     * getSwiadkowie returns any entries.
     */
    @Column(name = "CZY_SA_SWIADKOWIE")
    @Convert(converter = KonwerterLogic_T_N_ToBoolean.class)
    private boolean czySaSwiadkowie;
    @Column(name = "WSZCZECIE_PRZEZ")
    private WszczecieProceduryPrzez wszczeciePrzez;
    /**
     * An Integer wrapper, so this count can be null, which is distinct from zero.
     */
    @Column(name = "ILE_MALOLETNICH")
    private Integer ileMaloletnich;



}
