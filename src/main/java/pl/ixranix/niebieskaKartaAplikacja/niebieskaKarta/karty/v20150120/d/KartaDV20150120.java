/*
 * Builds and reads the type D card of this package version. generuj takes the application producer
 * and name from ManifestAplikacji and the Maven version from WersjaAplikacji. It takes the
 * metadata and section 1 from KartaDV20150120Generator, which works from the stored card and the
 * employee the caller passes in. wczytaj rejects blank XML and unmarshals the rest with
 * KartaMarshaller. Prototype scope gives each injection point its own instance.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.d;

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
import pl.ixranix.niebieska_karta.v20150120.d.Karta;

@Component
@Scope("prototype")
public class KartaDV20150120 {

    @Autowired
    private WersjaAplikacji wersjaAplikacji;

    @Autowired
    private ManifestAplikacji manifestAplikacji;

    @Autowired
    private KartaDV20150120Generator generatorD;

    /**
     * Used when unmarshalling fails; the original exception stays attached as the cause.
     */
    private static final String ERROR_DESERIALIZACJI_XML = "Błąd deserializacji treści XML";
    private static final String ERROR_TRESC_XML_NIE_ZNALEZIONA = "Nie zapisano treści karty";

    public Karta generuj(@NotNull pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta karta, @NotNull Pracownik pracownik) {
        return new Karta()
                .withDostawcaAplikacji(manifestAplikacji.producent())
                .withMetryczka(generatorD.metryczka(karta, pracownik))
                .withNazwaAplikacji(manifestAplikacji.nazwa())
                .withTyp(Typ.D)
                .withWersjaAplikacji(wersjaAplikacji.numerWersjiMaven())
                .withSekcja1(generatorD.sekcja1(karta));
    }

    /**
     * Blank text raises IllegalArgumentException before parsing; that check sits outside the inner
     * try, so only unmarshalling failures become IllegalStateException.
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
        // hasText is false for null, empty and whitespace-only text, so "  " is rejected just like
        // null.
        boolean brakTresciXml = !StringUtils.hasText(trescXml);

        if (brakTresciXml) {
            throw new IllegalArgumentException(ERROR_TRESC_XML_NIE_ZNALEZIONA);
        }
    }

}
