/*
 * Holds a report as plain data: a root object owns four nested groups, and every leaf field in
 * them is a list of string-to-string maps. Lombok generates getters, setters, toString, equals and
 * hashCode for the root and for each nested class. Two instances are therefore equal when all
 * their groups and lists hold equal entries. The shown code never fills or reads the lists;
 * callers do that through the generated setters and getters.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.sprawozdania.KartaMonitoringuZjawiskaPrzemocy;

import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Root fields start as fresh group objects, so a getter such as getFormyPrzemocy() returns
 * non-null right after construction unless a setter later stores null.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class KartaMonitoringu {

    private SkalaZjawiskaPrzemocy skalaZjawiskaPrzemocy = new SkalaZjawiskaPrzemocy();

    private EfektywnoscPrzeciwdzialaniaPrzemocy efektywnoscPrzeciwdzialaniaPrzemocy = new EfektywnoscPrzeciwdzialaniaPrzemocy();

    /**
     * This field and the next share the CharakterystykaOsoby type, but each holds its own
     * instance, so filling one leaves the other untouched.
     */
    private CharakterystykaOsoby charakterystykaOsobDoznajacychPrzemocy = new CharakterystykaOsoby();

    private CharakterystykaOsoby charakterystykaOsobStosujacychPrzemoc = new CharakterystykaOsoby();

    private FormyPrzemocy formyPrzemocy = new FormyPrzemocy();

    /**
     * Unlike the root fields, these lists have no initializer and stay null until a setter assigns
     * them, so readers must handle null as well as empty lists.
     */
    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public static class SkalaZjawiskaPrzemocy {

        /**
         * Each element is one map of string keys to string values; nothing shown fixes which keys
         * a map carries.
         */
        private List<Map<String, String>> kartyAWszczetePrzezPolicje;

        private List<Map<String, String>> kartyAWszczetePrzezOps;

        private List<Map<String, String>> kartyAWszczetePrzezGkrpa;

        private List<Map<String, String>> kartyAWszczetePrzezOswiate;

        private List<Map<String, String>> kartyAWszczetePrzezOchroneZdrowia;

        private List<Map<String, String>> kartyAWszczetePrzezZandarmerieWojskowa;

        private List<Map<String, String>> kartyAWszczetePrzezPsychologa;

        private List<Map<String, String>> kartyAKontynuowanePrzezPolicje;

        private List<Map<String, String>> kartyAKontynuowanePrzezOps;

        private List<Map<String, String>> kartyAKontynuowanePrzezGkrpa;

        private List<Map<String, String>> kartyAKontynuowanePrzezOswiate;

        private List<Map<String, String>> kartyAKontynuowanePrzezOchroneZdrowia;

        private List<Map<String, String>> kartyAKontynuowanePrzezZandarmerieWojskowa;

        private List<Map<String, String>> kartyAKontynuowanePrzezPsychologa;

    }

    /**
     * Its nine lists also start null and take part in the generated equals and hashCode.
     */
    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public static class EfektywnoscPrzeciwdzialaniaPrzemocy {

        private List<Map<String, String>> rodzinyZPonownymWszczeciemProcedury;

        private List<Map<String, String>> odstapieniaOdWszczeciaProcedury;

        private List<Map<String, String>> proceduryZakonczoneZPowoduUstaniaPrzemocy;

        private List<Map<String, String>> proceduryZakonczoneZPowoduBrakuZasadnosci;

        private List<Map<String, String>> wypelnioneKartyC;

        private List<Map<String, String>> wypelnioneKartyD;

        private List<Map<String, String>> skierowaniaDoProgramowKe;

        private List<Map<String, String>> skierowaniaDoProgramowPt;

        private List<Map<String, String>> wnioskiOWykroczeniu;

    }

    /**
     * Both root characterization fields use this class; its nine lists likewise start null.
     */
    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public static class CharakterystykaOsoby {

        private List<Map<String, String>> kobietyWWiekuDo60Lat;

        private List<Map<String, String>> kobietyWWiekuPowyzej60Lat;

        private List<Map<String, String>> kobietyPoSpozyciu;

        private List<Map<String, String>> mezczyzniWWiekuDo60Lat;

        private List<Map<String, String>> mezczyzniWWiekuPowyzej60Lat;

        private List<Map<String, String>> mezczyzniPoSpozyciu;

        private List<Map<String, String>> niepelnoletniOgolem;

        private List<Map<String, String>> niepelnoletniZUzaleznieniami;

        private List<Map<String, String>> osobyZZaburzeniamiPsychicznymi;

    }

    /**
     * The root's equals and hashCode reach this group's six lists through the generated methods,
     * so a change in any one list changes the root's hash.
     */
    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public static class FormyPrzemocy {

        private List<Map<String, String>> osobyDotknietePrzemocaFizyczna;

        private List<Map<String, String>> osobyDotknietePrzemocaPsychiczna;

        private List<Map<String, String>> osobyDotknietePrzemocaSeksualna;

        private List<Map<String, String>> osobyDotknietePrzemocaEkonomiczna;

        private List<Map<String, String>> dzieciDotknieteZaniedbaniem;

        private List<Map<String, String>> osobyDotknietePrzemocaPrzezSrodkiElektroniczne;

    }

}
