/*
 * Builds a type B card for XML output from a stored card and the employee filling it in, and
 * parses such a card back from XML text. generuj takes the supplier and application name from
 * ManifestAplikacji and the version from WersjaAplikacji, and hands the metadata and step 1 to
 * KartaBV20150120Generator. wczytaj checks the text before unmarshalling, so blank input and
 * unparsable input fail with different exception types.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.b;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.ManifestAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.WersjaAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieska_karta.v20150120.KartaMarshaller;
import pl.ixranix.niebieska_karta.v20150120.Typ;
import pl.ixranix.niebieska_karta.v20150120.b.Karta;

/**
 * Prototype scope means the container creates a new instance each time one is requested.
 */
@Component
@Scope("prototype")
public class KartaBV20150120 {

    @Autowired
    private WersjaAplikacji wersjaAplikacji;
    @Autowired
    private ManifestAplikacji manifestAplikacji;
    @Autowired
    private KartaBV20150120Generator generatorB;
    private static final String ERROR_DESERIALIZACJI_XML = "Błąd deserializacji treści XML";
    private static final String ERROR_TRESC_XML_NIE_ZNALEZIONA = "Nie zapisano treści karty";


    public Karta generuj(@NotNull pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta karta, @NotNull Pracownik pracownik) {

        return new Karta()
                .withDostawcaAplikacji(manifestAplikacji.producent())
                .withMetryczka(generatorB.metryczka(karta, pracownik))
                .withNazwaAplikacji(manifestAplikacji.nazwa())
                .withTyp(Typ.B)
                .withWersjaAplikacji(wersjaAplikacji.numerWersjiMaven())
                .withKrok1(generatorB.krok1(karta));
    }

    /**
     * A document that parses but is not a type B Karta also ends as IllegalStateException, because
     * the failing cast sits inside the try.
     */
    public Karta wczytaj(final String trescXml) {
        walidujIstnienieTresci(trescXml);

        try {
            return (Karta) KartaMarshaller.unmarshal(trescXml);
        } catch (Exception e) {
            throw new IllegalStateException(ERROR_DESERIALIZACJI_XML, e);
        }
    }

    private static void walidujIstnienieTresci(final String trescXml) {
        // hasText is false for null, empty and whitespace-only strings, so each of those raises
        // IllegalArgumentException before any parsing is tried.
        boolean brakTresciXml = !StringUtils.hasText(trescXml);

        if (brakTresciXml) {
            throw new IllegalArgumentException(ERROR_TRESC_XML_NIE_ZNALEZIONA);
        }
    }

}
