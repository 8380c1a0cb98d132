/*
 * Renders FreeMarker templates, given either as text or as a file under templates in the servlet
 * context. Both paths share one configuration: UTF-8, Polish locale, yyyy-MM-dd dates, and a
 * handler that marks undefined references in red.
 */
package pl.ixranix.niebieskaKartaAplikacja.utils.ftl;

import freemarker.core.InvalidReferenceException;
import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.servlet.ServletContext;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.ixranix.common.util.ExtraLocales;

public class ParseWydruk {

    private static final Logger log = LoggerFactory.getLogger(ParseWydruk.class);

    public static String parseFromString(String szablon, Map<String, Object> mapaZmiennych) throws IOException {
        Writer out = new StringWriter();
        Template t;
        // A null or empty template skips parsing and returns an empty string.
        if (StringUtils.isNotEmpty(szablon)) {
            Configuration cfg = myConfiguration();
            try {
                t = new Template("template", new StringReader(szablon), cfg);
                t.process(mapaZmiennych, out);
                out.flush();
            } catch (TemplateException e) {
                log.error(e.getMessage());
            }
        }
        return out.toString();
    }

    public static String parseFromFile(String plik, Map<String, Object> mapaZmiennych, ServletContext context) {
        Configuration cfg = myConfiguration();
        cfg.setServletContextForTemplateLoading(context, "templates");
        Writer out = new StringWriter();
        try {
            Template t = cfg.getTemplate(plik);
            t.process(mapaZmiennych, out);
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            log.error(e.getMessage());
        }
        return out.toString();
    }

    /**
     * Builds a fresh configuration on each call, so loaded templates are not shared between
     * renders.
     */
    private static Configuration myConfiguration() {
        Configuration myCfg = new Configuration(Configuration.VERSION_2_3_31);
        myCfg.setDefaultEncoding(StandardCharsets.UTF_8.name());
        myCfg.setLocale(ExtraLocales.PL);
        myCfg.setDateFormat("yyyy-MM-dd");
        myCfg.setTemplateExceptionHandler((te, env, out) -> {
            if (te instanceof InvalidReferenceException) {
                try {
                    // Keeps the first ${...} in the instruction stack and wraps it in a red span,
                    // so ${osoba.imie} becomes <span style='color: red'>${osoba.imie}</span>. With
                    // no ${ the whole stack text is written. The handler does not rethrow, so
                    // rendering continues.
                    out.append(te.getFTLInstructionStack().replaceAll("(?s).*?([$][{].*?[}]).*", "<span style='color: red'>$1</span>"));
                } catch (IOException ignored) { //NOSONAR
                }
            } else {
                te.printStackTrace();
            }

        });
        return myCfg;
    }

}
