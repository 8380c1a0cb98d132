/*
 * Assembles a type B card from the manifest's vendor and application name, the Maven version
 * number and the shared metadata. Prototype scope gives each injection or lookup a new instance.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.b;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.GeneratorMetadanych;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.ParametryGenerowania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.ManifestAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.WersjaAplikacji;
import pl.ixranix.niebieska_karta.v20150120.Typ;
import pl.ixranix.niebieska_karta.v20150120.b.Karta;

@Component
@Scope("prototype")
public class KartyBV20150120 {

	@Autowired
	private WersjaAplikacji wersjaAplikacji;

	@Autowired
	private GeneratorMetadanych generatorMetadanych;

	@Autowired
	private ManifestAplikacji manifestAplikacji;

	/**
	 * Unlike cards A and C, sets no section content; the only data read from the parameters is the
	 * employee, through the metadata generator.
	 */
	public Karta generuj(@NotNull ParametryGenerowania parametry) {
		return new Karta().withDostawcaAplikacji(manifestAplikacji.producent())
				.withMetryczka(generatorMetadanych.metryczka(parametry))
				.withNazwaAplikacji(manifestAplikacji.nazwa())
				.withTyp(Typ.B)
				.withWersjaAplikacji(wersjaAplikacji.numerWersjiMaven())
				;
	}
}
