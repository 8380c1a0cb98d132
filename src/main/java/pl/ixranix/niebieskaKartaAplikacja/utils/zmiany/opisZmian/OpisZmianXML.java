/*
 * JAXB binds one wersja element to a package name and its list of change texts, exposed through
 * Lombok getters only.
 */
package pl.ixranix.niebieskaKartaAplikacja.utils.zmiany.opisZmian;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.Getter;

import pl.ixranix.niebieskaKartaAplikacja.utils.xmlAdapters.ElementAdapter;

@XmlType(name = "wersja")
@Getter
public class OpisZmianXML {

	@XmlElement(name = "pakiet")
	private String pakiet;

	/**
	 * Each repeated zmiana element becomes one list item, converted by ElementAdapter.
	 */
	@XmlElement(name = "zmiana")
	@XmlJavaTypeAdapter(ElementAdapter.class)
	private List<String> zmiany;
	
}
