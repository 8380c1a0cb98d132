package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

import pl.ixranix.common.grammar.Przypadek;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.ZwrotGrzecznosciowy;

/**
 * K woman, M man, I not known. Stored by name.
 */
public enum Plec {
    K,
    M,
    I;

    /**
     * "Pani"/"Pan" in the given case; for I both forms, as in "Pan/Pani".
     */
    public String zwrotGrzecznosciowy(Przypadek przypadek) {
        switch (this) {
            case K:
                return ZwrotGrzecznosciowy.PANI.odmiana(przypadek);
            case M:
                return ZwrotGrzecznosciowy.PAN.odmiana(przypadek);
            default:
                return ZwrotGrzecznosciowy.PAN.odmiana(przypadek) + "/" + ZwrotGrzecznosciowy.PANI.odmiana(przypadek);
        }
    }
}
