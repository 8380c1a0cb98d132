/*
 * Holds a report as a plain mutable data tree. The outer class groups two sets of list fields and
 * two instances of a shared nested type, and every leaf is a list of string-to-string maps.
 * Lombok's @Data generates getters, setters, equals, hashCode and toString, so the tree is filled
 * and read through bean-style accessors. No field is initialised, so each stays null until it is
 * set.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.sprawozdania.sprawozdaniaMinisterialne;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class Sprawozdanie {
    private DzialaniaZIiGDP dzialaniaZIiGDP;
    private DzialaniaZIiGDPCzesc2 dzialaniaZIiGDPCzesc2;
    /**
     * Both characteristics fields use one nested type, so any change to CharakterystykaOsob
     * changes both at once.
     */
    private CharakterystykaOsob charakterystykaKobiety;
    private CharakterystykaOsob charakterystykaMezczyzni;

    /**
     * Static nested classes need no enclosing Sprawozdanie instance, so each can be built on its
     * own.
     */
    @Data
    public static class DzialaniaZIiGDP {

        /**
         * A list keeps its maps in order, but the code sets no rule on map keys, so readers must
         * handle absent keys and null lists.
         */
        private List<Map<String, String>> proceduryKontynuowane;
        private List<Map<String, String>> kartySporzadzaneOgolem;
        private List<Map<String, String>> kartySporzadzanePrzezJOPS;
        private List<Map<String, String>> kartySporzadzanePrzezGKRPA;
        private List<Map<String, String>> kartySporzadzanePrzezPolicje;
        private List<Map<String, String>> kartySporzadzanePrzezOswiate;
        private List<Map<String, String>> kartySporzadzanePrzezOchroneZdrowia;
        private List<Map<String, String>> rodzinyWobecKtorychWszczetoProcedure;
        private List<Map<String, String>> kartyAKontunuujaceProcedure;
        private List<Map<String, String>> kartyCWRamachProcedury;
        private List<Map<String, String>> kartyDWRamachProcedury;
    }

    /**
     * This has the same field shape as DzialaniaZIiGDP but is a separate type, so a value of one
     * cannot be assigned to the other.
     */
    @Data
    public static class DzialaniaZIiGDPCzesc2 {
        private List<Map<String, String>> spotkaniaZespolow;
        private List<Map<String, String>> grupyPowolane;
        private List<Map<String, String>> spotkaniaGrup;
        private List<Map<String, String>> zawiadominiaPolicji;
        private List<Map<String, String>> osobySkierowaneDoOsrodkowWsparcia;
        private List<Map<String, String>> rodzinySkierowaneDoOsrodkowWsparcia;
        private List<Map<String, String>> osobyPrzypadkiOdebraniaDziecka;
        private List<Map<String, String>> rodzinyPrzypadkiOdebraniaDziecka;
        private List<Map<String, String>> proceduryZakonczoneOgolem;
        private List<Map<String, String>> proceduryZakonczoneUstaniePrzemocy;
        private List<Map<String, String>> proceduryZakonczoneBezzasadnoscDzialan;
    }

    @Data
    public static class CharakterystykaOsob {
        private List<Map<String, String>> doznajacyPrzmocyOgolem;
        private List<Map<String, String>> doznajacyPrzemocyWWiekuDo18Lat;
        private List<Map<String, String>> doznajacyPrzemocyWWiekuOd18Do67Lat;
        private List<Map<String, String>> doznajacyPrzemocyWWiekuPowyzej67Lat;
        private List<Map<String, String>> stosujacyPrzemocOgolem;
        private List<Map<String, String>> stosujacyPrzemocWWiekuDo18Lat;
        private List<Map<String, String>> stosujacyPrzemocWWiekuOd18Do67Lat;
        private List<Map<String, String>> stosujacyPrzemocWWiekuPowyzej67Lat;
    }
}
