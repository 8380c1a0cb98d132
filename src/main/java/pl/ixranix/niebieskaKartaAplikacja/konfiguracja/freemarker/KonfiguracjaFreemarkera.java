/*
 * Builds the single FreeMarker configuration used for printouts and exposes it as a Spring bean
 * under the FreemarkerConfiguration qualifier. The first call fills a static field, and every
 * later call returns that same instance, so all injection points share one template cache, locale
 * and error handler. Templates are loaded from the classpath, and bad references are rendered by
 * ParseWydrukHandler instead of failing the whole render.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.freemarker;

import freemarker.cache.ClassTemplateLoader;
import freemarker.ext.beans.BeansWrapper;
import freemarker.ext.beans.BeansWrapperBuilder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import pl.ixranix.common.util.ExtraLocales;

@Configuration
public class KonfiguracjaFreemarkera {

    /**
     * Static, so it is shared by every instance of this class and built only once.
     */
    private static freemarker.template.Configuration wydrukiConfiguration;

    @Bean
    @FreemarkerConfiguration
    public freemarker.template.Configuration freemarkerConfiguration() {
        if (wydrukiConfiguration == null) {
            wydrukiConfiguration = new freemarker.template.Configuration(freemarker.template.Configuration.VERSION_2_3_31);
            wydrukiConfiguration.setDefaultEncoding("UTF-8");
            // Template names resolve under /templates on the classpath, e.g. "karta.ftl" is read
            // as "/templates/karta.ftl".
            wydrukiConfiguration.setTemplateLoader(new ClassTemplateLoader(getClass(), "/templates"));
            wydrukiConfiguration.setLocale(ExtraLocales.PL);
            wydrukiConfiguration.setDateFormat("yyyy-MM-dd");
            // FreeMarker does not log template exceptions itself; the handler set next decides
            // what happens to them.
            wydrukiConfiguration.setLogTemplateExceptions(false);
            wydrukiConfiguration.setTemplateExceptionHandler(new ParseWydrukHandler());
            wydrukiConfiguration.setObjectWrapper(getBeansWrapper());
        }
        return wydrukiConfiguration;
    }

    private BeansWrapper getBeansWrapper() {
        BeansWrapperBuilder beansWrapperBuilder = new BeansWrapperBuilder(freemarker.template.Configuration.VERSION_2_3_31);
        // Simple map wrapping exposes Java Maps to templates as plain hashes keyed by the map
        // keys, not as beans with their methods.
        beansWrapperBuilder.setSimpleMapWrapper(true);
        return beansWrapperBuilder.build();
    }

    /**
     * Lets injection points pick this configuration over any other FreeMarker Configuration bean.
     */
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
    public @interface FreemarkerConfiguration {
    }

}
