/*
 * Collects the persons linked to a family through its OsobaRodzina link records.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.OsobaRodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Rodzina;

@Service
public class RodzinaService {
	
	/**
	 * Returns a set, so a person linked more than once appears only once, judged by Osoba equals
	 * and hashCode. No order is kept.
	 */
	public Set<Osoba> osobyWSrodowisku(Rodzina srodowieko) {
		return srodowieko.getRodzinaOsoby()
				.stream()
				.map(OsobaRodzina::getOsoba)
				.collect(Collectors.toSet());
	}
	
}
