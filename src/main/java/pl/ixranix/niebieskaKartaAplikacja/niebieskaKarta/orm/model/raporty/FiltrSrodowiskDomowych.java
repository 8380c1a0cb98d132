/*
 * Holds criteria for selecting home environments: victim and perpetrator age flags and sexes, an
 * issue-date range, a liczbaKartA range and an assigned worker.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty;

import java.time.LocalDate;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Plec;

@AllArgsConstructor
@Builder
@FieldDefaults(level = AccessLevel.PRIVATE)
@Getter
@NoArgsConstructor
@Setter
public class FiltrSrodowiskDomowych {

    /**
     * Primitive fields here default to false or 0 when unset, so an unset liczbaKartA range reads
     * as 0 to 0.
     */
    private boolean niepelnoletniOfiaraPrzemocy;

    private boolean niepelenoletniSprawcaPrzemocy;

    private boolean pelnoletniOfiaraPrzemocy;

    private boolean pelnoletniSprawcaPrzemocy;

    private Plec plecOfiary;

    private Plec plecSprawcy;

    private LocalDate dataWystawieniaOd;

    private LocalDate dataWystawieniaDo;

    private int liczbaKartAOd;

    private int liczbaKartADo;

    private Pracownik przypisanyPracownik;

}
