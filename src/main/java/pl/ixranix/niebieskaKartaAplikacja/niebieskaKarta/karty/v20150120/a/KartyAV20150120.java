/*
 * Assembles a complete type A card from the manifest's vendor and application name, the Maven
 * version number, the shared metadata and section 1. Because the bean is prototype-scoped, each
 * injection or lookup yields a new instance, while its collaborators are injected by Spring.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.a;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.GeneratorMetadanych;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.ParametryGenerowania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.ManifestAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.WersjaAplikacji;
import pl.ixranix.niebieska_karta.v20150120.Typ;
import pl.ixranix.niebieska_karta.v20150120.a.Karta;

@Component
@Scope("prototype")
public class KartyAV20150120 {

	@Autowired
	private WersjaAplikacji wersjaAplikacji;

	@Autowired
	private GeneratorMetadanych generatorMetadanych;

	@Autowired
	private GeneratorAV20150120 generatorA;

	@Autowired
	private ManifestAplikacji manifestAplikacji;

	/**
	 * Passes the same parameters to both the metadata and section 1 generators, so they must carry
	 * both the employee and the victim.
	 */
	public Karta generuj(@NotNull ParametryGenerowania parametry) {
		return new Karta().withDostawcaAplikacji(manifestAplikacji.producent())
				.withMetryczka(generatorMetadanych.metryczka(parametry))
				.withNazwaAplikacji(manifestAplikacji.nazwa())
				.withTyp(Typ.A)
				.withWersjaAplikacji(wersjaAplikacji.numerWersjiMaven())
				.withSekcja1(generatorA.sekcja1(parametry))
				;
	}
}
