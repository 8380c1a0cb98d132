package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zmienneWydruku;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;

/**
 * Grupy zmiennych szablonu wydruku
 */
@XmlRootElement
@XmlType(name = "GRUPY_ZMIENNYCH_FTL")
@Getter
public class GrupyZmiennychFtlXml {

    /**
     * Pojedyncza grupa zmiennych szablonu wydruku
     */
    @XmlElement(name = "GRUPA_ZMIENNYCH")
    private List<GrupaZmiennychFtlXml> grupyZmiennych;
}
