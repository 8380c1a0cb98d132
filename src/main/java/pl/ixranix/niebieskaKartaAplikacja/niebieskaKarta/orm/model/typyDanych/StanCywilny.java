package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Marital status. The 2015 card forms offer the labels, in this order, as free text choices.
 */
@Getter
@AllArgsConstructor
public enum StanCywilny {
    KAWALER_PANNA("kawaler/panna"),
    ZONATY_ZAMEZNA("żonaty/zamężna"),
    ROZWIEDZIONY("rozwiedziony/rozwiedziona"),
    SEPARACJA("w separacji"),
    WDOWIEC_WDOWA("wdowiec/wdowa"),
    ZWIAZEK_NIEFORMALNY("w związku nieformalnym");

    private final String label;
}
