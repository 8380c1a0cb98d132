/*
 * Builds this package's XML-bound Karta from a persisted card entity, and parses stored XML back
 * into it. generuj fills the header and sections 1, 2 and 5 through KartaDV20230906Generator, and
 * adds producer, name and version from the manifest and version beans. wczytaj first refuses blank
 * input, then unmarshals. Because the bean is prototype-scoped, each request for it creates a new
 * instance.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20230906.d;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.ManifestAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.WersjaAplikacji;
import pl.ixranix.niebieska_karta.v20230906.KartaMarshaller;
import pl.ixranix.niebieska_karta.v20230906.d.Karta;

@Component
@Scope("prototype")
public class KartaDV20230906 {
    private static final String ERROR_DESERIALIZACJI_XML = "Błąd deserializacji treści XML";
    private static final String ERROR_TRESC_XML_NIE_ZNALEZIONA = "Nie zapisano treści karty";

    @Autowired
    private WersjaAplikacji wersjaAplikacji;
    @Autowired
    private KartaDV20230906Generator generatorD;
    @Autowired
    private ManifestAplikacji manifestAplikacji;

    public Karta generuj(pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta karta) {
        return new Karta().withMetryczka(generatorD.metryczka(karta))
                .withDostawcaAplikacji(manifestAplikacji.producent())
                .withNazwaAplikacji(manifestAplikacji.nazwa())
                .withWersjaAplikacji(wersjaAplikacji.numerWersjiMaven())
                .withSekcja1(generatorD.sekcja1(karta))
                .withSekcja2(generatorD.sekcja2(karta))
                .withSekcja5(generatorD.sekcja5(karta));
    }

    public Karta wczytaj(String trescXml) {
        walidujIstnienieTresci(trescXml);
        try {
            // The cast is inside the try, so any failure, including a document whose root is
            // another Karta type, becomes IllegalStateException carrying the original cause.
            return (Karta) KartaMarshaller.unmarshal(trescXml);
        } catch (Exception e) {
            throw new IllegalStateException(ERROR_DESERIALIZACJI_XML, e);
        }
    }

    /**
     * Because hasText treats null, empty and whitespace-only strings alike, an unsaved card body
     * produces IllegalArgumentException before any XML work.
     */
    private static void walidujIstnienieTresci(String trescXml) {
        boolean brakTresciXml = !StringUtils.hasText(trescXml);
        if (brakTresciXml) {
            throw new IllegalArgumentException(ERROR_TRESC_XML_NIE_ZNALEZIONA);
        }
    }
}
