/*
 * Resolves the program's storage directories from the katalog.plikow property: one base path with
 * fixed subdirectories for cards, attachments and reports. Startup stops when the property is
 * empty, so the three path getters can rely on a non-empty base value.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.repozytorium;

import java.nio.file.Path;
import java.nio.file.Paths;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Katalogi programu w systemie plików
 *
 */
@Component
@Scope("singleton")
@Log4j2
public class Sciezki implements InitializingBean {

    @Value("${katalog.plikow}")
    private String katalogPlikow;

    private static final String KARTY_PATH = "karty";
    private static final String ZALACZNIKI_PATH = "zalaczniki";
    private static final String RAPORTY_PATH = "raporty";

    private static final String ERROR_MESSAGE = "W ustawieniach programu (conf/) brak definicji repozytorium programu: 'katalog.plikow'";

    public Path katalogKartPath() {
        return basePath().resolve(KARTY_PATH);
    }

    public Path katalogRaportyPath() {
        return basePath().resolve(RAPORTY_PATH);
    }

    public Path katalogZalacznikiPath() {
        return basePath().resolve(ZALACZNIKI_PATH);
    }

    /**
     * The base is rebuilt from the property on each call rather than cached. Paths.get throws
     * InvalidPathException if the configured text is not a valid path.
     */
    private Path basePath() {
        return Paths.get(katalogPlikow);
    }

    @Override
    public void afterPropertiesSet() {
        // Spring runs this once the property has been injected. A null or empty value stops the
        // context from starting, but a value made only of spaces still passes.
        if (StringUtils.isEmpty(katalogPlikow)) {
            log.error(ERROR_MESSAGE);
            throw new RuntimeException(ERROR_MESSAGE);
        }
    }
}
