/*
 * Enumerates facility kinds with labels and converts each one to a
 * TypJednostkiPrzeciwdzialajacejPrzemocy value. getKod yields the single digit after "KOD_", so
 * KOD_4 gives "4".
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

import org.apache.commons.lang3.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.converters.generic.Enumerated;

@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public enum RodzajPlacowki implements Enumerated<String> {
    KOD_1("Jednostka Organizacyjna Pomocy Społecznej"),
    KOD_2("Gminna Komisja Rozwiązywania Problemów Alkoholowych"),
    KOD_3("Policja"),
    KOD_4("Oświata"),
    KOD_5("Ochrona zdrowia"),
    KOD_6("kurator sądowy"),
    KOD_7("inny podmiot działający na rzecz przeciwdziałania przemocy"),
    KOD_8("Żandarmeria wojskowa / jednostka wojskowa"),
    KOD_9("Specjalistyczny ośrodek wsparcia dla osób doznających przemocy w rodzinie");

    private final String label;

    @Override
    public String getKod() {
        return StringUtils.substringAfterLast(name(), "KOD_");
    }

    /**
     * Maps by enum constant, not by code string, so KOD_3 returns POLICJA directly. KOD_7 has no
     * case of its own and falls to the default, INNY_PODMIOT. Any constant added later without its
     * own case also lands there. A null argument makes the switch throw NullPointerException.
     */
    public static TypJednostkiPrzeciwdzialajacejPrzemocy mapToTypJednostkiPrzeciwdzialajacejPrzemocy(RodzajPlacowki _rp) {
        switch(_rp) {
            case KOD_1:
                return TypJednostkiPrzeciwdzialajacejPrzemocy.JOPS;
            case KOD_2:
                return TypJednostkiPrzeciwdzialajacejPrzemocy.GKRPA;
            case KOD_3:
                return TypJednostkiPrzeciwdzialajacejPrzemocy.POLICJA;
            case KOD_4:
                return TypJednostkiPrzeciwdzialajacejPrzemocy.OSWIATA;
            case KOD_5:
                return TypJednostkiPrzeciwdzialajacejPrzemocy.OCHRONA_ZDROWIA;
            case KOD_6:
                return TypJednostkiPrzeciwdzialajacejPrzemocy.KURATOR_SADOWY;
            case KOD_8:
                return TypJednostkiPrzeciwdzialajacejPrzemocy.ZANDARMERIA_WOJ;
            case KOD_9:
                return TypJednostkiPrzeciwdzialajacejPrzemocy.SOP;
            default:
                return TypJednostkiPrzeciwdzialajacejPrzemocy.INNY_PODMIOT;
        }
    }
}
