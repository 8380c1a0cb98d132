/*
 * Groups every FormaPrzemocyKartaA constant under the constant named by the first character of its
 * value, so each one-character code becomes a key listing itself and its longer-coded forms.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20230906.slowniki;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import pl.ixranix.niebieska_karta.v20230906.slowniki.FormaPrzemocyKartaA;

public class FormyPrzemocyKartaA {

    private static final int PREFIX_LENGTH = 1;

    /**
     * A one-character code is its own root; any other code is looked up by its first character,
     * e.g. "2a" resolves to the constant whose value is "2".
     */
    private static FormaPrzemocyKartaA rootCategory(FormaPrzemocyKartaA forma) {
        String code = forma.value();
        return code.length() == PREFIX_LENGTH
                ? forma
                : FormaPrzemocyKartaA.fromValue(code.substring(0, PREFIX_LENGTH));
    }

    public static Map<FormaPrzemocyKartaA, List<FormaPrzemocyKartaA>> mapa() {
        return Arrays.stream(FormaPrzemocyKartaA.values())
                .collect(Collectors.groupingBy(
                        FormyPrzemocyKartaA::rootCategory,
                        LinkedHashMap::new,
                        Collectors.toList()
                ));
    }
}
