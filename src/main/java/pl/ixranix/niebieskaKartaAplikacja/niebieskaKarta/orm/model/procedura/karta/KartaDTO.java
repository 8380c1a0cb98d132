/*
 * Carries a card between forms, views and mappers as a plain Lombok bean with no persistence
 * mapping. @Data builds equals and hashCode over every field, the person collections included, so
 * two DTOs are equal only when all their contents match. People appear twice, as id sets and as
 * OsobaDTO lists, and nothing here keeps the two in step.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.OsobaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.uzytkownik.Podjednostka;

/**
 * A card's data for forms and views (see KartaDtoMapper). The edit form carries the people as id
 * sets, which start empty so the mapper can iterate them; views get the people as OsobaDTO lists.
 */
@Data
@NoArgsConstructor
public class KartaDTO {

    private Long id;
    /**
     * Uses Karta's own enums, so type and version pass between the entity and the DTO without
     * conversion.
     */
    private Karta.Typ typ;
    private Karta.Wersja wersja;
    private String nrSprawy;
    private LocalDate dataWplyniecia;
    private LocalDate dataWypelnienia;
    private String miejscowosc;

    /**
     * The procedure can be named here by its bare id or as a ProceduraDTO; neither field is
     * derived from the other.
     */
    private Long proceduraId;
    private ProceduraDTO procedura;

    private Pracownik skladajacy;
    private Podjednostka podjednostka;
    private Instytucja podmiotInicjujacy;
    /**
     * Karta has no field of this name to mirror.
     */
    private Instytucja podmiotWypelniajcy;
    private TypJednostkiPrzeciwdzialajacejPrzemocy podmiotInicjujacyTyp;
    /**
     * Kept out of toString but not out of equals. Unlike the person collections, it starts null.
     */
    @ToString.Exclude
    private List<Instytucja> podmiotyWsparcia;

    /**
     * As primitives, both flags are false for a new DTO.
     */
    private boolean doSprawozdania;
    private boolean przekazanaZInnejJednostki;

    /**
     * These are sets, so picking one person twice for a role keeps a single id.
     */
    private Set<Long> ofiaryPrzemocyId = new HashSet<>();
    private Set<Long> sprawcyPrzemocyId = new HashSet<>();
    private Set<Long> czlonkowieRodzinyId = new HashSet<>();
    private Set<Long> swiadkowieId = new HashSet<>();

    /**
     * Lists keep the order and any repeats they are given, unlike the id sets above.
     */
    private List<OsobaDTO> ofiaryPrzemocy = new ArrayList<>();
    private List<OsobaDTO> sprawcyPrzemocy = new ArrayList<>();
    private List<OsobaDTO> czlonkowieRodziny = new ArrayList<>();
    private List<OsobaDTO> swiadkowie = new ArrayList<>();
}
