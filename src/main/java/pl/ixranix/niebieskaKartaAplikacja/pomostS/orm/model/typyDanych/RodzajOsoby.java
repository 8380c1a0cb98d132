/*
 * Enumerates person roles with labels, using the digits after "KOD_" in each constant name as the
 * code.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

import org.apache.commons.lang3.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.converters.generic.Enumerated;

@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public enum RodzajOsoby implements Enumerated<String> {
    KOD_0("ofiara"),
    KOD_1("świadek"),
    KOD_2("członek rodziny"),
    KOD_3("sprawca");

    private final String label;

    @Override
    public String getKod() {
        return StringUtils.substringAfterLast(name(), "KOD_");
    }
}
