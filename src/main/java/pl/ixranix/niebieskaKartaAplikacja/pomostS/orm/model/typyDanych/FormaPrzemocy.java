/*
 * Forms of violence arranged into five groups. Each constant holds a label, a zero-based group
 * index and a position within that group, and its code comes from the name. The first digit of a
 * code names the group and equals indexGrupy plus one, so KOD_23 belongs to group 1.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.apache.commons.lang3.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.converters.generic.Enumerated;

@RequiredArgsConstructor
@Getter
public enum FormaPrzemocy implements Enumerated<String> {
    KOD_11("popychanie", 0, 0),
    KOD_12("uderzanie", 0, 1),
    KOD_13("wykręcanie rąk", 0, 2),
    KOD_14("duszenie", 0, 3),
    KOD_15("kopanie", 0, 4),
    KOD_16("spoliczkowanie", 0, 5),
    /**
     * Several groups end with the label "inne", so labels repeat and only the code or the constant
     * identifies an entry.
     */
    KOD_17("inne", 0, 6),
    KOD_21("zasinienia", 1, 0),
    KOD_22("zadrapania", 1, 1),
    KOD_23("krwawienia", 1, 2),
    KOD_24("oparzenia", 1, 3),
    KOD_25("inne", 1, 4),
    KOD_31("izolację", 2, 1),
    KOD_32("wyzwiska", 2, 2),
    KOD_33("ośmieszanie", 2, 3),
    KOD_34("groźby", 2, 4),
    KOD_35("kontrolowanie", 2, 5),
    KOD_36("ograniczanie kontaktów", 2, 6),
    KOD_37("krytykowanie", 2, 7),
    KOD_38("poniżanie", 2, 8),
    KOD_39("demoralizację", 2, 9),
    /**
     * Past the ninth entry this group uses letters, so KOD_3A gives code "3A" with position 10,
     * and codes are therefore not always numeric.
     */
    KOD_3A("ciągłe niepokojenie", 2, 10),
    KOD_3B("inne", 2, 11),
    KOD_41("zmuszanie do obcowania płciowego lub innych czynności seksualnych", 3, 0),
    KOD_51("niszczenie/uszkodzenie mienia", 4, 0),
    KOD_52("zabór/przywłaszczenie mienia", 4, 1),
    KOD_53("groźba karalna/znieważenie", 4, 2),
    KOD_54("zmuszanie do picia alkoholu", 4, 3),
    KOD_55("zmuszanie do zażywania środków odurzających lub substancji psychotropowych oraz niezleconych przez lekarza leków", 4, 4),
    KOD_56("inne działania na szkodę najbliższych", 4, 5);

    private final String label;
    private final int indexGrupy;
    private final int indexPozycji;

    @Override
    public String getKod() {
        return StringUtils.substringAfterLast(this.name(), "KOD_");
    }

}
