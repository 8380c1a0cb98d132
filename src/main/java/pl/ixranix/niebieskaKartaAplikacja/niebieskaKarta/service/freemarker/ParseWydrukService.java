/*
 * Turns inline template text or named template resources into FreeMarker templates using the
 * injected configuration, and renders a template with a model into a string. Inline text is first
 * normalized so that bare $name or $a.b references become ${name} or ${a.b} before FreeMarker
 * parses them.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker;

import com.google.common.base.Strings;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringWriter;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.NoArgsConstructor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.freemarker.KonfiguracjaFreemarkera;

@Service
@NoArgsConstructor
public class ParseWydrukService {

	private Configuration configuration;

	@Autowired
	public ParseWydrukService(@KonfiguracjaFreemarkera.FreemarkerConfiguration Configuration freemarkerConfiguration) {
		configuration = freemarkerConfiguration;
	}

	public Template parse(@Nullable String source) throws IOException {
		// The template gets no name, and a null source becomes an empty template.
		return new Template(null, normalize(source), configuration);
	}

	public Template load(@Nonnull String resource) throws IOException {
		return configuration.getTemplate(resource);
	}

	/**
	 * This is static so it works with templates from either parse or load. The whole output is
	 * buffered in memory before it is returned.
	 */
	public static String process(@Nonnull Template template, Object model) throws IOException, TemplateException {
		StringWriter stringWriter = new StringWriter();
		template.process(model, stringWriter);
		return stringWriter.toString();
	}

	/**
	 * Normalizowanie szablonu - zamiana zapisu $zmienna na ${zmienna}
	 *
	 * @param source szablon
	 * @return znormalizowany szablon
	 */
	private static String normalize(@Nullable String source) {
		// Example: "Pan $osoba.imie, ${x}" becomes "Pan ${osoba.imie}, ${x}", because a $ followed
		// by { is not matched by \w. In "$a." the trailing dot stays outside, which gives "${a}.".
		return Strings.nullToEmpty(source)
				.replaceAll("\\$(\\w+(\\.\\w+)*)", "\\${$1}");
	}
}
