package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.uzytkownik.Podjednostka;
import pl.ixranix.niebieskaKartaAplikacja.utils.KonwerterSmallintToBoolean;

/**
 * One card (A-D) of a procedure. Its form content is kept as XML in trescXml; karty20150120 and
 * karty20230906 hold the same content as parsed form objects while a card is edited or printed.
 */
@Getter
@Setter
@ToString(of = {"id", "typ", "wersja"})
@Entity(name = "Karta")
@Table(name = "KARTA")
public class Karta implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_KARTA")
    @SequenceGenerator(name = "GEN_KARTA", sequenceName = "GEN_KARTA", allocationSize = 1)
    private Long id;

    @Column(name = "TYP")
    @Enumerated(EnumType.STRING)
    private Typ typ;

    /**
     * The form version the XML content follows.
     */
    @Column(name = "WERSJA")
    @Enumerated(EnumType.STRING)
    private Wersja wersja;

    @Column(name = "NR_SPRAWY")
    private String nrSprawy;

    @Column(name = "DATA_WPLYNIECIA")
    private LocalDate dataWplyniecia;

    @Column(name = "DATA_WYPELNIENIA")
    private LocalDate dataWypelnienia;

    @Column(name = "MIEJSCOWOSC")
    private String miejscowosc;

    @ManyToOne
    @JoinColumn(name = "PROCEDURA_ID")
    private Procedura procedura;

    /**
     * The person the card is about (for card A the person experiencing violence).
     */
    @ManyToOne
    @JoinColumn(name = "POKRZYWDZONA_ID")
    private Osoba pokrzywdzona;

    @ManyToOne
    @JoinColumn(name = "AGRESOR_ID")
    private Osoba agresor;

    @ManyToOne
    @JoinColumn(name = "SKLADAJACY_ID")
    private Pracownik skladajacy;

    @ManyToOne
    @JoinColumn(name = "PODJEDNOSTKA_ID")
    private Podjednostka podjednostka;

    @ManyToOne
    @JoinColumn(name = "PODMIOT_INICJUJACY_ID")
    private Instytucja podmiotInicjujacy;

    @Column(name = "PODMIOT_INICJUJACY_TYP")
    @Enumerated(EnumType.STRING)
    private TypJednostkiPrzeciwdzialajacejPrzemocy podmiotInicjujacyTyp;

    /**
     * Support institutions named on a 2023 card B.
     */
    @ManyToMany
    @JoinTable(name = "KARTA_PODMIOTY_WSPARCIA",
            joinColumns = @JoinColumn(name = "KARTA_ID"),
            inverseJoinColumns = @JoinColumn(name = "INSTYTUCJA_ID"))
    private List<Instytucja> podmiotyWsparcia = new ArrayList<>();

    @Convert(converter = KonwerterSmallintToBoolean.class)
    @Column(name = "DO_SPRAWOZDANIA")
    private boolean doSprawozdania;

    @Convert(converter = KonwerterSmallintToBoolean.class)
    @Column(name = "PRZEKAZANA_Z_INNEJ_JEDNOSTKI")
    private boolean przekazanaZInnejJednostki;

    /**
     * Name of the older card file in the cards folder, if the content was once kept there.
     */
    @Column(name = "PLIK")
    private String plik;

    @Lob
    @Column(name = "TRESC_XML")
    private String trescXml;

    /**
     * The people on the card with their role. Removing a link from the set deletes its row.
     */
    @OneToMany(mappedBy = "karta", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private Set<KartaOsoba> osobyPrzypisane = new HashSet<>();

    @Transient
    private Karty20150120 karty20150120;

    @Transient
    private Karty20230906 karty20230906;

    /**
     * Form lists of the people chosen on the card; not stored here (see osobyPrzypisane).
     */
    @Transient
    private List<Osoba> ofiaryPrzemocy = new ArrayList<>();

    @Transient
    private List<Osoba> sprawcyPrzemocy = new ArrayList<>();

    @Transient
    private List<Osoba> czlonkowieRodziny = new ArrayList<>();

    @Transient
    private List<Osoba> swiadkowie = new ArrayList<>();

    /**
     * For example "karta A z dnia 2024-03-01"; the date is left out when missing.
     */
    public String getOpisDoMetryki() {
        return "karta " + typ + (dataWypelnienia != null ? " z dnia " + dataWypelnienia : "");
    }

    public enum Typ {
        A, B, C, D
    }

    public enum Wersja {
        V_20150120, V_20230906
    }
}
