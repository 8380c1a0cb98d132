/*
 * Holds the year and quarter (or the full year) chosen for a report, and turns them into a start
 * date, an end date and period labels for printouts and lists.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.sprawozdania;

import java.time.LocalDate;

import lombok.Data;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.KwartalRok;

/**
 * Kryteria sprawozdania: rok i kwartał (lub pełny rok)
 */
@Data
public class KryteriaSprawozdania {

    private Integer rok;

    private KwartalRok kwartal;

    /**
     * Joins rok and the quarter's month-day text into "rok-…" and parses it as an ISO date. For
     * example, rok 2023 with a month-day value such as "01-01" gives 2023-01-01. A null rok or
     * kwartal makes this fail, which is what the validator guards against.
     */
    public LocalDate dataOd() {
        return LocalDate.parse(getRok() + "-" + getKwartal().getMiesOd());
    }

    public LocalDate dataDo() {
        return LocalDate.parse(getRok() + "-" + getKwartal().getMiesDo());
    }

    /**
     * "r." is appended straight after the year, with no space, and only for quarters. A quarter
     * gives "<label2> 2023r.", while KwartalRok.YEAR gives "<label2> 2023".
     */
    public String zaOkresOpisNaWydruk() {
        String opis = String.format("%s %s", getKwartal().getLabel2(), getRok());
        if (getKwartal() != KwartalRok.YEAR) {
            opis += "r.";
        }
        return opis;
    }

    public String zaOkresOpisNaListe() {
        String opis = String.format("%s %s", getKwartal().getLabel(), getRok());
        if (getKwartal() != KwartalRok.YEAR) {
            opis += "r.";
        }
        return opis;
    }
}
