package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;

/**
 * Personal identification number of the project's own forms: 11 digits with the PESEL check digit.
 * Equal when the digits are.
 */
@EqualsAndHashCode
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public final class PESEL {

    private final String value;

    /**
     * Throws IllegalArgumentException unless the text is 11 digits with a valid check digit (the
     * check is the maker's library's).
     */
    public static PESEL valueOf(String text) {
        return new PESEL(pl.ixranix.common.model.PESEL.valueOf(text).value());
    }

    public String value() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
