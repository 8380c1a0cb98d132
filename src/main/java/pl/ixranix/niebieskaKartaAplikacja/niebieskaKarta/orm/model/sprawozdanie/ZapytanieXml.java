/*
 * Holds one query entry read from XML: SKLADNIA, TYTUL, TRESC and KOD element texts. The report
 * service looks entries up by KOD and runs TRESC as SQL.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.sprawozdanie;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;

@XmlType(name = "ZAPYTANIE")
public class ZapytanieXml {

    @XmlElement(name = "SKLADNIA")
    @Getter
    private String skladnia;
    @XmlElement(name = "TYTUL")
    @Getter
    private String tytul;
    @XmlElement(name = "TRESC")
    @Getter
    private String tresc;
    @XmlElement(name = "KOD")
    @Getter
    private String kod;
}
