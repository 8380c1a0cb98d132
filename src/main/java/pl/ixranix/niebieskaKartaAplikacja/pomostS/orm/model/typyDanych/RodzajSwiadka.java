/*
 * Enumerates witness kinds with labels, coded "01" to "04" from the constant names.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

import org.apache.commons.lang3.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.converters.generic.Enumerated;

@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public enum RodzajSwiadka implements Enumerated<String> {
    KOD_01("dzieci"),
    KOD_02("sąsiedzi"),
    KOD_03("dalsza rodzina"),
    KOD_04("inne");

    private final String label;

    @Override
    public String getKod() {
        return StringUtils.substringAfterLast(name(), "KOD_");
    }



}
