/*
 * Descriptions of observed behaviour, each a label with a single-digit code from 1 to 7, exposed
 * through the Enumerated interface.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.apache.commons.lang3.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.converters.generic.Enumerated;

@RequiredArgsConstructor
@Getter
public enum FormaZachowania implements Enumerated<String> {
    KOD_1("trudność nawiązania kontaktu"),
    KOD_2("spokojny/-na"),
    KOD_3("płaczliwy/-wa"),
    KOD_4("zastraszony/-na"),
    KOD_5("unika rozmów"),
    KOD_6("agresywny/-na"),
    KOD_7("stawia opór policji");

    private final String label;

    @Override
    public String getKod() {
        // The code is the name suffix without padding, so KOD_4 yields "4".
        return StringUtils.substringAfterLast(this.name(), "KOD_");
    }

}
