/*
 * Produces and reads the type-A card of the v20150120 XML model. generuj fills the header fields
 * from the application manifest and version, and delegates the metadata and sections 1, 3, 8 and
 * 17 to KartaAV20150120Generator. wczytaj turns stored XML text back into that object. The bean is
 * prototype-scoped, so each injection or lookup gets its own instance.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.a;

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
import pl.ixranix.niebieska_karta.v20150120.a.Karta;

@Component
@Scope("prototype")
public class KartaAV20150120 {

    @Autowired
    private WersjaAplikacji wersjaAplikacji;

    @Autowired
    private KartaAV20150120Generator generatorA;

    @Autowired
    private ManifestAplikacji manifestAplikacji;

    private static final String ERROR_DESERIALIZACJI_XML = "Błąd deserializacji treści XML";
    private static final String ERROR_TRESC_XML_NIE_ZNALEZIONA = "Nie zapisano treści karty";

    public Karta generuj(
            @NotNull pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta karta,
            @NotNull Pracownik pracownik) {

        return new Karta()
                .withDostawcaAplikacji(manifestAplikacji.producent())
                .withMetryczka(generatorA.metryczka(karta, pracownik))
                .withNazwaAplikacji(manifestAplikacji.nazwa())
                .withTyp(Typ.A)
                .withWersjaAplikacji(wersjaAplikacji.numerWersjiMaven())
                .withSekcja1(generatorA.sekcja1(karta))
                .withSekcja3(generatorA.sekcja3(karta))
                .withSekcja8(generatorA.sekcja8(karta))
                .withSekcja17(generatorA.sekcja17(karta));
    }

    public Karta wczytaj(String trescXml) {
        // Blank input is rejected with IllegalArgumentException before parsing, so callers can
        // tell missing content apart from malformed content.
        walidujIstnienieTresci(trescXml);

        // The cast sits inside the try, so XML whose root is not a type-A card fails with
        // ClassCastException. Like any parse error, it surfaces as IllegalStateException with the
        // cause attached.
        try {
            return (Karta) KartaMarshaller.unmarshal(trescXml);
        } catch (Exception e) {
            throw new IllegalStateException(ERROR_DESERIALIZACJI_XML, e);
        }
    }

    private static void walidujIstnienieTresci(String trescXml) {
        // hasText is false for null, empty and whitespace-only strings.
        boolean brakTresciXml = !StringUtils.hasText(trescXml);
        if (brakTresciXml) {
            throw new IllegalArgumentException(ERROR_TRESC_XML_NIE_ZNALEZIONA);
        }
    }
}
