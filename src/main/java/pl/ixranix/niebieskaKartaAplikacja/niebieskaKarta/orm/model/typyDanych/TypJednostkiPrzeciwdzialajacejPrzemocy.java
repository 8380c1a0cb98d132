/*
 * Enumerates the kinds of organisation that can act against violence, each with a Polish display
 * label returned by getLabel().
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum TypJednostkiPrzeciwdzialajacejPrzemocy {
    JOPS("Jednostka organizacyjne pomocy społecznej"),
    GKRPA("Gminna Komisja Rozwiązywania Problemów Alkoholowych"),
    POLICJA("Policja"),
    OSWIATA("Jednostka oświatowa"),
    OCHRONA_ZDROWIA("Jednostka ochrony zdrowia"),
    KURATOR_SADOWY("Kurator sądowy"),
    ZANDARMERIA_WOJ("Żandarmeria wojskowa / jednostka wojskowa"),
    SOP("Specjalistyczny ośrodek wsparcia dla osób doznających przemocy w rodzinie"),
    OPIEKA_PSYCHOLOG("Pedagog, psycholog lub terapeuta - przedstawiciel organizacji pozarządowej"),
    /**
     * Per its label, INNY_PODMIOT covers any organisation not matched by the other nine constants.
     */
    INNY_PODMIOT("Inny podmiot działający na rzecz przeciwdziałania przemocy");

    private final String label;
}
