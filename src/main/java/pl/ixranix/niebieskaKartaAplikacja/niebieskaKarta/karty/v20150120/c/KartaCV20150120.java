/*
 * Builds a type C card for XML output from a stored card and the employee filling it in, and
 * parses such a card back from XML text. generuj sets the header from the manifest and the Maven
 * version and marks the type as C. It lets KartaCV20150120Generator fill the metadata and sections
 * 1 to 3, each generator call reading the same card. wczytaj rejects blank text with
 * IllegalArgumentException and wraps any unmarshalling failure in IllegalStateException.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.c;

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
import pl.ixranix.niebieska_karta.v20150120.c.Karta;

/**
 * A fresh instance is created per container request, as with the type B counterpart.
 */
@Component
@Scope("prototype")
public class KartaCV20150120 {

    @Autowired
    private WersjaAplikacji wersjaAplikacji;
    @Autowired
    private ManifestAplikacji manifestAplikacji;
    @Autowired
    private KartaCV20150120Generator generatorC;
    private static final String ERROR_DESERIALIZACJI_XML = "Błąd deserializacji treści XML";
    private static final String ERROR_TRESC_XML_NIE_ZNALEZIONA = "Nie zapisano treści karty";


    public Karta generuj(@NotNull pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta karta, @NotNull Pracownik pracownik) {

        return new Karta()
                .withDostawcaAplikacji(manifestAplikacji.producent())
                .withMetryczka(generatorC.metryczka(karta, pracownik))
                .withNazwaAplikacji(manifestAplikacji.nazwa())
                .withTyp(Typ.C)
                .withWersjaAplikacji(wersjaAplikacji.numerWersjiMaven())
                .withSekcja1(generatorC.sekcja1(karta))
                .withSekcja2(generatorC.sekcja2(karta))
                .withSekcja3(generatorC.sekcja3(karta));
    }

    /**
     * Feeding a type B document here fails the cast inside the try, so it surfaces as
     * IllegalStateException with the ClassCastException as its cause.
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
        // Null, empty and whitespace-only text all count as missing.
        boolean brakTresciXml = !StringUtils.hasText(trescXml);

        if (brakTresciXml) {
            throw new IllegalArgumentException(ERROR_TRESC_XML_NIE_ZNALEZIONA);
        }
    }

}
