package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.springframework.stereotype.Component;

/**
 * Name, maker, version, channel and release date of the program, from the manifest of the jar that
 * holds it. Run from a classes folder (tests, IDE) there is no manifest: the entries are absent and
 * the version is then DEV_WERSJA.
 */
@Component
public class ManifestAplikacji {

    private static final String KANAL = "Kanal-Implementacji";
    private static final String DATA_WYDANIA = "Data-Wydania";
    private static final String DEV_WERSJA = "0.0.0-SNAPSHOT";

    private final Attributes atrybuty;

    public ManifestAplikacji() throws IOException {
        Manifest manifest = new Manifest();
        String klasa = String.valueOf(ManifestAplikacji.class.getResource("ManifestAplikacji.class"));
        int koniecJar = klasa.indexOf("!/");
        // jar:file:/.../app.jar!/BOOT-INF/classes!/pl/... -> jar:file:/.../app.jar!/META-INF/MANIFEST.MF
        if (klasa.startsWith("jar:") && koniecJar > 0) {
            try (InputStream in = new URL(klasa.substring(0, koniecJar + 2) + JarFile.MANIFEST_NAME).openStream()) {
                manifest.read(in);
            }
        }
        atrybuty = manifest.getMainAttributes();
    }

    public String nazwa() {
        return atrybuty.getValue(Attributes.Name.IMPLEMENTATION_TITLE);
    }

    public String producent() {
        return atrybuty.getValue(Attributes.Name.IMPLEMENTATION_VENDOR);
    }

    public String wersja() {
        String wersja = atrybuty.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
        return wersja == null ? DEV_WERSJA : wersja;
    }

    public String kanal() {
        return atrybuty.getValue(KANAL);
    }

    /**
     * ISO date and time, with or without an offset (Maven's build timestamp ends in Z); null when
     * the entry is absent.
     */
    public LocalDateTime dataWydania() {
        String data = atrybuty.getValue(DATA_WYDANIA);
        return data == null ? null : LocalDateTime.parse(data, DateTimeFormatter.ISO_DATE_TIME);
    }
}
