package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;

/**
 * Tax identification number: ten digits, the last one a check digit. Equal when the digits are.
 */
@EqualsAndHashCode
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public final class NIP implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final int[] WAGI = {6, 5, 7, 2, 3, 4, 5, 6, 7};

    private final String value;

    /**
     * Dashes and spaces between the digits are dropped. Throws IllegalArgumentException unless ten
     * digits remain whose weighted sum of the first nine, modulo 11, is the tenth.
     */
    public static NIP valueOf(String text) {
        String cyfry = text == null ? "" : text.replaceAll("[- ]", "");
        if (!cyfry.matches("[0-9]{10}")) {
            throw new IllegalArgumentException("NIP musi składać się z 10 cyfr: " + text);
        }
        int suma = 0;
        for (int i = 0; i < WAGI.length; i++) {
            suma += WAGI[i] * (cyfry.charAt(i) - '0');
        }
        if (suma % 11 != cyfry.charAt(9) - '0') {
            throw new IllegalArgumentException("Niepoprawna cyfra kontrolna numeru NIP: " + text);
        }
        return new NIP(cyfry);
    }

    public String value() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
