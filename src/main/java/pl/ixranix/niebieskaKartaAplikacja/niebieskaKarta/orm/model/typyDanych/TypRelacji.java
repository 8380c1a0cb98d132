/*
 * Models family relationships, each with a label, a gender code and a household flag, and offers
 * static helpers that look a relation up by label or filter the whole set by gender. fromXML maps
 * incoming text to a constant, while male(), female() and wszystkie() each build a new list in
 * declaration order.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.apache.commons.lang3.StringUtils;

@AllArgsConstructor
@Getter
public enum TypRelacji {
    MALZONKA("małżonka","k",true),
    MALZONEK("małżonek","m",true),
    KONKTUBINA("konkubina","k",false),
    KONKUBENT("konkubent","m",false),
    MATKA("matka","k",true),
    OJCIEC("ojciec","m",true),
    CORKA("córka","k",true),
    SYN("syn","m",true),
    SIOSTRA("siostra","k",true),
    BRAT("brat","m",true),
    BABCIA("babcia","k",true),
    DZIADEK("dziadek","m",true),
    WNUCZKA("wnuczka","k",true),
    WNUK("wnuk","m",true),
    CIOTKA("ciotka","k",false),
    WUJ("wuj","m",false),
    KUZYNKA("kuzynka","k",false),
    KUZYN("kuzyn","m",false),
    TESCIOWA("teściowa","k",false),
    TESC("teść","m",false),
    SYNOWA("synowa","k",false),
    ZIEC("zięć","m",false),
    MACOCHA("macocha","k",false),
    OJCZYM("ojczym","m",false),
    ZONA("żona","k",true),
    MAZ("mąż","m",true),
    BYlA_ZONA("była żona","k",false),
    BYLY_MAZ("były mąż","m",false),
    PARTNERKA("partnerka","k",false),
    PARTNER("partner","m",false),
    BYLA_PARTNERKA("była partnerka","k",false),
    BYLY_PARTNER("były partner","m",false),
    PASIERBICA("pasierbica","k",false),
    PASIERB("pasierb","m",false),
    INNE_POKREWIENSTWO("inne pokrewieństwo","km",false),
    BRAK_POKREWIENSTWA("brak pokrewieństwa","km",false),
    BRAK_INFORMACJI("brak informacji","km",false);

    private final String label;
    /**
     * Gender code: "k" for female forms, "m" for male forms and "km" for the three neutral
     * entries, which therefore appear in both male() and female().
     */
    private final String plec;

    /**
     * True for close relations such as spouse, parent, child, sibling and grandparent; in-laws,
     * partners, cousins and former spouses are false.
     */
    private final boolean relacjaDoSkladuRodziny;

    /**
     * Compares labels ignoring case, so "Matka" returns MATKA; labels are all distinct, and a null
     * or unknown input matches nothing and yields null.
     */
    public static TypRelacji fromXML(String relacja) {
        return Arrays.stream(TypRelacji.values()).filter(r -> StringUtils.equalsAnyIgnoreCase(r.getLabel(), relacja)).findFirst().orElse(null);
    }

    /**
     * Uses contains rather than equals so that "km" entries are included alongside the "m" ones.
     */
    public static List<TypRelacji> male() {
        return Arrays.stream(TypRelacji.values()).filter(v -> v.plec.contains("m")).collect(Collectors.toList());
    }

    public static List<TypRelacji> female() {
        return Arrays.stream(TypRelacji.values()).filter(v -> v.plec.contains("k")).collect(Collectors.toList());
    }

    public static List<TypRelacji> wszystkie() {
        return Arrays.stream(TypRelacji.values()).collect(Collectors.toList());
    }
}
