package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zmienneWydruku;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;

/**
 * Pojedyncza zmienna szablonu wydruku
 */
@XmlType(name = "ZMIENNA")
@Getter
public class ZmiennaFtlXml {

    /**
     * Nazwa zmiennej w grupie
     */
    @XmlElement(name = "NAZWA")
    private String nazwa;

    /**
     * Opis zmiennej w grupie
     */
    @XmlElement(name = "OPIS")
    private String opis;
}
