/*
 * FreeMarker method that parses its first argument as an ISO yyyy-MM-dd date and renders it with
 * an unpadded day, the full Polish month name, the year and a trailing "r."; further arguments are
 * ignored.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.funkcje;

import freemarker.template.SimpleScalar;
import freemarker.template.TemplateMethodModelEx;
import freemarker.template.TemplateModelException;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

/**
 * Formatuje datę słownie po polsku, np. 24 grudnia 2017r.
 */
public class DataSlownie implements TemplateMethodModelEx {

  private static final String FORMAT_DATY = "d MMMM yyyy";

  @Override
  public Object exec(List args) throws TemplateModelException {
    try {
      String podanaData = args.get(0).toString();
      LocalDate data = LocalDate.parse(podanaData);
      DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(FORMAT_DATY, new Locale("pl", "PL"));
      String formattedDate = dateTimeFormatter.format(data) + "r.";
      return new SimpleScalar(formattedDate);
    } catch (Exception e) {
      // Every failure lands here and becomes one TemplateModelException that keeps the original
      // exception as its cause: a missing argument, a null argument or text LocalDate.parse
      // rejects.
      throw new TemplateModelException("Incorrect argument", e);
    }
  }
}
