/*
 * Formats today's date in the system default time zone as unpadded day, full Polish month name and
 * year, with "r." appended directly, the same layout DataSlownie produces.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.funkcje;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class BiezacaDataSlownie {

  private static final String FORMAT_DATY = "d MMMM yyyy";

  public static String generuj() {
    DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(FORMAT_DATY, new Locale("pl", "PL"));
    return dateTimeFormatter.format(LocalDate.now()) + "r.";
  }

}
