/*
 * Enumerates kinds of facility, each labelled in the Polish locative form (for example
 * "szpitalu"), so the label reads after a preposition rather than on its own.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public enum TypPlacowki {
    SPEC_OS_WSP("specjalistycznych ośrodku wsparcia dla ofiar przemocy w rodzinie"),
    OS_WSP("ośrodku wsparcia"),
    OS_INT_KRYZ("ośrodku interwencji kryzysowej"),
    DOM_MATEK("domu dla matek z małoletnimi dziećmi i kobiet w ciąży"),
    SZPITAL("szpitalu"),
    INNE("innych");

    private String label;
}
