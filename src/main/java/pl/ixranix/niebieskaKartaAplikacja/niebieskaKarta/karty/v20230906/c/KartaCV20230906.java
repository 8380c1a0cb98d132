/*
 * Builds this package's XML-bound Karta from a persisted card entity, and parses stored XML back
 * into it. generuj takes the header and sections 1, 2 and 3 from KartaCV20230906Generator, and
 * adds producer, name and version from the manifest and version beans. wczytaj checks for
 * non-blank text and only then unmarshals. The bean is prototype-scoped, so each injection point
 * or lookup gets a new instance.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20230906.c;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.ManifestAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.WersjaAplikacji;
import pl.ixranix.niebieska_karta.v20230906.KartaMarshaller;
import pl.ixranix.niebieska_karta.v20230906.c.Karta;

@Component
@Scope("prototype")
public class KartaCV20230906 {
    private static final String ERROR_DESERIALIZACJI_XML = "Błąd deserializacji treści XML";
    private static final String ERROR_TRESC_XML_NIE_ZNALEZIONA = "Nie zapisano treści karty";

    @Autowired
    private WersjaAplikacji wersjaAplikacji;
    @Autowired
    private KartaCV20230906Generator generatorC;
    @Autowired
    private ManifestAplikacji manifestAplikacji;

    public Karta generuj(pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta karta) {
        return new Karta().withMetryczka(generatorC.metryczka(karta))
                .withDostawcaAplikacji(manifestAplikacji.producent())
                .withNazwaAplikacji(manifestAplikacji.nazwa())
                .withWersjaAplikacji(wersjaAplikacji.numerWersjiMaven())
                .withSekcja1(generatorC.sekcja1(karta))
                .withSekcja2(generatorC.sekcja2(karta))
                .withSekcja3(generatorC.sekcja3(karta));
    }

    public Karta wczytaj(String trescXml) {
        walidujIstnienieTresci(trescXml);
        try {
            // Unmarshalling and the cast share one try block, so malformed XML or a document of
            // another Karta type both surface as IllegalStateException wrapping the original
            // exception.
            return (Karta) KartaMarshaller.unmarshal(trescXml);
        } catch (Exception e) {
            throw new IllegalStateException(ERROR_DESERIALIZACJI_XML, e);
        }
    }

    /**
     * Null, empty and whitespace-only input all fail hasText, so each is reported as
     * IllegalArgumentException rather than as a parse error.
     */
    private static void walidujIstnienieTresci(String trescXml) {
        boolean brakTresciXml = !StringUtils.hasText(trescXml);
        if (brakTresciXml) {
            throw new IllegalArgumentException(ERROR_TRESC_XML_NIE_ZNALEZIONA);
        }
    }
}
