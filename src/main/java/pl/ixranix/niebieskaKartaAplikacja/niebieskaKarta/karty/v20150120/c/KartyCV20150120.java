/*
 * Assembles a type C card from the manifest's vendor and application name, the Maven version
 * number, the shared metadata, and sections 2 and 3 built by GeneratorCV20150120. Prototype scope
 * gives each injection or lookup its own instance.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.c;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.GeneratorMetadanych;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.ParametryGenerowania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.ManifestAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.WersjaAplikacji;
import pl.ixranix.niebieska_karta.v20150120.Typ;
import pl.ixranix.niebieska_karta.v20150120.c.Karta;

@Component
@Scope("prototype")
public class KartyCV20150120 {

	@Autowired
	private WersjaAplikacji wersjaAplikacji;

	@Autowired
	private GeneratorMetadanych generatorMetadanych;

	@Autowired
	private ManifestAplikacji manifestAplikacji;

	@Autowired
	private GeneratorCV20150120 generatorC;

	/**
	 * The same parameters reach all three generator calls, so they need the employee and the
	 * victim; the aggressor may be absent, which leaves section 3 empty.
	 */
	public Karta generuj(@NotNull ParametryGenerowania parametry) {
		return new Karta().withDostawcaAplikacji(manifestAplikacji.producent())
				.withMetryczka(generatorMetadanych.metryczka(parametry))
				.withNazwaAplikacji(manifestAplikacji.nazwa())
				.withTyp(Typ.C)
				.withWersjaAplikacji(wersjaAplikacji.numerWersjiMaven())
				.withSekcja2(generatorC.sekcja2(parametry))
				.withSekcja3(generatorC.sekcja3(parametry))
				;
	}
}
