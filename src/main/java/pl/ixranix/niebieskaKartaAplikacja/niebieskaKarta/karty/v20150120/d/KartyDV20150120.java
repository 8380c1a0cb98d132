/*
 * Assembles a complete form D card. The application maker, name and Maven version come from the
 * manifest and version beans, the header metadata from the shared metadata generator, and section
 * 1 from this package's D generator. The card type is always D.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.d;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.GeneratorMetadanych;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.ParametryGenerowania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.ManifestAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.WersjaAplikacji;
import pl.ixranix.niebieska_karta.v20150120.Typ;
import pl.ixranix.niebieska_karta.v20150120.d.Karta;

/**
 * Prototype scope gives a fresh instance each time one is requested from the container.
 */
@Component
@Scope("prototype")
public class KartyDV20150120 {

    @Autowired
    private WersjaAplikacji wersjaAplikacji;
    @Autowired
    private GeneratorMetadanych generatorMetadanych;
    @Autowired
    private ManifestAplikacji manifestAplikacji;
    @Autowired
    private GeneratorDV20150120 generatorD;

    /**
     * Each builder call here reads only the parameters and the injected beans, so the order of the
     * calls does not matter.
     */
    public Karta generuj(@NotNull ParametryGenerowania parametry) {
        return new Karta()
            .withDostawcaAplikacji(manifestAplikacji.producent())
            .withMetryczka(generatorMetadanych.metryczka(parametry))
            .withNazwaAplikacji(manifestAplikacji.nazwa())
            .withTyp(Typ.D)
            .withWersjaAplikacji(wersjaAplikacji.numerWersjiMaven())
            .withSekcja1(generatorD.sekcja1(parametry));
    }
}
