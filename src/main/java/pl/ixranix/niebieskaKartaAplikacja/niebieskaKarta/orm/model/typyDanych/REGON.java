package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;

/**
 * Statistical number of a business: 9 digits, or 14 for a local unit; the last digit is a check
 * digit. Equal when the digits are.
 */
@EqualsAndHashCode
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public final class REGON {

    private static final int[] WAGI_9 = {8, 9, 2, 3, 4, 5, 6, 7};
    private static final int[] WAGI_14 = {2, 4, 8, 5, 0, 9, 7, 3, 6, 1, 2, 4, 8};

    private final String value;

    /**
     * Spaces and dashes are dropped. Throws IllegalArgumentException unless 9 or 14 digits remain
     * whose last one is the weighted sum of the others modulo 11 (10 counting as 0).
     */
    public static REGON valueOf(String text) {
        String cyfry = text == null ? "" : text.replaceAll("[- ]", "");
        if (!cyfry.matches("[0-9]{9}|[0-9]{14}")) {
            throw new IllegalArgumentException("REGON musi składać się z 9 lub 14 cyfr: " + text);
        }
        int[] wagi = cyfry.length() == 9 ? WAGI_9 : WAGI_14;
        int suma = 0;
        for (int i = 0; i < wagi.length; i++) {
            suma += wagi[i] * (cyfry.charAt(i) - '0');
        }
        if (suma % 11 % 10 != cyfry.charAt(wagi.length) - '0') {
            throw new IllegalArgumentException("Niepoprawna cyfra kontrolna numeru REGON: " + text);
        }
        return new REGON(cyfry);
    }

    public String value() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
