package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.birt.serverProfiles.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * One connection profile of the store. The profiles written here are JDBC connections of BIRT's
 * ODA driver that are not opened at start, so provider and autoconnect are fixed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Profile {

    @XmlAttribute
    String autoconnect = "No";

    @XmlAttribute
    String desc;

    @XmlAttribute
    String id;

    @XmlAttribute
    String name;

    @XmlAttribute
    String providerID = "org.eclipse.birt.report.data.oda.jdbc";

    BaseProperties baseproperties;
}
