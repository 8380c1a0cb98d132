/*
 * JPA entity for an action, stored in table DZIALANIE, which links to a Procedura, a Spotkanie and
 * a SzablonWydruku, keeps employee ids in a join table and owns its DzialanieEtap stages.
 * getStatusy and getUwagi both read the stages through etapyWgId, which drops undated stages and
 * orders the rest by id. Because of that order, a later put into the date-keyed TreeMap overwrites
 * an earlier one. The transient fields etap and pracownicy carry form and view data alongside the
 * stored state.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Stream;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.SzablonWydruku;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.StatusDzialania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypDzialania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypPlacowki;
import pl.ixranix.niebieskaKartaAplikacja.utils.KonwerterSmallintToBoolean;

/**
 * toString prints only id, so logging an action never walks the associations or the stage set.
 */
@Getter
@Setter
@ToString(of = "id")
@Entity(name = "Dzialanie")
@Table(name = "DZIALANIE")
public class Dzialanie implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * With allocationSize 1, each insert takes the next sequence value directly and no block of
     * ids is reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DZIALANIE")
    @SequenceGenerator(name = "GEN_DZIALANIE", sequenceName = "GEN_DZIALANIE", allocationSize = 1)
    private Long id;

    /**
     * STRING stores the constant's name, so renaming a TypDzialania constant leaves existing rows
     * unreadable; reordering constants is harmless.
     */
    @Column(name = "TYP")
    @Enumerated(EnumType.STRING)
    private TypDzialania typ;

    @Column(name = "TYP_INNY")
    private String typInny;

    @Column(name = "TYP_PLACOWKI")
    @Enumerated(EnumType.STRING)
    private TypPlacowki typPlacowki;
    
    /**
     * The column is a smallint mapped through KonwerterSmallintToBoolean; the field is a
     * primitive, so a new action starts with false.
     */
    @Convert(converter = KonwerterSmallintToBoolean.class)
    @Column(name = "CZY_MONITOWAC")
    private boolean czyMonitowac;
    
    @ManyToOne
    @JoinColumn(name = "PROCEDURA_ID")
    private Procedura procedura;

    @ManyToOne
    @JoinColumn(name = "SPOTKANIE_ID")
    private Spotkanie spotkanie;

    @ManyToOne
    @JoinColumn(name = "ID_SZABLONU_WYDRUKU")
    private SzablonWydruku szablonWydruku;

    /**
     * Only plain ids are stored here, keyed by DZIALANIA_ID, with no mapped link to Pracownik; the
     * transient pracownicy list must be filled separately.
     */
    @ElementCollection
    @JoinTable(name = "DZIALANIE_PRACOWNIK", joinColumns = {@JoinColumn(name = "DZIALANIA_ID")})
    @Column(name = "PRACOWNICY_ID")
    private Set<Long> pracownicyId = new HashSet<>();

    /**
     * The stage side owns the foreign key, so a new stage is linked only once its dzialanie points
     * here. Stages are saved and deleted with the action, and dropping one from this set deletes
     * it.
     */
    @OneToMany(mappedBy = "dzialanie", orphanRemoval = true, cascade = CascadeType.ALL)
    private Set<DzialanieEtap> etapy = new HashSet<>();

    /**
     * The stage being entered on a form (checked by DzialanieValidator); not stored itself.
     */
    @Transient
    private DzialanieEtap etap;

    /**
     * Employees as entities for views and snapshots; not stored (pracownicyId is).
     */
    @Transient
    private List<Pracownik> pracownicy = new ArrayList<>();

    /**
     * Statuses by date, read from the stages; a new map on each call, so changing it changes
     * nothing stored. On a day with several stages the one with the highest id wins.
     */
    public Map<LocalDate, StatusDzialania> getStatusy() {
        // TreeMap keeps dates in ascending order.
        Map<LocalDate, StatusDzialania> statusy = new TreeMap<>();
        // Example: stages on one date with id 5 (status A) and id 8 (status B) are put in that
        // order, so B remains. An unsaved stage with a null id sorts last and wins its date. A
        // same-day stage with a null status is skipped rather than erasing the earlier status.
        etapyWgId().filter(e -> e.getStatus() != null).forEach(e -> statusy.put(e.getData(), e.getStatus()));
        return statusy;
    }

    /**
     * Remarks by date, read from the stages like getStatusy.
     */
    public Map<LocalDate, String> getUwagi() {
        Map<LocalDate, String> uwagi = new TreeMap<>();
        // Stages without a remark are skipped, so on a shared date the remark from the highest-id
        // stage that has one is kept.
        etapyWgId().filter(e -> e.getUwaga() != null).forEach(e -> uwagi.put(e.getData(), e.getUwaga()));
        return uwagi;
    }

    /**
     * Undated stages are removed because TreeMap with natural ordering throws on a null key.
     */
    private Stream<DzialanieEtap> etapyWgId() {
        return etapy.stream()
                .filter(e -> e.getData() != null)
                .sorted(Comparator.comparing(DzialanieEtap::getId, Comparator.nullsLast(Comparator.naturalOrder())));
    }
}
