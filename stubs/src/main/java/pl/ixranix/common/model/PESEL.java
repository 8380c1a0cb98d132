// Stand-in for the maker's library pl.ixranix.common: the PESEL number (Polish personal
// identification number) as a value checked by its check digit.
package pl.ixranix.common.model;

public final class PESEL {

    private static final int[] WAGI = {1, 3, 7, 9, 1, 3, 7, 9, 1, 3};

    private final String value;

    private PESEL(String value) {
        this.value = value;
    }

    /**
     * Throws IllegalArgumentException unless the text is 11 digits whose last one is the check
     * digit of the first ten (weights 1-3-7-9).
     */
    public static PESEL valueOf(String text) {
        if (text == null || !text.matches("[0-9]{11}")) {
            throw new IllegalArgumentException("PESEL musi składać się z 11 cyfr: " + text);
        }
        int suma = 0;
        for (int i = 0; i < WAGI.length; i++) {
            suma += WAGI[i] * (text.charAt(i) - '0');
        }
        if ((10 - suma % 10) % 10 != text.charAt(10) - '0') {
            throw new IllegalArgumentException("Niepoprawna cyfra kontrolna numeru PESEL: " + text);
        }
        return new PESEL(text);
    }

    public String value() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
