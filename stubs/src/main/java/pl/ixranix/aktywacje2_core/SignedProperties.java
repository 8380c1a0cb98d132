// Stand-in for the maker's library aktywacje2_core: the signed licence file (XML properties).
// No key to check a signature exists here, so reading a licence file always fails with a
// signature error: no licence file is ever valid.
package pl.ixranix.aktywacje2_core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SignatureException;
import java.util.Properties;

public final class SignedProperties {

    private final Properties properties;

    private SignedProperties(Properties properties) {
        this.properties = properties;
    }

    /**
     * Parses the file (a bad format throws java.util.InvalidPropertiesFormatException), then
     * throws SignatureException because the signature cannot be verified without a key.
     */
    public static SignedProperties load(InputStream in) throws IOException, SignatureException {
        Properties properties = new Properties();
        properties.loadFromXML(in);
        throw new SignatureException("Brak klucza do sprawdzenia podpisu pliku licencji");
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    public void store(OutputStream out) throws IOException {
        properties.storeToXML(out, null, StandardCharsets.UTF_8);
    }
}
