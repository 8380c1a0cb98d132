/*
 * Builds and reads the card model of this package version. generuj takes the producer and
 * application name from ManifestAplikacji and the Maven version number from WersjaAplikacji. The
 * metadata and sections 1, 3, 10 and 14 come from KartaAV20230906Generator. wczytaj rejects blank
 * XML and unmarshals the rest through KartaMarshaller. Prototype scope gives each injection point
 * a new instance.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20230906.a;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.ManifestAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.WersjaAplikacji;
import pl.ixranix.niebieska_karta.v20230906.KartaMarshaller;
import pl.ixranix.niebieska_karta.v20230906.a.Karta;

@Service
@Scope("prototype")
public class KartaAV20230906 {

    @Autowired
    private WersjaAplikacji wersjaAplikacji;

    @Autowired
    private KartaAV20230906Generator generatorA;

    @Autowired
    private ManifestAplikacji manifestAplikacji;

    private static final String ERROR_DESERIALIZACJI_XML = "Błąd deserializacji treści XML";
    private static final String ERROR_TRESC_XML_NIE_ZNALEZIONA = "Nie zapisano treści karty";

    /**
     * The filling employee is not a parameter here; the generator loads it from the card's
     * submitter, so the card must have one.
     */
    public Karta generuj(pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta karta) {
        return new Karta()
                .withMetryczka(generatorA.metryczka(karta))
                .withDostawcaAplikacji(manifestAplikacji.producent())
                .withNazwaAplikacji(manifestAplikacji.nazwa())
                .withWersjaAplikacji(wersjaAplikacji.numerWersjiMaven())
                .withSekcja1(generatorA.sekcja1(karta))
                .withSekcja3(generatorA.sekcja3(karta))
                .withSekcja10(generatorA.sekcja10(karta))
                .withSekcja14(generatorA.sekcja14(karta));
    }

    /**
     * Blank text raises IllegalArgumentException before parsing. That check is outside the inner
     * try, so only unmarshalling failures are wrapped into IllegalStateException, with the cause
     * kept.
     */
    public Karta wczytaj(String trescXml) {
        try {
            walidujIstnienieTresci(trescXml);

            try {
                return KartaMarshaller.unmarshal(trescXml);
            } catch (Exception e) {
                throw new IllegalStateException(ERROR_DESERIALIZACJI_XML, e);
            }
        } finally {

        }
    }

    private static void walidujIstnienieTresci(String trescXml) {
        // Null, empty and whitespace-only strings all count as missing content.
        boolean brakTresciXml = !StringUtils.hasText(trescXml);

        if (brakTresciXml) {
            throw new IllegalArgumentException(ERROR_TRESC_XML_NIE_ZNALEZIONA);
        }
    }
}
