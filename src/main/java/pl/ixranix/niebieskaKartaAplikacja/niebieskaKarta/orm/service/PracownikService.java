/*
 * Serves employee data: it gathers metric entries and narrows them by employee and date range,
 * lists and deletes employees, toggles their archive flag and builds a sorted list of employee
 * DTOs. The three wpisy methods build on each other, each calling the previous one. Because of
 * that, every filtered query starts from a full load of all metrics.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.common.util.AlphanumComparator;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.MetrykaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZdarzenieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.PracownikDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.PracownikDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.metryka.Metryka;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.metryka.Wpis;
import pl.ixranix.niebieskaKartaAplikacja.utils.Comparators;

@Service
public class PracownikService {

	@Autowired
	private MetrykaDAO metrykaDAO;

	@Autowired
	private PracownikDAO pracownikDAO;

	@Autowired
	private ZdarzenieDAO zdarzenieDAO;

	@Autowired
	private PracownikDtoMapper pracownikMapper;

	/**
	 * Flattens the entries of every metric into one new list. Entries keep the order of their
	 * metrics as returned by the DAO.
	 */
	public List<Wpis> wpisyMetryki() {

		List<Metryka> metryki = metrykaDAO.znajdzWszystko();
		List<Wpis> wpisy = new ArrayList<>();

		for (Metryka m : metryki) {
			wpisy.addAll(m.getWpisy());
		}

		return wpisy;

	}

	/**
	 * Keeps only entries whose employee equals the given one according to Pracownik.equals.
	 */
	public List<Wpis> wpisyMetryki(Pracownik pracownik) {
		return wpisyMetryki().stream().filter(w -> w.getPracownik().equals(pracownik)).collect(Collectors.toList());
	}

	/**
	 * Null bounds are skipped and both bounds are inclusive by calendar day. Example: with dataOd
	 * 1 May and dataDo 3 May, an entry timestamped 3 May 23:00 is kept, because only its date part
	 * is compared.
	 */
	public List<Wpis> wpisyMetrykiFiltr(Pracownik pracownik, LocalDate dataOd, LocalDate dataDo) {
		List<Wpis> lista = wpisyMetryki(pracownik);

		if (dataOd != null) {
			lista = lista
					.stream()
					.filter(w -> w.getData().toLocalDate().compareTo(dataOd) >= 0)
					.collect(Collectors.toList());
		}

		if (dataDo != null) {
			lista = lista
					.stream()
					.filter(w -> w.getData().toLocalDate().compareTo(dataDo) <= 0)
					.collect(Collectors.toList());
		}
		return lista;
	}

	public List<Pracownik> dajListeWszystkichPracownikow() {
		return pracownikDAO.znajdzWszystko();
	}

	public List<Pracownik> dajListeAktualnychPracownikow() {
		return pracownikDAO.pracownicyAktualni();
	}

	/**
	 * Events tied to the employee are deleted first, and the employee record only after them.
	 */
	public void usunZBazy(Pracownik pracownik){
		zdarzenieDAO.usunDlaPracownika(pracownik);
		pracownikDAO.usun(pracownik);
	}

	/**
	 * Flips the archive flag on the object in memory only. Nothing is saved here, so the caller
	 * has to persist the change.
	 */
	public void obsluzArchiwum(Pracownik pracownik) {
		pracownik.setCzyArchiwum(!pracownik.isCzyArchiwum());
	}

	/**
	 * Loads every employee, maps each to a DTO and sorts by the combined surname, name and
	 * function string. The comparison uses AlphanumComparator built on Comparators.PL.
	 */
	public List<PracownikDTO> listaPracownikowDTO() {
		return pracownikDAO.znajdzWszystko().stream()
				.map(pracownikMapper::toPracownikDTO)
				.sorted(Comparator.comparing(PracownikDTO::getNazwiskoImieFunkcja, new AlphanumComparator(Comparators.PL)))
				.collect(Collectors.toList());
	}
}
