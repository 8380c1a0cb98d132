/*
 * Maps each form of address to its inflected forms, chosen by the ordinal of a Przypadek value.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony;

import pl.ixranix.common.grammar.Przypadek;

public enum ZwrotGrzecznosciowy {
    PAN("Pan", "Pana", "Panu", "Pana", "Panem", "Panu", "Panie"),
    PANI("Pani", "Pani", "Pani", "Panią", "Panią", "Pani", "Pani");

    private final String[] odmiana;

    private ZwrotGrzecznosciowy(String... odmiana) {
        this.odmiana = odmiana;
    }

    /**
     * The index is przypadek.ordinal(), so with seven forms per constant an ordinal of 7 or more
     * throws ArrayIndexOutOfBoundsException. For example, PAN at ordinal 4 returns "Panem".
     */
    public String odmiana(Przypadek przypadek) {
        return odmiana[przypadek.ordinal()];
    }
}
