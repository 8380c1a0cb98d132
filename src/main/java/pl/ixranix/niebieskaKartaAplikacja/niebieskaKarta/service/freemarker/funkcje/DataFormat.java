/*
 * FreeMarker method that parses its first argument as an ISO yyyy-MM-dd date and reformats it in
 * the pl-PL locale, using an optional second argument as the pattern.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.funkcje;

import freemarker.template.SimpleScalar;
import freemarker.template.TemplateMethodModelEx;
import freemarker.template.TemplateModelException;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

public class DataFormat implements TemplateMethodModelEx {

  private static final String FORMAT_DATY = "dd.MM.yyyy";

  @Override
  public Object exec(List args) throws TemplateModelException {
    String podanaData = args.get(0).toString();
    // Without a second argument, day and month are zero-padded and dot-separated, so day 5 of
    // month 3 prints as 05.03 followed by a dot and the four-digit year; arguments past the second
    // are ignored.
    String format = args.size() == 1 ? FORMAT_DATY : args.get(1).toString();

    // Nothing here is caught, so a bad date reaches FreeMarker as a raw DateTimeParseException and
    // a bad pattern as an IllegalArgumentException.
    LocalDate data = LocalDate.parse(podanaData);
    DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(format, Locale.forLanguageTag("pl-PL"));
    String formattedDate = dateTimeFormatter.format(data);
    return new SimpleScalar(formattedDate);
  }
}
