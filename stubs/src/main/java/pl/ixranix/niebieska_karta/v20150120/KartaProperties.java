// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): the option lists that the
// 2015-01-20 card screens show. A list under key K has its length under K and its entries under K_1 .. K_n; the
// forms of violence are groups: K = number of groups, K_g = name of group g, K_g_W = its list of forms.
// The texts follow the dictionaries of the TT POMOC import (pomostS typyDanych), which fill the lists by position.
// Cards B and C have no option lists.
package pl.ixranix.niebieska_karta.v20150120;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class KartaProperties {

    private static final String[][] FORMY_PRZEMOCY = {
        { "przemoc fizyczna", "popychanie", "uderzanie", "wykręcanie rąk", "duszenie", "kopanie", "spoliczkowanie", "inne" },
        { "obrażenia ciała", "zasinienia", "zadrapania", "krwawienia", "oparzenia", "inne" },
        // The import dictionary has no entry for the first form of this group (its codes start at position 2).
        { "przemoc psychiczna", "(brak opisu)", "izolację", "wyzwiska", "ośmieszanie", "groźby", "kontrolowanie",
            "ograniczanie kontaktów", "krytykowanie", "poniżanie", "demoralizację", "ciągłe niepokojenie", "inne" },
        { "przemoc seksualna", "zmuszanie do obcowania płciowego lub innych czynności seksualnych" },
        { "inne", "niszczenie/uszkodzenie mienia", "zabór/przywłaszczenie mienia", "groźba karalna/znieważenie",
            "zmuszanie do picia alkoholu",
            "zmuszanie do zażywania środków odurzających lub substancji psychotropowych oraz niezleconych przez lekarza leków",
            "inne działania na szkodę najbliższych" } };

    private static final Map<String, Object> A = new HashMap<>();
    private static final Map<String, Object> D = new HashMap<>();

    static {
        grupy(A, "A_4_G");
        lista(A, "A_6_G_1_W", "trudność nawiązania kontaktu", "spokojny/-na", "płaczliwy/-wa", "zastraszony/-na",
            "unika rozmów", "agresywny/-na", "stawia opór policji");
        lista(A, "A_15_P1_OP", "powiadamianie i interwencje Policji", "powiadomienie prokuratury", "zatrzymanie",
            "dozór Policji", "wydanie zakazu kontaktowania się z określonymi osobami",
            "wydanie zakazu zbliżania się do określonych osób",
            "wydanie postanowienia o obowiązku opuszczenia lokalu zajmowanego wspólnie z pokrzywdzonym",
            "tymczasowe aresztowanie", "wszczęcie postępowania karnego lub innego postępowania sądowego",
            "poddanie wykonywania władzy rodzicielskiej stałemu nadzorowi kuratora sądowego",
            "odebranie dziecka w razie bezpośredniego zagrożenia życia lub zdrowia w związku z przemocą w rodzinie",
            "zobowiązanie do poddania się leczeniu odwykowemu", "leczenie innych uzależnień",
            "zobowiązanie do uczestnictwa w programach oddziaływań korekcyjno-edukacyjnych",
            "udzielono pomocy medycznej", "inne działania");
        lista(A, "A_16_G_1_W", "pouczenie", "środki przymusu bezpośredniego", "badanie na zawartość alkoholu w organiźmie",
            "izba wytrzeźwień", "policyjne pomieszczenie dla osób zatrzymanych/do wytrzeźwienia",
            "policyjne pomieszczenia dla osób zatrzymanych", "policyjna izba dziecka");
        lista(A, "A_18_P1_OP", "pobudzony/-na", "ospały/-ła/apatyczny/-na", "płaczliwy/-wa", "agresywny/-na",
            "lękliwy/-wa", "inny/-na");
        lista(A, "A_18_P2_OP", "chętnie nawiązuje kontakt", "trudno nawiązuje kontakt", "małomówny/-na", "jąka się",
            "krzyczy", "wypowiada się nielogicznie", "odmawia odpowiedzi na zadawane pytania",
            "porozumiewa się niewerbalnie");
        lista(A, "A_18_P3_OP", "skaleczenia", "ślady nakłucia", "ślady ugryzienia", "otarcia naskórka", "siniaki",
            "krwawienia", "ślady oparzenia", "zwichnięcia", "złamania kości");
        lista(A, "A_18_P4_S_OP", "czysta", "brudna", "wysuszona", "odmrożona", "odparzona", "odleżyny",
            "pieluszkowe zapalenie skóry");
        lista(A, "A_18_P4_W_OP", "czyste", "brudne", "wszawica", "łysienie/włosy powyrywane", "ciemieniucha");
        lista(A, "A_18_P5_OP", "strój brudny/nieadekwatny do pory roku", "waga/wzrost nieadekwatne do wieku",
            "rozwój nieadekwatny do wieku", "wyniszczenie organizmu", "odwodnienie", "ponawianie zgłoszeń do lekarza",
            "niekorzystanie z pomocy lekarza mimo przewlekłej choroby",
            "niestosowanie się do wcześniejszych zaleceń lekarskich");
        lista(A, "A_18_P9_OP", "przyjęto na oddział szpitalny", "skierowano do szpitala", "udzielono pomocy ambulatoryjnej",
            "odesłano do domu", "inne");
        lista(A, "A_19_P1_OP", "powiadomiono Policję", "udzielono pomocy socjalnej", "udzielono pomocy medycznej",
            "inna interwencja");
        lista(A, "A_19_P2_OP", "specjalistyczny ośrodek wsparcia", "ośrodek wsparcia", "ośrodek interwencji kryzysowej",
            "dom dla matek", "szpital", "inne miejsce pobytu");
        grupy(D, "D_2_G");
    }

    private KartaProperties() {
    }

    public static Map<String, Object> kartaAProperties() {
        return Collections.unmodifiableMap(A);
    }

    public static Map<String, Object> kartaBProperties() {
        return Collections.emptyMap();
    }

    public static Map<String, Object> kartaCProperties() {
        return Collections.emptyMap();
    }

    public static Map<String, Object> kartaDProperties() {
        return Collections.unmodifiableMap(D);
    }

    private static void lista(Map<String, Object> mapa, String klucz, String... teksty) {
        mapa.put(klucz, String.valueOf(teksty.length));
        for (int i = 0; i < teksty.length; i++) {
            mapa.put(klucz + "_" + (i + 1), teksty[i]);
        }
    }

    private static void grupy(Map<String, Object> mapa, String klucz) {
        mapa.put(klucz, String.valueOf(FORMY_PRZEMOCY.length));
        for (int g = 1; g <= FORMY_PRZEMOCY.length; g++) {
            String[] grupa = FORMY_PRZEMOCY[g - 1];
            mapa.put(klucz + "_" + g, grupa[0]);
            lista(mapa, klucz + "_" + g + "_W", Arrays.copyOfRange(grupa, 1, grupa.length));
        }
    }
}
