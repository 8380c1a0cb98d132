/*
 * Reasons for ending a procedure, with codes 1 to 4 taken from the constant names. The static
 * powodZakonczeniaTT translates each constant into the like-named enum of the niebieskaKarta model
 * package, linking these coded values to that model's own reason type.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.apache.commons.lang3.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.converters.generic.Enumerated;

@RequiredArgsConstructor
@Getter
public enum PowodZakonczenia implements Enumerated<String> {
    KOD_1("zakończenie przemocy w rodzinie oraz zrealizowanie indywidualnego planu pomocy"),
    KOD_2("brak zasadności podejmowanych działań"),
    KOD_3("przekazanie do innego Zespołu Interdyscyplinarnego bez wszczęcia procedury"),
    KOD_4("przekazanie do innego Zespołu Interdyscyplinarnego w trakcie procedury");

    private final String label;

    @Override
    public String getKod() {
        return StringUtils.substringAfterLast(this.name(), "KOD_");
    }

    /**
     * The return type is fully qualified because its simple name clashes with this enum. Null
     * input returns null. Each of the four constants maps to one target constant, and the default
     * branch returns null for any constant not listed in the switch.
     */
    public static pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.PowodZakonczenia powodZakonczeniaTT(PowodZakonczenia powod) {
        if (powod == null) {
            return null;
        }
        switch (powod) {
            case KOD_1 : return pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.PowodZakonczenia.USTANIE_PRZEMOCY;
            case KOD_2 : return pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.PowodZakonczenia.BRAK_ZASADNOSCI;
            case KOD_3 : return pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.PowodZakonczenia.DO_INNEGO_ZI_BEZ_WSZCZECIA;
            case KOD_4 : return pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.PowodZakonczenia.DO_INNEGO_ZI_PO_WSZCZECIU;
            default: return null;
        }
    }
}
