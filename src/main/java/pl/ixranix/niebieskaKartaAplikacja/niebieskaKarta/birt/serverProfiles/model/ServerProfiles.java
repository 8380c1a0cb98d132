package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.birt.serverProfiles.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root of a BIRT (Eclipse DTP) connection profile store file:
 * {@code <DataTools.ServerProfiles version="1.0"><profile .../>...</DataTools.ServerProfiles>}.
 * Built with ServerProfilesBuilder.
 */
@XmlRootElement(name = "DataTools.ServerProfiles")
@XmlAccessorType(XmlAccessType.FIELD)
public class ServerProfiles {

    @XmlAttribute
    String version;

    @XmlElement(name = "profile")
    List<Profile> profiles;
}
