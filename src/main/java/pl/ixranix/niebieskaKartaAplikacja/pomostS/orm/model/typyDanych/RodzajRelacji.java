/*
 * Enumerates relationship kinds with labels; codes are two-digit strings taken from the constant
 * names, and KOD_99 "inne" is the catch-all after 01–22.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

import org.apache.commons.lang3.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.converters.generic.Enumerated;

@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public enum RodzajRelacji implements Enumerated<String> {
    KOD_01("żona"),
    KOD_02("mąż"),
    KOD_03("była żona"),
    KOD_04("były mąż"),
    KOD_05("partnerka"),
    KOD_06("partner"),
    KOD_07("była partnerka"),
    KOD_08("były partner"),
    KOD_09("córka"),
    KOD_10("syn"),
    KOD_11("pasierbica"),
    KOD_12("pasierb"),
    KOD_13("wnuczka"),
    KOD_14("wnuk"),
    KOD_15("matka"),
    KOD_16("ojciec"),
    KOD_17("babcia"),
    KOD_18("dziadek"),
    KOD_19("teściowa"),
    KOD_20("teść"),
    KOD_21("siostra"),
    KOD_22("brat"),
    KOD_99("inne");

    private final String label;

    @Override
    public String getKod() {
        return StringUtils.substringAfterLast(name(), "KOD_");
    }
}
