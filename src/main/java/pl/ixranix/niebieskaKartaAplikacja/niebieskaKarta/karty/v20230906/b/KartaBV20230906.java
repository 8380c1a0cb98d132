/*
 * Builds this package's XML-bound Karta from a persisted card entity, and parses stored XML text
 * back into the same type. generuj gets the header (metryczka) and section 1 from
 * KartaBV20230906Generator, and fills producer, name and version from the manifest and version
 * beans. wczytaj rejects blank text before it unmarshals anything. The bean is prototype-scoped,
 * so each lookup gets a new instance, while the injected collaborators are shared.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20230906.b;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.ManifestAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.WersjaAplikacji;
import pl.ixranix.niebieska_karta.v20230906.KartaMarshaller;
import pl.ixranix.niebieska_karta.v20230906.b.Karta;

@Component
@Scope("prototype")
public class KartaBV20230906 {
    private static final String ERROR_DESERIALIZACJI_XML = "Błąd deserializacji treści XML";
    private static final String ERROR_TRESC_XML_NIE_ZNALEZIONA = "Nie zapisano treści karty";

    @Autowired
    private WersjaAplikacji wersjaAplikacji;
    @Autowired
    private KartaBV20230906Generator generatorB;
    @Autowired
    private ManifestAplikacji manifestAplikacji;

    public Karta generuj(pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta karta) {
        return new Karta().withMetryczka(generatorB.metryczka(karta))
                .withDostawcaAplikacji(manifestAplikacji.producent())
                .withNazwaAplikacji(manifestAplikacji.nazwa())
                .withWersjaAplikacji(wersjaAplikacji.numerWersjiMaven())
                .withSekcja1(generatorB.sekcja1(karta));
    }

    public Karta wczytaj(String trescXml) {
        walidujIstnienieTresci(trescXml);
        try {
            // The cast is inside the try, so a document that unmarshals to some other type fails
            // with ClassCastException and is rethrown as IllegalStateException, with the cause
            // kept.
            return (Karta) KartaMarshaller.unmarshal(trescXml);
        } catch (Exception e) {
            throw new IllegalStateException(ERROR_DESERIALIZACJI_XML, e);
        }
    }

    /**
     * StringUtils.hasText is false for null, empty and whitespace-only strings, so "   " fails
     * here with IllegalArgumentException and never reaches the unmarshaller.
     */
    private static void walidujIstnienieTresci(String trescXml) {
        boolean brakTresciXml = !StringUtils.hasText(trescXml);
        if (brakTresciXml) {
            throw new IllegalArgumentException(ERROR_TRESC_XML_NIE_ZNALEZIONA);
        }
    }
}
