/*
 * Enumerates kinship degrees with labels and two-digit codes from the constant names, and mapFrom
 * converts each to a TypRelacji. Codes 01–22 map one to one onto specific relations, while the
 * other codes fold into three broader TypRelacji values.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

import org.apache.commons.lang3.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypRelacji;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.converters.generic.Enumerated;

@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public enum StopienPokrewienstwa implements Enumerated<String> {
    KOD_00("brak danych"),
    KOD_01("ojciec"),
    KOD_02("matka"),
    KOD_03("syn; również przysposobiony lub drugiego małżonka"),
    KOD_04("córka; również przysposobiona lub drugiego małżonka"),
    KOD_05("brat"),
    KOD_06("siostra"),
    KOD_07("dziadek"),
    KOD_08("babcia"),
    KOD_09("wnuk"),
    KOD_10("wnuczka"),
    KOD_11("wuj"),
    KOD_12("ciotka"),
    KOD_13("kuzyn"),
    KOD_14("kuzynka"),
    KOD_15("mąż"),
    KOD_16("żona"),
    KOD_17("teść"),
    KOD_18("teściowa"),
    KOD_19("zięć"),
    KOD_20("synowa"),
    KOD_21("ojczym"),
    KOD_22("macocha"),
    KOD_23("osoba przysposabiająca"),
    KOD_24("dziecko obce przyjęte na wychowanie"),
    KOD_25("inni krewni wstępni"),
    KOD_26("prawnuk"),
    KOD_27("prawnuczka"),
    KOD_90("inne"),
    KOD_91("dziecko umieszczone w RZ"),
    KOD_98("nie dotyczy"),
    KOD_99("żadne");

    private final String label;

    @Override
    public String getKod() {
        return StringUtils.substringAfterLast(name(), "KOD_");
    }

    /**
     * @param _sp stopień pokrewieństwa
     * @return odpowiadający mu typ relacji
     **/
    public static TypRelacji mapFrom(StopienPokrewienstwa _sp) {
        // Switches on the code string rather than the constant, so matching depends on getKod
        // keeping the zero-padded form; for example, KOD_15 gives "15" and maps to MALZONEK. A
        // null _sp throws NullPointerException at the getKod call.
        switch(_sp.getKod()) {
            case "01":
                return TypRelacji.OJCIEC;
            case "02":
                return TypRelacji.MATKA;
            case "03":
                return TypRelacji.SYN;
            case "04":
                return TypRelacji.CORKA;
            case "05":
                return TypRelacji.BRAT;
            case "06":
                return TypRelacji.SIOSTRA;
            case "07":
                return TypRelacji.DZIADEK;
            case "08":
                return TypRelacji.BABCIA;
            case "09":
                return TypRelacji.WNUK;
            case "10":
                return TypRelacji.WNUCZKA;
            case "11":
                return TypRelacji.WUJ;
            case "12":
                return TypRelacji.CIOTKA;
            case "13":
                return TypRelacji.KUZYN;
            case "14":
                return TypRelacji.KUZYNKA;
            case "15":
                return TypRelacji.MALZONEK;
            case "16":
                return TypRelacji.MALZONKA;
            case "17":
                return TypRelacji.TESC;
            case "18":
                return TypRelacji.TESCIOWA;
            case "19":
                return TypRelacji.ZIEC;
            case "20":
                return TypRelacji.SYNOWA;
            case "21":
                return TypRelacji.OJCZYM;
            case "22":
                return TypRelacji.MACOCHA;

            // The adopting person, a foster child, "nie dotyczy" and "żadne" all count as no
            // kinship.
            case "23":
            case "24":
            case "98":
            case "99":
                return TypRelacji.BRAK_POKREWIENSTWA;

            // Further ascendants, great-grandchildren and code 91 count as other kinship.
            case "25":
            case "26":
            case "27":
            case "91":
                return TypRelacji.INNE_POKREWIENSTWO;
            // Of the current constants, only KOD_00 ("brak danych") and KOD_90 ("inne") reach this
            // branch and get BRAK_INFORMACJI; a new constant without a case would land here as
            // well.
            default:
                return TypRelacji.BRAK_INFORMACJI;
        }
    }
}
