/*
 * Lists how a witness relates to the family, each constant with a Polish label returned by
 * getLabel().
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum TypRelacjiSwiadek {
    BRAK_INFORMACJI("brak informacji"),
    CZLONEK_RODZINY("członek rodziny"),
    OSOBA_SPOKREWNIONA("osoba spokrewniona"),
    OSOBA_Z_SASIEDZTWA("osoba z sąsiedztwa"),
    OSOBA_OBCA("osoba obca");

    private final String label;
}
