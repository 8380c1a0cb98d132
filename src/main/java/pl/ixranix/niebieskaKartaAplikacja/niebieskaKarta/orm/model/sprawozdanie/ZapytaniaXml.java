/*
 * Maps the XML resource of report queries to Java objects: one root object holding the list of
 * ZAPYTANIE elements, each read into a ZapytanieXml.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.sprawozdanie;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;

@XmlRootElement
@XmlType(name = "ZAPYTANIA")
public class ZapytaniaXml {

    @Getter
    @XmlElement(name = "ZAPYTANIE")
    private List<ZapytanieXml> zapytania;
}
