/*
 * Groups every FormaPrzemocyKartaD constant under the constant named by the first character of its
 * value, so each one-character code becomes a key listing itself and its longer-coded forms.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20230906.slowniki;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import pl.ixranix.niebieska_karta.v20230906.slowniki.FormaPrzemocyKartaD;

public class FormyPrzemocyKartaD {

    private static final int PREFIX_LENGTH = 1;

    /**
     * A one-character code is its own root; any other code is looked up by its first character,
     * e.g. "2a" resolves to the constant whose value is "2".
     */
    private static FormaPrzemocyKartaD rootCategory(FormaPrzemocyKartaD forma) {
        String code = forma.value();
        return code.length() == PREFIX_LENGTH
                ? forma
                : FormaPrzemocyKartaD.fromValue(code.substring(0, PREFIX_LENGTH));
    }

    public static Map<FormaPrzemocyKartaD, List<FormaPrzemocyKartaD>> mapa() {
        return Arrays.stream(FormaPrzemocyKartaD.values())
                .collect(Collectors.groupingBy(
                        FormyPrzemocyKartaD::rootCategory,
                        LinkedHashMap::new,
                        Collectors.toList()
                ));
    }
}
