package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.birt.serverProfiles.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The {@code <baseproperties>} of a profile: the ODA driver's connection properties.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class BaseProperties {

    @XmlElement(name = "property")
    List<Property> properties;
}
