package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.CascadeType;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.metryka.Metryka;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.protokol.ProtokolKoncowy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Personalia;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;

/**
 * A "Niebieska Karta" procedure: opened by a card A, followed by cards B-D, closed by its final
 * protocol. Equal by id.
 */
@Getter
@Setter
@EqualsAndHashCode(of = "id")
@ToString(of = {"id", "numer"})
@Entity(name = "Procedura")
@Table(name = "PROCEDURA")
public class Procedura implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROCEDURA")
    @SequenceGenerator(name = "GEN_PROCEDURA", sequenceName = "GEN_PROCEDURA", allocationSize = 1)
    private Long id;

    @Column(name = "NUMER", length = 150)
    private String numer;

    @Column(name = "DATA_ROZPOCZECIA")
    private LocalDate dataRozpoczecia;

    /**
     * Null while the procedure is open.
     */
    @Column(name = "DATA_ZAKONCZENIA")
    private LocalDate dataZakonczenia;

    @ManyToOne
    @JoinColumn(name = "POKRZYWDZONA_ID")
    private Osoba pokrzywdzona;

    @ManyToOne
    @JoinColumn(name = "ZAKLADAJACY_ID")
    private Pracownik zakladajacy;

    @ManyToOne
    @JoinColumn(name = "KOORDYNATOR_ID")
    private Pracownik koordynator;

    @ManyToOne
    @JoinColumn(name = "PODMIOT_INICJUJACY_ID")
    private Instytucja podmiotInicjujacy;

    @Column(name = "PODMIOT_INICJUJACY_TYP")
    @Enumerated(EnumType.STRING)
    private TypJednostkiPrzeciwdzialajacejPrzemocy podmiotInicjujacyTyp;

    /**
     * The team the diagnostic and support group was taken from, if any.
     */
    @ManyToOne
    @JoinColumn(name = "GRUPA_POMOCOWA_ID")
    private Zespol grupaPomocowa;

    @Column(name = "DATA_POWOLANIA_GRUPY")
    private LocalDate dataPowolaniaGrupy;

    /**
     * Members of the appointed group; a Set, so adding a whole team twice keeps each member once.
     */
    @ManyToMany
    @JoinTable(name = "PROCEDURA_SKLAD_ZESPOLU",
            joinColumns = @JoinColumn(name = "PROCEDURA_ID"),
            inverseJoinColumns = @JoinColumn(name = "PRACOWNIK_ID"))
    private Set<Pracownik> skladPowolanegoZespolu = new HashSet<>();

    @OneToMany(mappedBy = "procedura")
    private List<Karta> karty = new ArrayList<>();

    /**
     * Victims named on the procedure by name only (read by the Liquibase change that fills in
     * procedure numbers).
     */
    @ElementCollection
    @CollectionTable(name = "PROCEDURA_OFIARY", joinColumns = @JoinColumn(name = "PROCEDURA_ID"))
    @AttributeOverrides({
        @AttributeOverride(name = "imie1", column = @Column(name = "OSOBA_IMIE")),
        @AttributeOverride(name = "imie2", column = @Column(name = "OSOBA_IMIE_DRUGIE")),
        @AttributeOverride(name = "nazwisko", column = @Column(name = "OSOBA_NAZWISKO"))
    })
    private List<Personalia> ofiary = new ArrayList<>();

    /**
     * The metryka holds the foreign key; a new one is saved with its procedure.
     */
    @OneToOne(mappedBy = "procedura", cascade = CascadeType.ALL)
    private Metryka metryka;

    /**
     * Shares the procedure's id (see ProtokolKoncowy.procedura). Setting null and saving deletes it.
     */
    @OneToOne(mappedBy = "procedura", cascade = CascadeType.ALL, orphanRemoval = true)
    private ProtokolKoncowy protokolKoncowy;
}
