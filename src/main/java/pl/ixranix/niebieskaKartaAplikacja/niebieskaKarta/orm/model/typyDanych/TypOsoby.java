/*
 * Names the role a person plays in a case; the constants carry no data.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public enum TypOsoby {
    SPRAWCA,
    OFIARA,
    SWIADEK,
    CZLONEK_RODZINY;
}
