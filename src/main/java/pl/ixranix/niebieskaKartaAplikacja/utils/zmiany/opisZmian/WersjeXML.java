/*
 * Root JAXB element that collects the document's version entries into a list.
 */
package pl.ixranix.niebieskaKartaAplikacja.utils.zmiany.opisZmian;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;

@XmlRootElement
@XmlType(name = "WERSJE")
@Getter
public class WersjeXML {

	/**
	 * Each repeated wersja child maps to one OpisZmianXML, with no wrapper element around them.
	 */
	@XmlElement(name = "wersja")
	private List<OpisZmianXML> opisyZmian;
}
