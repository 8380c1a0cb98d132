package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zmienneWydruku;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;

/**
 * Bloki szablonu wydruku
 */
@XmlRootElement
@XmlType(name = "BLOKI_FTL")
@Getter
public class BlokiFtlXml {

    /**
     * Pojedynczy blok szablonu wydruku
     */
    @XmlElement(name = "BLOK")
    private List<BlokFtlXml> bloki;
}
