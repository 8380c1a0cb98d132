/*
 * Enumerates health and hygiene observations, grouped by the first digit of their two-digit code.
 * getKod takes the code from the constant name, and getPunkt reads its first digit as the group
 * number. opcjePunktu collects every constant of one group, and the groups in use are 1 to 6 and
 * 9.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

import org.apache.commons.lang3.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.converters.generic.Enumerated;

@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public enum StanZdrowiaHigieny implements Enumerated<String> {
    KOD_11("pobudzony/-na"),
    KOD_12("ospały/-ła/apatyczny/-na"),
    KOD_13("płaczliwy/-wa"),
    KOD_14("agresywny/-na"),
    KOD_15("lękliwy/-wa"),
    KOD_16("inny/-na"),
    KOD_21("chętnie nawiązuje kontakt"),
    KOD_22("trudno nawiązuje kontakt"),
    KOD_23("małomówny/-na"),
    KOD_24("jąka się"),
    KOD_25("krzyczy"),
    KOD_26("wypowiada się nielogicznie"),
    KOD_27("odmawia odpowiedzi na zadawane pytania"),
    KOD_28("porozumiewa się niewerbalnie"),
    KOD_29("reakcja na osobę towarzyszącą"),
    KOD_31("skaleczenia"),
    KOD_32("ślady nakłucia"),
    KOD_33("ślady ugryzienia"),
    KOD_34("otarcia naskórka"),
    KOD_35("siniaki"),
    KOD_36("krwawienia"),
    KOD_37("ślady oparzenia"),
    KOD_38("zwichnięcia"),
    KOD_39("złamania kości"),
    KOD_41("czysta"),
    KOD_42("brudna"),
    KOD_43("wysuszona"),
    KOD_44("odmrożona"),
    KOD_45("odparzona"),
    KOD_46("odleżyny"),
    KOD_47("pieluszkowe zapalenie skóry"),
    KOD_51("czyste"),
    KOD_52("brudne"),
    KOD_53("wszawica"),
    KOD_54("łysienie/włosy powyrywane"),
    KOD_55("ciemieniucha"),
    KOD_61("strój brudny/nieadekwatny do pory roku"),
    KOD_62("waga/wzrost nieadekwatne do wieku"),
    KOD_63("rozwój nieadekwatny do wieku"),
    KOD_64("wyniszczenie organizmu"),
    KOD_65("odwodnienie"),
    KOD_66("ponawianie zgłoszeń do lekarza"),
    KOD_67("niekorzystanie z pomocy lekarza mimo przewlekłej choroby"),
    KOD_68("niestosowanie się do wcześniejszych zaleceń lekarskich"),
    KOD_91("przyjęto na oddział szpitalny"),
    KOD_92("skierowano do szpitala"),
    KOD_93("udzielono pomocy ambulatoryjnej"),
    KOD_94("odesłano do domu"),
    KOD_95("inne");

    private final String label;

    @Override
    public String getKod() {
        return StringUtils.substringAfterLast(name(), "KOD_");
    }

    public int getPunkt() {
        // Turns the code's first char into a one-character String and parses it, so KOD_37 gives
        // "37", then '3', then 3; this works because every code here starts with a digit.
        return Integer.parseInt(getKod().charAt(0) + "");
    }

    public static List<StanZdrowiaHigieny> opcjePunktu(int pkt) {
        // values() keeps declaration order, so opcjePunktu(3) returns KOD_31 through KOD_39 in
        // that order. A group with no constants, such as 7, yields an empty list, and each call
        // builds a new list.
        return Arrays.stream(StanZdrowiaHigieny.values()).filter(e -> e.getPunkt() == pkt).collect(Collectors.toList());
    }
}
