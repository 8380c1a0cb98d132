/*
 * Actions undertaken toward a family, each a display label plus a two-digit code from 01 to 11.
 * The Lombok annotations supply the constructor and getLabel, and getKod provides the code
 * required by Enumerated.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.apache.commons.lang3.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.converters.generic.Enumerated;

@RequiredArgsConstructor
@Getter
public enum FormaDzialaniaRodzina implements Enumerated<String> {
    KOD_01("kontakt z policją"),
    KOD_02("kontakt ze szkołą"),
    KOD_03("kontakt z gminną komisją rozwiązywania problemów alkoholowych"),
    KOD_04("skierowanie osoby pokrzywdzonej do placówki dla ofiar przemocy"),
    KOD_05("skierowanie osoby pokrzywdzonej na konsultacje medyczne"),
    KOD_06("natychmiastowe zapewnienie bezpiecznego schronienia osobom pokrzywdzonym"),
    KOD_07("skierowanie dzieci do świetlicy socjoterapeutycznej lub środowiskowej"),
    KOD_08("skierowanie dzieci do poradni psychologiczno-pedagogicznej"),
    KOD_09("powiadomienie sądu wydziału rodzinnego i nieletnich o sytuacji dzieci"),
    KOD_10("powiadomienie prokuratora o popełnieniu przestępstwa"),
    /**
     * The catch-all "inne" takes code "11", directly after the last specific action, rather than a
     * separate high code such as 99.
     */
    KOD_11("inne");

    private final String label;

    @Override
    public String getKod() {
        // Takes the substring after the last "KOD_", so KOD_10 gives "10".
        return StringUtils.substringAfterLast(this.name(), "KOD_");
    }

}
