/*
 * FreeMarker method that parses its first argument as an ISO yyyy-MM-dd date and returns it
 * reformatted as a scalar, by default as dd.MM.yyyy, with Polish names for months or days.
 */
package pl.ixranix.niebieskaKartaAplikacja.utils.ftl.funkcje;

import freemarker.template.SimpleScalar;
import freemarker.template.TemplateMethodModelEx;
import freemarker.template.TemplateModelException;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

public class DataFormat implements TemplateMethodModelEx {

    private static final String FORMAT_DATY = "dd.MM.yyyy";


    @SuppressWarnings("rawtypes")
    @Override
    public Object exec(List args) throws TemplateModelException {

        String podanaData = args.get(0).toString();
        // An optional second argument replaces the default pattern; any arguments after the second
        // are ignored.
        String format = args.size() == 1 ? FORMAT_DATY : args.get(1).toString();

        LocalDate _data = LocalDate.parse(podanaData);


        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format, Locale.forLanguageTag("pl-PL"));
        String formattedDate = formatter.format(_data);

        return new SimpleScalar(formattedDate);
    }

}
