/*
 * Enumerates intervention kinds, each with a display label and a second code, kodTT, in addition
 * to the code taken from the constant name. The constants form a 1xx group and a 2xx group, and
 * each group ends with a 99 "Inne" entry. getKod returns the name suffix, which is distinct for
 * every constant, while kodTT values repeat across the two groups.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

import org.apache.commons.lang3.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.converters.generic.Enumerated;

/**
 * Lombok generates getLabel and getKodTT and a constructor whose arguments follow field
 * declaration order, so each constant lists the label first and kodTT second; both fields are
 * Strings, so reordering them would still compile and would silently swap the values.
 */
@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public enum RodzajInterwencji implements Enumerated<String> {
    KOD_101("Badanie na zawartość alkoholu", "01"),
    KOD_102("Doprowadzenie do wytrzeźwienia", "02"),
    /**
     * KOD_103's kodTT joins the kodTT values of its two sub-entries, KOD_1031 ("03") and KOD_1032
     * ("04"), into one comma-separated string.
     */
    KOD_103("Doprowadzenie do policyjnego pomieszczenia dla osób zatrzymanych", "03, 04"),
    KOD_1031("na podstawie art. 15a ustawy z dnia 6 kwietnia 1990 r. o Policji (Dz. U. z 2023 r. poz. 171, z późn. zm.)", "03"),
    KOD_1032("na podstawie art. 244 ustawy z dnia 6 czerwca 1997 r. - Kodeks postępowania karnego (Dz. U. z 2022 r. poz. 1375, z późn. zm.)", "04"),
    KOD_104("zatrzymanie w izbie zatrzymań jednostki organizacyjnej Żandarmerii Wojskowej", "05"),
    KOD_105("Powiadomienie organów ścigania", "06"),
    KOD_106("Wydanie nakazu natychmiastowego opuszczenia wspólnie zajmowanego mieszkania i jego bezpośredniego otoczenia", "07"),
    KOD_107("Wydanie zakazu zbliżania się do wspólnie zajmowanego mieszkania i jego bezpośredniego otoczenia", "08"),
    KOD_108("Zakaz zbliżania się osoby stosującej przemoc domową do osoby dotkniętej taką przemocą na określoną w metrach odległość", "09"),
    KOD_109("Zakaz kontaktowania się z osobą dotkniętą przemocą domową", "10"),
    KOD_110("Zakaz wstępu i przebywania osoby stosującej przemoc na terenie szkoły, placówki oświatowej, opiekuńczej i artystycznej, do których uczęszcza osoba dotknięta przemocą domową", "11"),
    KOD_111("Zakaz wstępu i przebywania osoby stosującej przemoc w miejscach pracy osoby doznającej przemocy domowej", "12"),
    KOD_112("Zawiadomienie komórki organizacyjnej Policji, właściwej w spawach wydawania pozwolenia na broń, o wszczęciu procedury \"Niebieskie Karty\"", "13"),
    KOD_113("Odebranie broni palnej, amunicji oraz dokumentów potwierdzających legalność posiadania broni", "14"),
    KOD_114("Poinformowanie o prawnokarnych konsekwencjach stosowania przemocy domowej", "15"),
    KOD_199("Inne", "99"),
    /**
     * kodTT numbering restarts here, so "01" belongs to both KOD_101 and KOD_201, and only getKod
     * tells them apart.
     */
    KOD_201("Udzielono pomocy ambulatoryjnej", "01"),
    KOD_202("Przyjęto na leczenie szpitalne", "02"),
    KOD_203("Wydano zaświadczenie o przyczynach i rodzaju uszkodzeń ciała", "03"),
    KOD_204("Zapewniono schronienie w placówce całodobowej", "04"),
    KOD_205("Zabezpieczono małoletniego w sytuacji zagrożenia zdrowia lub życia", "05"),
    KOD_206("Powiadomiono sąd rodzinny o sytuacji małoletniego", "06"),
    KOD_207("Przekazanie formularza \"Niebieska Karta – B\"", "07"),
    KOD_299("Inne", "99");

    private final String label;
    private final String kodTT;

    @Override
    public String getKod() {
        return StringUtils.substringAfter(name(), "KOD_");
    }
}
