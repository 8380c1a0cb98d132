/*
 * Builds a BIRT server-profiles XML file at startup and exposes it as a Spring bean of type File.
 * The bean method first creates a temporary file that only the owner can read or write. It then
 * fills a ServerProfiles model with one connection profile, using the db.url, db.username and
 * db.password properties, the Firebird driver class and fixed ODA settings. JAXB writes the model
 * into the file, and the file is returned. Report code passes the file's path to BIRT so that
 * report designs can use this profile to connect.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.birt;

import com.google.common.collect.ImmutableList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.firebirdsql.jdbc.FBDriver;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.birt.serverProfiles.model.BasePropertiesBuilder;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.birt.serverProfiles.model.ProfileBuilder;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.birt.serverProfiles.model.PropertyBuilder;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.birt.serverProfiles.model.ServerProfiles;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.birt.serverProfiles.model.ServerProfilesBuilder;

@Configuration
public class KonfiguracjaProfiluPolaczenia {

    /**
     * The three database settings are copied unchanged into the odaURL, odaUser and odaPassword
     * properties of the generated profile.
     */
    @Value("${db.url}")
    private String url;
    @Value("${db.username}")
    private String username;
    @Value("${db.password}")
    private String password;

    /**
     * The bean name is the qualifier that report controllers use to inject this File. As a
     * singleton it is built once per context, so every report shares one file.
     */
    @Bean(name = "birtConnectionProfile")
    public File birtConnectionProfile() throws IOException, JAXBException {
        // createTempFile picks a unique name in the system temp directory, so several running
        // instances do not overwrite each other's profile.
        File birtConnectionProfile = File.createTempFile("birt-connection-profile", ".xml");
        // The file is removed only when the JVM shuts down normally; until then it stays on disk
        // for BIRT to read.
        birtConnectionProfile.deleteOnExit();
        // The order matters: the first call of each pair takes the permission away from everyone,
        // and the second gives it back to the owner only. The file ends up readable and writable
        // by its owner alone, because it will hold the database password.
        birtConnectionProfile.setReadable(false, false);
        birtConnectionProfile.setReadable(true, true);
        birtConnectionProfile.setWritable(false, false);
        birtConnectionProfile.setWritable(true, true);
        // The model holds one profile with an empty description and a random UUID id, so the id
        // changes on every start. Reports must therefore find the profile by its name,
        // niebieska-db-connection-profile, not by its id. Its base properties are nine name/value
        // pairs.
        ServerProfiles serverProfiles = new ServerProfilesBuilder()
                .withVersion("1.0")
                .withProfiles(
                        ImmutableList.of(
                                new ProfileBuilder()
                                        .withDesc("")
                                        .withId(UUID.randomUUID().toString())
                                        .withName("niebieska-db-connection-profile")
                                        .withBaseproperties(
                                                new BasePropertiesBuilder()
                                                        .withProperties(
                                                                ImmutableList.of(
                                                                        new PropertyBuilder()
                                                                                .withName("odaUser")
                                                                                .withValue(username)
                                                                                .build(),
                                                                        new PropertyBuilder()
                                                                                .withName("metadataBidiFormatStr")
                                                                                .withValue("ILYNN")
                                                                                .build(),
                                                                        new PropertyBuilder()
                                                                                .withName("odaDriverClass")
                                                                                .withValue(FBDriver.class.getName())
                                                                                .build(),
                                                                        new PropertyBuilder()
                                                                                .withName("odaJndiName")
                                                                                .withValue("")
                                                                                .build(),
                                                                        new PropertyBuilder()
                                                                                .withName("odaPassword")
                                                                                .withValue(password)
                                                                                .build(),
                                                                        new PropertyBuilder()
                                                                                .withName("disabledMetadataBidiFormatStr")
                                                                                .withValue("ILYNN")
                                                                                .build(),
                                                                        new PropertyBuilder()
                                                                                .withName("contentBidiFormatStr")
                                                                                .withValue("")
                                                                                .build(),
                                                                        new PropertyBuilder()
                                                                                .withName("odaURL")
                                                                                .withValue(url)
                                                                                .build(),
                                                                        new PropertyBuilder()
                                                                                .withName("disabledContentBidiFormatStr")
                                                                                .withValue("")
                                                                                .build()
                                                                )
                                                        ).build()
                                        ).build()
                        )
                ).build();
        // JAXBContext is built from the annotated ServerProfiles model. UTF-8 with indented output
        // gives the encoding declared in the XML header.
        JAXBContext context = JAXBContext.newInstance(ServerProfiles.class);
        Marshaller marshaller = context.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        // try-with-resources closes the stream before the File is returned, so all bytes are
        // written by the time another bean reads the file. If marshalling fails, the exception
        // leaves the bean method and the context fails to start.
        try (FileOutputStream fos = new FileOutputStream(birtConnectionProfile)) {
            marshaller.marshal(serverProfiles, fos);
        }
        return birtConnectionProfile;
    }
    
}
