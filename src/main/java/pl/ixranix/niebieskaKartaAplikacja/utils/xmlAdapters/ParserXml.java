/*
 * Service that unmarshals xml/zmiany.xml from the classpath into WersjeXML once at startup and
 * serves that cached result.
 */
package pl.ixranix.niebieskaKartaAplikacja.utils.xmlAdapters;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import javax.annotation.PostConstruct;
import javax.xml.bind.JAXB;

import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.utils.zmiany.opisZmian.WersjeXML;

@Service
public class ParserXml {

	private WersjeXML cached;

	@PostConstruct
	private void init() {
		cached = wczytaj();
	}

	/**
	 * Every caller receives the same cached instance.
	 */
	public WersjeXML parsujXML() {
		return cached;
	}

	/**
	 * This method re-reads the resource on every call and bypasses the cache; an IOException is
	 * rethrown unchecked.
	 */
	public WersjeXML wczytaj() {
		try (InputStream is = getClass().getClassLoader().getResourceAsStream("xml/zmiany.xml")) {
			return JAXB.unmarshal(is, WersjeXML.class);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
