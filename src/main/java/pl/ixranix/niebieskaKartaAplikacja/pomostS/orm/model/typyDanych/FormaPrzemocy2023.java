/*
 * Forms of violence in six lettered groups, A to F. Each constant holds a label and a kodTT string
 * alongside the numeric code derived from its name. The first digit of the code picks the group, 1
 * for A up to 6 for F, and apart from KOD_501 the last two digits match the number in kodTT, so
 * KOD_203 pairs with B03.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.apache.commons.lang3.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.converters.generic.Enumerated;

@RequiredArgsConstructor
@Getter
public enum FormaPrzemocy2023 implements Enumerated<String> {

    KOD_101("bicie", "A01"),
    KOD_102("szarpanie", "A02"),
    KOD_103("kopanie", "A03"),
    KOD_104("duszenie", "A04"),
    KOD_105("popychanie", "A05"),
    KOD_106("obezwładnianie", "A06"),
    /**
     * Each group closes with code x99 for "inne", paired with a kodTT ending in 99, so the
     * numbering inside a group jumps before the catch-all.
     */
    KOD_199("inne", "A99"),
    KOD_201("izolowanie", "B01"),
    KOD_202("wyzywanie", "B02"),
    KOD_203("ośmieszanie", "B03"),
    KOD_204("grożenie", "B04"),
    KOD_205("krytykowanie", "B05"),
    KOD_206("poniżanie", "B06"),
    KOD_299("inne", "B99"),
    KOD_301("zmuszanie do obcowania płciowego, innych czynności seksualnych", "C01"),
    KOD_399("inne", "C99"),
    KOD_401("niełożenie na utrzymanie osób, wobec których istnieje taki obowiązek", "D01"),
    KOD_402("niezaspokajanie potrzeb materialnych", "D02"),
    KOD_403("niszczenie rzeczy osobistych", "D03"),
    KOD_404("demolowanie mieszkania", "D04"),
    KOD_405("wynoszenie sprzętów domowych i ich sprzedawanie", "D05"),
    KOD_499("inne", "D99"),
    /**
     * This kodTT lists three codes separated by commas, so callers cannot assume that kodTT holds
     * exactly one code.
     */
    KOD_501("wyzywanie, straszenie, poniżanie osoby w Internecie lub przy użyciu telefonu", "E01, E02, E03"),
    KOD_502("robienie jej zdjęcia lub rejestrowanie filmów bez jej zgody", "E04"),
    KOD_503("publikowanie w Internecie lub rozsyłanie telefonem zdjęć, filmów lub tekstów, które ją obrażają lub ośmieszają", "E05"),
    KOD_599("inne", "E99"),
    KOD_601("zaniedbanie", "F01"),
    KOD_602("niezaspokojenie podstawowych potrzeb biologicznych, psychicznych i innych", "F02"),
    KOD_603("niszczenie rzeczy osobistych", "F03"),
    KOD_604("demolowanie mieszkania", "F04"),
    KOD_605("wynoszenie sprzętów domowych i ich sprzedawanie", "F05"),
    KOD_606("pozostawianie bez opieki osoby, która z powodu choroby, niepełnosprawności lub wieku nie może samodzielnie zaspokoić swoich potrzeb", "F06"),
    KOD_607("zmuszanie do picia alkoholu", "F07"),
    KOD_608("zmuszanie do zażywania środków odurzających, substancji psychotropowych lub leków", "F08"),
    KOD_699("inne", "F99");

    private final String label;
    private final String kodTT;

    @Override
    public String getKod() {
        // Uses substringAfter rather than substringAfterLast. With a single "KOD_" in each name,
        // both return the same three digits, for example "101".
        return StringUtils.substringAfter(this.name(), "KOD_");
    }

}
