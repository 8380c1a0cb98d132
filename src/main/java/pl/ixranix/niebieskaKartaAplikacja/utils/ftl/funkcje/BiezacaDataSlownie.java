/*
 * Builds today's date, from the system clock and default time zone, as Polish text with the month
 * spelled out and "r." appended.
 */
package pl.ixranix.niebieskaKartaAplikacja.utils.ftl.funkcje;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class BiezacaDataSlownie {

    private static final String FORMAT_DATY = "d MMMM yyyy";

    public static String generuj() {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(FORMAT_DATY, new Locale("pl", "PL"));
        
        return formatter.format(LocalDate.now()) + "r.";
    }

}
