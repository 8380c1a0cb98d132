/*
 * Fixed list of violence-duration options, each pairing a display label with a code that getKod
 * derives from the constant name for the Enumerated interface.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.apache.commons.lang3.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.converters.generic.Enumerated;

@RequiredArgsConstructor
@Getter
public enum CzasTrwaniaPrzemocy implements Enumerated<String> {
    KOD_01("jednorazowy akt"),
    KOD_02("do dwóch lat"),
    KOD_03("2-10 lat"),
    KOD_04("10-20 lat"),
    KOD_05("powyżej 20 lat");

    private final String label;

    @Override
    public String getKod() {
        // Returns the text after "KOD_", keeping the leading zero, so KOD_03 yields "03".
        return StringUtils.substringAfterLast(this.name(), "KOD_");
    }

}
