/*
 * Kinds of action taken within the procedure, each a label with a code of one or two digits, from
 * 0 to 13, derived from the constant name.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.apache.commons.lang3.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.converters.generic.Enumerated;

@RequiredArgsConstructor
@Getter
public enum RodzajDzialania implements Enumerated<String> {
    KOD_0("inne działanie"),
    KOD_1("wypełnienie Niebieskiej Karty cz. C"),
    /**
     * Constants are declared in the string order of their suffixes, so KOD_10 to KOD_13 sit
     * between KOD_1 and KOD_2, and ordinal() does not follow the numeric code.
     */
    KOD_10("odebranie dziecka z rodziny na podstawie art. 12a ustawy o przeciwdziałaniu przemocy w rodzinie"),
    KOD_11("sporządzenie oceny realizacji działań w ramach procedury"),
    KOD_12("zapewnienie schronienia w ośrodku wsparcia lub specjalistycznym ośrodku wsparcia dla ofiar przemocy w rodzinie"),
    KOD_13("monitorowanie sytuacji rodziny"),
    KOD_2("wypełnienie Niebieskiej Karty cz. D"),
    KOD_3("zakończenie procedury"),
    KOD_4("przydzielenie prowadzenia procedury grupie roboczej lub podzespołowi"),
    KOD_5("wydanie Niebieskiej Karty cz. B"),
    KOD_6("przekazanie do organów ścigania"),
    KOD_7("sporządzenie planu pomocy rodzinie"),
    KOD_8("spotkanie z osobą, co do której istnieje podejrzenie, że jest dotknięta przemocą w rodzinie"),
    KOD_9("spotkanie z osobą, co do której istnieje podejrzenie, że stosuje przemoc w rodzinie");

    private final String label;

    @Override
    public String getKod() {
        // With one "KOD_" per name, substringAfter gives the same result as the substringAfterLast
        // used in the other enums, so KOD_12 yields "12".
        return StringUtils.substringAfter(this.name(), "KOD_");
    }

}
