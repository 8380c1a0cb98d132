/*
 * Renders FreeMarker templates, given either as a string or as a file under the web application's
 * templates directory, into text. Both entry points build a fresh Configuration with Polish
 * locale, UTF-8 and a forgiving exception handler, then merge the global variables into the
 * caller's model before processing.
 */
package pl.ixranix.niebieskaKartaAplikacja.utils;

import freemarker.core.InvalidReferenceException;
import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.ixranix.common.util.ExtraLocales;
import pl.ixranix.ftl.method.DataSlownieMethod;
import pl.ixranix.ftl.utils.FTLDateUtils;

public class ParseWydruk {
    private static final Logger log = LoggerFactory.getLogger(ParseWydruk.class);

    public static String parseFromString(String string, Map<String, Object> map) throws IOException {

        Writer out = new StringWriter();
        // Writes into the caller's map, which is therefore modified; global keys such as
        // biezacaData replace any caller value with the same name.
        map.putAll(mapaZmiennychGlobalnych());
        // A null or empty template skips processing and yields an empty string.
        if (StringUtils.isNotEmpty(string)) {
            Configuration config = myConfiguration();
            try {
                Template template = new Template("template", new StringReader(string), config);
                template.process(map, out);
                out.flush();
            } catch (TemplateException e) {
                // Logged only, so the caller receives whatever output was written before the
                // failure, possibly an empty string.
                log.error(e.getMessage());
            }
        }
        return out.toString();
    }

    public static String parseFromFile(String filename, Map<String, Object> map, ServletContext sc) {
        Configuration cfg = myConfiguration();
        cfg.setServletContextForTemplateLoading(sc, "templates");

        Writer out = new StringWriter();
        map.putAll(mapaZmiennychGlobalnych());
        try {
            Template template = cfg.getTemplate(filename);
            template.process(map, out);
            out.flush();
        } catch (Exception e) {
            log.error(e.getMessage());
            // Unlike parseFromString, a missing template or processing failure is rethrown,
            // wrapped with the file name.
            throw new IllegalStateException("Nie udalo sie wygenerowac wydruku z szablonu: " + filename, e);
        }
        return out.toString();
    }


    private static Configuration myConfiguration() {
        final Configuration myCfg = new Configuration(Configuration.VERSION_2_3_31);

        myCfg.setDefaultEncoding(StandardCharsets.UTF_8.name());
        myCfg.setLocale(ExtraLocales.PL);
        myCfg.setDateFormat("yyyy-MM-dd");
        // Missing variables are rendered in red instead of aborting the printout
        myCfg.setTemplateExceptionHandler((te, env, out) -> {
            if (te instanceof InvalidReferenceException) {
                try {
                    // (?s) lets the pattern span lines; it keeps just the first ${...} in the
                    // instruction stack, so a stack mentioning ${imie} appends <span style='color:
                    // red'>${imie}</span>. Without a match the whole stack text is appended.
                    out.append(te.getFTLInstructionStack().replaceAll("(?s).*?([$][{].*?[}]).*", "<span style='" +
                            "color: red" +
                            "'>$1</span>"));
                } catch (IOException e) {
                    //NOP
                }
            } else {
                // Other errors are printed but not rethrown, so rendering continues past them.
                te.printStackTrace();
            }
        });
        return myCfg;
    }

    /**
     * Rebuilt on every call so the dates reflect the moment of rendering; podzialStrony is an HTML
     * element that forces a new page when printed.
     */
    private static Map<String, Object> mapaZmiennychGlobalnych() {
        final Date biezacaData = new Date();
        final Map<String, Object> m = new HashMap<>();
        m.put("biezacaData", LocalDate.now());
        m.put("biezacaDataSlownie", FTLDateUtils.dataSlownie(biezacaData));
        m.put("funkcjaDataSlownie", new DataSlownieMethod());
        m.put("podzialStrony", "<div style='page-break-before:always'></div>");
        return m;
    }

}
