/*
 * Builds the groups (Sklad) of people linked to a person: perpetrators, family and witnesses. Each
 * public method first reads the stored group of that type through pobierzSklad, which refreshes
 * every member's snapshot to today. If that group has no members, it seeds a new group from the
 * person's newest procedure's first card A and saves each new link through PowiazanieService as it
 * is made. Family and witness rows come from sections of the card's XML form. Rows with a blank
 * name, or whose name matches a person already stored, are skipped. The family group is finally
 * reordered so the person comes first.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import static java.util.Comparator.comparing;
import static java.util.Comparator.naturalOrder;
import static java.util.Comparator.nullsLast;
import static java.util.Comparator.reverseOrder;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.SneakyThrows;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.KartaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PowiazaniaSkladDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Urodziny;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Powiazanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Sklad;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Personalia;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Plec;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypRelacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Wojewodztwo;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.karty.KartaV20150120Service;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.osoba.OsobaSnapshot;
import pl.ixranix.niebieska_karta.typydanych.v1.Adres;
import pl.ixranix.niebieska_karta.v20150120.OsobaKarta;
import pl.ixranix.niebieska_karta.v20150120.a.OsobaWRodzinie;

@Service
public class PowiazaneOsobySkladService {

	private static final Logger log = LoggerFactory.getLogger(PowiazaneOsobySkladService.class);

	@Autowired
	private PowiazaniaSkladDAO powiazaniaSkladDAO;

	@Autowired
	private ProceduraService proceduraService;

	@Autowired
	private KartaDAO kartaDAO;

	@Autowired
	private PowiazanieService powiazanieService;

	@Autowired
	private KartaV20150120Service karty20150120Service;

	@Autowired
	private OsobaDAO osobaDAO;

	/**
	 * Returns the stored perpetrators, or seeds them from the card's agresor. A person flagged as
	 * suspect is appended if absent. That addition is only made in memory and is not saved here.
	 */
	public Sklad przypisaniAgresorzy(Osoba osoba) {

		Sklad _sprawcySklad = pobierzSklad(osoba, Sklad.Typ.AGRESORZY);
		if (_sprawcySklad.getOsobyPowiazane().isEmpty()) {
			_sprawcySklad = uzupelnijListeAgresorow(osoba);
		}

		final List<Osoba> _sprawcy = _sprawcySklad.getOsobyPowiazane().stream().map(Powiazanie::getOsobaPowiazana).collect(Collectors.toList());
		// Boolean.TRUE.equals treats a null flag as false. contains relies on Osoba equality.
		if (Boolean.TRUE.equals(osoba.getPodejrzany()) && !_sprawcy.contains(osoba)) {
			_sprawcySklad.getOsobyPowiazane().add(utworzPowiazanieZOsoba(_sprawcySklad, osoba));
		}

		return _sprawcySklad;

	}

	/**
	 * Returns the family group with exactly the given person re-added under a fresh snapshot and
	 * sorted to the front.
	 */
	public Sklad przypisanySkladRodziny(Osoba osoba) {
		Sklad skladRodziny = pobierzSklad(osoba, Sklad.Typ.RODZINA);
		if (skladRodziny.getOsobyPowiazane().isEmpty()) {
			skladRodziny = uzupelnijCzlonkowRodziny(osoba);
		}

		// The filter compares by reference, so it only drops entries holding this same Osoba
		// instance.
		final List<Powiazanie> _powiazania = skladRodziny.getOsobyPowiazane().stream().filter(p -> p.getOsobaPowiazana() != osoba).collect(Collectors.toList());
		_powiazania.add(osobaDoKtorejOdnosiSieSklad(osoba, skladRodziny));

		// Clearing and refilling keeps the list object that the Sklad already holds, instead of
		// assigning a new list.
		skladRodziny.getOsobyPowiazane().clear();
		skladRodziny.getOsobyPowiazane().addAll(_powiazania);

		uporzadkujKolejnosc(skladRodziny, osoba);

		return skladRodziny;
	}

	/*
	*  Ustalenie kolejnosci czlonkow skladu:
	*  (1) osoba, do ktorej sklad sie odnosi jako pierwszy czlonek skladu
	*  (2) pozostale osoby - sortowane domyslnie wg daty urodzenia
	* */
	void uporzadkujKolejnosc(Sklad skladRodziny, Osoba osoba) {
		// Secondary key: birth date ascending, with unknown dates after all known ones.
		final Comparator<Powiazanie> osobaDuUstaleniaRelacjiComparator = comparing(p -> p.getOsobaPowiazana().getDataUrodzenia(), nullsLast(naturalOrder()));

		// The key is true only for the entry whose id equals the person's id, and reverse order
		// puts true first. For example, members born 1990, unknown and 1985 plus the person sort
		// as: person, 1985, 1990, unknown. Every linked person needs a non-null id here, or equals
		// throws.
		final Comparator<Powiazanie> osobyPoDacieUrodzeniaComparator =
				comparing(p -> p.getOsobaPowiazana().getId().equals(osoba.getId()), reverseOrder());

		// List.sort is stable, so members with equal keys keep their previous relative order.
		skladRodziny.getOsobyPowiazane().sort(osobyPoDacieUrodzeniaComparator.thenComparing(osobaDuUstaleniaRelacjiComparator));
	}

	/**
	 * Builds an unsaved link from the group to the person, with a snapshot as of today and no
	 * relation or start date.
	 */
	private Powiazanie osobaDoKtorejOdnosiSieSklad(Osoba osoba, Sklad skladRodziny) {
		final Powiazanie _osoba = new Powiazanie();
		_osoba.setSklad(skladRodziny);
		_osoba.setOsobaPowiazana(osoba);
		_osoba.setOsobaSnapshot(OsobaSnapshot.of(osoba).at(LocalDate.now()));

		return _osoba;
	}

	/**
	 * Returns the stored witnesses or seeds them from card A. No reordering is done.
	 */
	public Sklad przypisaniSwiadkowie(Osoba osoba) {
		Sklad swiadkowie = pobierzSklad(osoba, Sklad.Typ.SWIADKOWIE);
		if (swiadkowie.getOsobyPowiazane().isEmpty()) {
			swiadkowie = uzupelnijSwiadkowPrzemocy(osoba);
		}

		return swiadkowie;
	}

	/**
	 * Unlike the other public methods this never seeds from a card. Setting the type and owner
	 * labels the fresh, unsaved Sklad that pobierzSklad returns when nothing is stored.
	 */
	public Sklad podajSklad(Sklad.Typ typSkladu, Osoba osoba) {
		Sklad sklad = pobierzSklad(osoba, typSkladu);
		sklad.setTyp(typSkladu);
		sklad.setOsobaSklad(osoba);
		return sklad;
	}

	private Sklad pobierzSklad(Osoba osoba, Sklad.Typ typ) {
		// Takes the first of the person's stored groups with the requested type. If none matches,
		// it falls back to a new, empty Sklad with no type or owner.
		Sklad sklad = powiazaniaSkladDAO.findByOsoba(osoba).stream().filter(s -> s.getTyp() == typ).findFirst().orElse(new Sklad());
		// Each member's snapshot is overwritten with its person's current data as of today, so
		// callers see current details rather than the stored snapshot.
		sklad.getOsobyPowiazane()
				.forEach(p -> p.setOsobaSnapshot(OsobaSnapshot.of(p.getOsobaPowiazana()).at(LocalDate.now())));

		return sklad;
	}

	@SneakyThrows
	private Sklad uzupelnijListeAgresorow(Osoba osoba) {
		Sklad s = zainicjujSklad(osoba, Sklad.Typ.AGRESORZY);

		final Karta kartaA = dajNajnowszaKarteA(osoba);
		// With no procedure or no card A, an empty but labelled group is returned and nothing is
		// saved.
		if (kartaA == null) {
			return s;
		}
		Osoba agresor = kartaA.getAgresor();
		Powiazanie p = utworzPowiazanieZOsoba(s, agresor);
		// Saving the first link also saves the still-unsaved group, because its id is null.
		powiazanieService.zapisz(p);

		s.getOsobyPowiazane().add(p);

		return s;
	}

	@SneakyThrows
	private Sklad uzupelnijCzlonkowRodziny(Osoba osoba) {
		Sklad s = zainicjujSklad(osoba, Sklad.Typ.RODZINA);

		final Karta kartaA = dajNajnowszaKarteA(osoba);
		if (kartaA == null) {
			return s;
		}
		// Any failure, whether in the XML conversion or in a row, is logged by message only. The
		// partly filled group is then returned, and links saved before the failure stay saved.
		try {
			final pl.ixranix.niebieska_karta.v20150120.a.Karta kartaA_XML = dajCzescXMLKartyA(kartaA);
			OsobaSnapshot o;
			Powiazanie p;
			for (final OsobaWRodzinie r : kartaA_XML.getSekcja17().getRodzina()) {
				// Blank names are skipped before the lookup. That also keeps ustalPlec from
				// receiving a null name.
				if (daneOsobyNiekompletne(r.getImię(), r.getNazwisko()) || osobaJestWBazie(r.getImię(), r.getNazwisko())) {
					continue;
				}
				o = utworzOsobeSnapShot(r);
				p = utworzPowiazanieZOsobaSnapshot(s, o);
				// An empty Osoba with a null id makes PowiazanieService.zapisz create and store
				// the person from the snapshot.
				p.setOsobaPowiazana(new Osoba());
				p.setRelacja(TypRelacji.fromXML(r.getStosunekPokrewieństwa()));
				powiazanieService.zapisz(p);

				s.getOsobyPowiazane().add(p);
			}
		} catch (Exception e) {
			log.error(e.getMessage());
		}

		return s;
	}

	@SneakyThrows
	private Sklad uzupelnijSwiadkowPrzemocy(Osoba osoba) {
		Sklad s = zainicjujSklad(osoba, Sklad.Typ.SWIADKOWIE);

		final Karta kartaA = dajNajnowszaKarteA(osoba);
		if (kartaA == null) {
			return s;
		}

		// Same flow as the family seeding, but it reads section 8. The snapshots carry an address
		// and no relation is set.
		try {
			final pl.ixranix.niebieska_karta.v20150120.a.Karta kartaA_XML = dajCzescXMLKartyA(kartaA);
			OsobaSnapshot o;
			Powiazanie p;
			for (final OsobaKarta sw : kartaA_XML.getSekcja8().getŚwiadkowie()) {
				if (daneOsobyNiekompletne(sw.getImię(), sw.getNazwisko()) || osobaJestWBazie(sw.getImię(), sw.getNazwisko())) {
					continue;
				}
				o = utworzOsobeSnapShot(sw);
				p = utworzPowiazanieZOsobaSnapshot(s, o);
				p.setOsobaPowiazana(new Osoba());
				powiazanieService.zapisz(p);

				s.getOsobyPowiazane().add(p);
			}
		} catch (Exception e) {
			log.error(e.getMessage());
		}

		return s;
	}

	private Karta dajNajnowszaKarteA(Osoba osoba) {
		final Procedura procedura = proceduraService.najnowszaProcedura(osoba);
		// Yields null when the person has no procedure or the procedure has no card A.
		return procedura != null ? kartaDAO.znajdzPierwszaKarteA(procedura) : null;
	}

	@SneakyThrows
	private pl.ixranix.niebieska_karta.v20150120.a.Karta dajCzescXMLKartyA(Karta kartaA) {
		// Converts the stored card into its XML model and keeps only the card A part.
		return karty20150120Service.konwertujDoXml(kartaA).getKartaA();
	}

	/**
	 * A family row gives only a first name and surname. Sex is guessed from the first name.
	 */
	private OsobaSnapshot utworzOsobeSnapShot(OsobaWRodzinie r) {
		Personalia personalia;
		personalia = new Personalia();
		personalia.setImie1(r.getImię());
		personalia.setNazwisko(r.getNazwisko());

		OsobaSnapshot os = new OsobaSnapshot();
		os.setPersonalia(personalia);
		os.setTyp(Osoba.Typ.OSOBA_POWIAZANA);
		os.setPlec(ustalPlec(r.getImię()));
		return os;
	}

	private OsobaSnapshot utworzOsobeSnapShot(OsobaKarta o) {

		Personalia personalia;
		personalia = new Personalia();
		personalia.setImie1(o.getImię());
		personalia.setNazwisko(o.getNazwisko());

		// The address and voivodeship are read without null checks, so a witness row lacking them
		// throws. The caller's try block catches that.
		Adres adresXML = o.getMiejsceZamieszkania();
		pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Adres a = new pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Adres();
		//copy all props
		a.setKodPocztowy(adresXML.getKodPocztowy());
		a.setMiejscowosc(adresXML.getMiejscowość());
		a.setUlica(adresXML.getUlica());
		a.setNrDomu(adresXML.getNrDomu());
		a.setNrLokalu(adresXML.getNrMieszkania());
		a.setWojewodztwo(Wojewodztwo.fromXML(adresXML.getWojewództwo().value()));

		OsobaSnapshot os = new OsobaSnapshot();
		os.setPersonalia(personalia);
		os.setTyp(Osoba.Typ.OSOBA_POWIAZANA);
		os.setPlec(ustalPlec(o.getImię()));
		os.getAdresy().setZamieszkania(a);
		return os;
	}

	private Plec ustalPlec(String imie) {
		// The guess is case-sensitive: "Anna" gives K, "Piotr" gives M, and "ANNA" gives M.
		return imie.endsWith("a") ? Plec.K : Plec.M;
	}

	/**
	 * The group is not saved here. The first link passed to PowiazanieService.zapisz saves it.
	 */
	private Sklad zainicjujSklad(Osoba osoba, Sklad.Typ typSkladu) {
		Sklad s = new Sklad();
		s.setTyp(typSkladu);
		s.setOsobaSklad(osoba);
		return s;
	}

	/**
	 * Links an existing person. The snapshot is taken as of today, and dataOd is set to the birth
	 * date only when one is known.
	 */
	private Powiazanie utworzPowiazanieZOsoba(Sklad s, Osoba osobaDoPowiazania) {
		final Powiazanie p = new Powiazanie();
		p.setSklad(s);
		p.setOsobaPowiazana(osobaDoPowiazania);
		p.setOsobaSnapshot(OsobaSnapshot.of(p.getOsobaPowiazana()).at(LocalDate.now()));

		final Urodziny urodziny = osobaDoPowiazania.getUrodziny();
		if (urodziny != null && urodziny.getData() != null) {
			p.setDataOd(osobaDoPowiazania.getUrodziny().getData());
		}

		return p;
	}

	/**
	 * No Osoba is set here, so callers must set one before saving.
	 */
	private Powiazanie utworzPowiazanieZOsobaSnapshot(Sklad s, OsobaSnapshot osobaDoPowiazania) {
		Powiazanie p = new Powiazanie();
		p.setSklad(s);
		p.setOsobaSnapshot(osobaDoPowiazania);

		return p;
	}

	private boolean osobaJestWBazie(String imie, String nazwisko) {
		// Loads every stored person on each call, and it is called once per XML row. The match is
		// exact and case-sensitive on first name and surname. People without Personalia are
		// ignored.
		final List<Osoba> osobyWBazie = osobaDAO.znajdzWszystko();
		return osobyWBazie.stream().map(Osoba::getPersonalia).filter(Objects::nonNull).anyMatch(i -> Objects.equals(i.getImie1(), imie) && Objects.equals(i.getNazwisko(), nazwisko));
	}

	private boolean daneOsobyNiekompletne(String imie, String nazwisko) {
		// Blank means null, empty or whitespace only.
		return StringUtils.isBlank(imie) || StringUtils.isBlank(nazwisko);
	}
}
