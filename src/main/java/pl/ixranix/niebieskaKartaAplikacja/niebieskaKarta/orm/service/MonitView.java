/*
 * Holds the reminders that are due, grouped by kind into seven lists that start empty, plus a
 * check for whether any list has an entry.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.korespondencja.Korespondencja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.MonitoringDzialanieDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.notatka.Notatka;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.PostepowanieEtapDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.DzialanieEtapDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.programResocjalizacyjny.ProgramResocjalizacyjnyMonity;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;

public class MonitView {
	@Getter @Setter private List<DzialanieEtapDTO> dzialaniaEtapyDTO = new ArrayList<>();
	@Getter @Setter private List<Korespondencja> korespondencje = new ArrayList<>();
	@Getter @Setter private List<MonitoringDzialanieDTO> monitoringDzialaniaDTO = new ArrayList<>();
	@Getter @Setter private List<Notatka> notatki = new ArrayList<>();
	@Getter @Setter private List<PostepowanieEtapDTO> postepowaniaEtapyDTO = new ArrayList<>();
	@Getter @Setter private List<Spotkanie> spotkania = new ArrayList<>();
	@Getter @Setter private List<ProgramResocjalizacyjnyMonity> programyResocjalizacyjne = new ArrayList<>();
	
	/**
	 * True as soon as at least one of the seven lists has an element, so a freshly built view
	 * returns false. Every list must stay non-null, because isEmpty is called on each one. A
	 * setter given null would make this throw.
	 */
	public boolean isSaMonity() {
		return !dzialaniaEtapyDTO.isEmpty() ||
		!korespondencje.isEmpty() ||
		!monitoringDzialaniaDTO.isEmpty() ||
		!notatki.isEmpty() ||
		!postepowaniaEtapyDTO.isEmpty() ||
		!spotkania.isEmpty() ||
		!programyResocjalizacyjne.isEmpty();
	}
}
