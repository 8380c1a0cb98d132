/*
 * FreeMarker method that turns an ISO yyyy-MM-dd date argument into Polish text with the month
 * spelled out and the suffix "r." appended.
 */
package pl.ixranix.niebieskaKartaAplikacja.utils.ftl.funkcje;

import freemarker.template.SimpleScalar;
import freemarker.template.TemplateMethodModelEx;
import freemarker.template.TemplateModelException;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

public class DataSlownie implements TemplateMethodModelEx {

    private static final String FORMAT_DATY = "d MMMM yyyy";


    @SuppressWarnings("rawtypes")
    @Override
    public Object exec(List args) throws TemplateModelException {
        try {
            String podanaData = args.get(0).toString();

            LocalDate _data = LocalDate.parse(podanaData);


            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(FORMAT_DATY, new Locale("pl", "PL"));
            // The day is not padded, so day 5 prints as 5, and "r." follows the year with no
            // space.
            String formattedDate = formatter.format(_data) + "r.";

            return new SimpleScalar(formattedDate);
        } catch (Exception exception) {
            // Any failure, such as a missing argument or unparsable text, is rethrown as
            // TemplateModelException with the original exception as its cause.
            throw new TemplateModelException("Incorrect argument", exception);
        }
    }

}
