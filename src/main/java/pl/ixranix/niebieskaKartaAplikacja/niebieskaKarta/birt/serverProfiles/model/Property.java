/*
 * Holds a name and value pair that JAXB writes as attributes. The fields are package-private, so
 * PropertyBuilder in this package fills them directly.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.birt.serverProfiles.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * {@code <property name="..." value="..."/>}
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Property {

    @XmlAttribute
    String name;

    @XmlAttribute
    String value;
}
