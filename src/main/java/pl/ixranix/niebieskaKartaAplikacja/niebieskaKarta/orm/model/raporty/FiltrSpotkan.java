/*
 * Holds optional criteria for selecting meetings (Spotkanie): the people and worker involved,
 * ranges for meeting and planned dates, and enum-based conditions. Lombok generates the accessors,
 * builder and constructors, so any field may stay null. wariantBezOsob derives a narrower copy.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty;

import java.time.LocalDate;
import java.util.Set;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.SzablonWydruku;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypZespolu;

@AllArgsConstructor
@Builder
@FieldDefaults(level = AccessLevel.PRIVATE)
@Getter
@NoArgsConstructor
@Setter
public class FiltrSpotkan {

    private Osoba ofiara;

    private Osoba sprawca;

    private Osoba gosc;

    private Pracownik pracownik;

    /**
     * Each Od/Do pair bounds a date range; nothing here checks that Od precedes Do or that both
     * are set.
     */
    private LocalDate dataSpotkaniaOd;

    private LocalDate dataSpotkaniaDo;

    private LocalDate dataPlanowanaOd;

    private LocalDate dataPlanowanaDo;

    private Spotkanie.Typ typ;

    private Spotkanie.Status status;

    private TypZespolu typZespolu;

    private SzablonWydruku szablonWydruku;

    private Set<Spotkanie.Status> statusy;

    /**
     * Returns a new filter with ofiara, sprawca, gosc and pracownik left null and all other fields
     * copied, leaving this one unchanged; statusy is handed over as the same Set reference.
     */
    public FiltrSpotkan wariantBezOsob() {
        FiltrSpotkan f = new FiltrSpotkan();
        f.setDataPlanowanaOd(dataPlanowanaOd);
        f.setDataPlanowanaDo(dataPlanowanaDo);
        f.setDataSpotkaniaOd(dataSpotkaniaOd);
        f.setDataSpotkaniaDo(dataSpotkaniaDo);
        f.setTyp(typ);
        f.setStatus(status);
        f.setTypZespolu(typZespolu);
        f.setSzablonWydruku(szablonWydruku);
        f.setStatusy(statusy);
        return f;
    }

}
