/*
 * Team types, each with a nominative label and a genitive form (dopelniacz) for use inside longer
 * Polish phrases.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum TypZespolu {

    ZI("zespół interdyscyplinarny", "zespołu interdyscyplinarnego"),
    GDP("grupa diagnostyczno-pomocowa", "grupy diagnostyczno-pomocowej"),
    GR("grupa robocza", "grupy roboczej");

    private final String label;
    private final String dopelniacz;
}
