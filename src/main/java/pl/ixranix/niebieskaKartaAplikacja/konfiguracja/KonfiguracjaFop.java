package pl.ixranix.niebieskaKartaAplikacja.konfiguracja;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import org.apache.fop.apps.FopConfParser;
import org.apache.fop.apps.FopFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Apache FOP for the XSL-FO prints of the 2023 cards. The fonts installed on the system are
 * registered (by their family names), so Polish letters print with an embedded font.
 */
@Configuration
public class KonfiguracjaFop {

    private static final String KONFIGURACJA = "<fop version=\"1.0\"><renderers><renderer mime=\"application/pdf\">"
            + "<fonts><auto-detect/></fonts></renderer></renderers></fop>";

    @Bean
    public FopFactory fopFactory() throws Exception {
        return new FopConfParser(new ByteArrayInputStream(KONFIGURACJA.getBytes(StandardCharsets.UTF_8)),
                new File(".").toURI()).getFopFactoryBuilder().build();
    }
}
