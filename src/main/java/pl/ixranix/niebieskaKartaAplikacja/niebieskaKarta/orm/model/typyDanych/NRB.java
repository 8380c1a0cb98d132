package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

import java.math.BigInteger;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;

/**
 * Polish bank account number: 26 digits, the first two being the IBAN check digits. Equal when the
 * digits are.
 */
@EqualsAndHashCode
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public final class NRB {

    private static final BigInteger MODULO = BigInteger.valueOf(97);

    private final String value;

    /**
     * Spaces and a leading "PL" are dropped. Throws IllegalArgumentException unless 26 digits
     * remain that pass the IBAN check: the number moved behind "PL" and its check digits, read as
     * digits with P = 25 and L = 21, gives 1 modulo 97.
     */
    public static NRB valueOf(String text) {
        String cyfry = text == null ? "" : text.replace(" ", "").replaceFirst("^PL", "");
        if (!cyfry.matches("[0-9]{26}")) {
            throw new IllegalArgumentException("NRB musi składać się z 26 cyfr: " + text);
        }
        if (!new BigInteger(cyfry.substring(2) + "2521" + cyfry.substring(0, 2)).mod(MODULO).equals(BigInteger.ONE)) {
            throw new IllegalArgumentException("Niepoprawne cyfry kontrolne numeru NRB: " + text);
        }
        return new NRB(cyfry);
    }

    public String value() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
