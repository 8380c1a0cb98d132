/*
 * Police measures, each a label with a single-digit code from 1 to 7 that is derived from the
 * constant name for the Enumerated interface.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.apache.commons.lang3.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.converters.generic.Enumerated;

@RequiredArgsConstructor
@Getter
public enum FormaDzialaniaPolicja implements Enumerated<String> {
    KOD_1("pouczenie"),
    KOD_2("środki przymusu bezpośredniego"),
    KOD_3("badanie na zawartość alkoholu w organiźmie"),
    KOD_4("izba wytrzeźwień"),
    KOD_5("policyjne pomieszczenie dla osób zatrzymanych/do wytrzeźwienia"),
    KOD_6("policyjne pomieszczenia dla osób zatrzymanych"),
    KOD_7("policyjna izba dziecka");

    private final String label;

    @Override
    public String getKod() {
        // Codes here have no leading zero, so KOD_5 yields "5", unlike the two-digit codes of
        // enums such as FormaDzialania.
        return StringUtils.substringAfterLast(this.name(), "KOD_");
    }

}
