/*
 * Maps one imported card, taken from the import parameters, onto the XML section objects of the
 * 20150120 card form, with one public method per form section plus one for the header record.
 * Fixed sections (persons, yes/no/unknown answers, free text) are built straight from the card,
 * the victim and the perpetrator. Option sections start from template lists or keyed option sets
 * supplied by the properties loader, which are filled in place and placed into the returned
 * section. The helper turns persons, addresses, witnesses and family members into form objects and
 * matches stored choices to template positions. The methods share no state besides these two
 * collaborators, so they can be called in any order.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.importKartV20150120;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Dzialanie;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.DzialaniePolicji;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Karta;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Przemoc;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Sklad;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Zdrowie;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.StanZdrowiaHigieny;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.ImportKartV20150120.ParametryImportu;
import pl.ixranix.niebieska_karta.v20150120.Metryczka;
import pl.ixranix.niebieska_karta.v20150120.Opcja2;
import pl.ixranix.niebieska_karta.v20150120.OpcjaTekst;
import pl.ixranix.niebieska_karta.v20150120.OsobaKarta;
import pl.ixranix.niebieska_karta.v20150120.OsobaPokrzywdzona;
import pl.ixranix.niebieska_karta.v20150120.SekcjaOpcja3;
import pl.ixranix.niebieska_karta.v20150120.SekcjaOpcjeWyboru;
import pl.ixranix.niebieska_karta.v20150120.SekcjaTekst;
import pl.ixranix.niebieska_karta.v20150120.a.FormaPrzemocy;
import pl.ixranix.niebieska_karta.v20150120.a.GrupaFormPrzemocy;
import pl.ixranix.niebieska_karta.v20150120.a.OsobaWRodzinie;
import pl.ixranix.niebieska_karta.v20150120.a.PodjęteDziałanie;
import pl.ixranix.niebieska_karta.v20150120.a.Sekcja1;
import pl.ixranix.niebieska_karta.v20150120.a.Sekcja16;
import pl.ixranix.niebieska_karta.v20150120.a.Sekcja17;
import pl.ixranix.niebieska_karta.v20150120.a.Sekcja18;
import pl.ixranix.niebieska_karta.v20150120.a.Sekcja19;
import pl.ixranix.niebieska_karta.v20150120.a.Sekcja2;
import pl.ixranix.niebieska_karta.v20150120.a.Sekcja3;
import pl.ixranix.niebieska_karta.v20150120.a.Sekcja4;
import pl.ixranix.niebieska_karta.v20150120.a.Sekcja6;
import pl.ixranix.niebieska_karta.v20150120.a.Sekcja8;
import pl.ixranix.niebieska_karta.v20150120.a.Zachowanie;

/**
 * Spring singleton bean; its only fields are the two injected collaborators, and every method
 * reads its input from the parameter object it is given.
 */
@Service
public class ModelV20150120DoXml {

	/**
	 * Builds the person, address, witness and family entries, maps three-valued answers and
	 * decides whether a stored violence entry matches a template position.
	 */
	@Autowired
	private ImportV20150120KartHelper importKartAHelper;
	
	/**
	 * Supplies the template lists and keyed option sets that the option sections are filled from.
	 */
	@Autowired
	private PropertiesLoader propertiesLoader;
	
	/**
	 * Copies the description and arrival dates unchanged and turns the entering employee into the
	 * filling person through the helper.
	 */
	public Metryczka metryczka(ParametryImportu p) {
		Karta karta = p.getKarta();
		Metryczka metryczka = new Metryczka();
		metryczka.setDataUtworzenia(karta.getDataOpisuSytuacji());
		metryczka.setDataWpłynięcia(karta.getDataWplywu());
		metryczka.setOsobaWypełniająca(importKartAHelper.osobaWypelniajaca(p.getKarta().getPracownikWprowadzajacy()));
		return metryczka;
	}

	/**
	 * Needs a victim in the parameters; if it is null, the first getter call throws a
	 * NullPointerException.
	 */
	public Sekcja1 sekcja1(ParametryImportu p) {
		Osoba ofiara = p.getOfiara();
		return new Sekcja1()
				.withOsobaPokrzywdzona(new OsobaPokrzywdzona()
						.withNazwisko(ofiara.getNazwisko())
						.withImię(ofiara.getImie())
						.withImięMatki(ofiara.getImieMatki())
						.withImięOjca(ofiara.getImieOjca())
						.withMiejsceZamieszkania(importKartAHelper.podajAdresZamieszkania(ofiara))
						);
	}

	/**
	 * The reporter is optional here: without one, the section is returned as constructed and no
	 * other person is set in point 2.
	 */
	public Sekcja2 sekcja2(ParametryImportu p) {
		Osoba zgłaszajacy = p.getKarta().getZglaszajacy();
		Sekcja2 sekcja2 = new Sekcja2();
		
		if (zgłaszajacy != null) {
			OsobaKarta innaOsoba = new OsobaKarta()
					.withImię(zgłaszajacy.getImie())
					.withNazwisko(zgłaszajacy.getNazwisko())
					.withMiejsceZamieszkania(importKartAHelper.podajAdresZamieszkania(zgłaszajacy));
			
			sekcja2.getPkt2().setInnaOsoba(innaOsoba);
		}
		return sekcja2;
	}

	/**
	 * Like section 1, this expects a perpetrator to be present and dereferences it without a null
	 * check.
	 */
	public Sekcja3 sekcja3(ParametryImportu p) {
		Osoba sprawca = p.getSprawca();
		return new Sekcja3()
				.withOsobaStosujePrzemoc(new OsobaKarta()
						.withImię(sprawca.getImie())
						.withNazwisko(sprawca.getNazwisko())
						.withMiejsceZamieszkania(importKartAHelper.podajAdresZamieszkania(sprawca)));
	}

	/**
	 * Walks the template groups and, within each group, its forms, asking the helper whether a
	 * stored violence entry matches the pair of group and form indexes, for example group 1 and
	 * form 2. Matched forms are filled in place, and the whole template list becomes the section
	 * content.
	 */
	public Sekcja4 sekcja4(ParametryImportu parametryImportu) {
		final Karta karta = parametryImportu.getKarta();
		List<GrupaFormPrzemocy> formyPrzemocyRodzinie = propertiesLoader.listaGrupFormPrzemocy();
		
		for (int indexGrupy = 0; indexGrupy < formyPrzemocyRodzinie.size(); indexGrupy++) {
			GrupaFormPrzemocy grupa = formyPrzemocyRodzinie.get(indexGrupy);
			
			List<FormaPrzemocy> wTymFormy = grupa.getWTymFormy();
			for (int indexPozycji = 0; indexPozycji < wTymFormy.size(); indexPozycji ++) {
				FormaPrzemocy forma = wTymFormy.get(indexPozycji);
			
				// Copies of the loop counters are needed because the filter lambda can only
				// capture effectively final variables.
				final int ig = indexGrupy;
				final int ip = indexPozycji;
				// Only the first matching entry is used; any further entries for the same group
				// and form are ignored.
				Optional<Przemoc> przemoc = karta.getOpcjePrzemoc().stream().filter(p -> importKartAHelper.zgodnyIndex(p, ig, ip)).findFirst();
				
				if (przemoc.isPresent()) {
					Przemoc _przemoc = przemoc.get();
					
					// The two cases are checked independently. An entry flagged for both children
					// and adults marks both sides, and its description is written either
					// way.
					if (_przemoc.isCzyWobecDzieci()) {
						forma.getWobecDzieci().setCzyStosowana(Opcja2.TAK);
						forma.getWobecDzieci().setWobecKogo(_przemoc.getWobecKogoZDzieci());
					}
					if (_przemoc.isCzyWobecDoroslych()) {
						forma.getWobecDorosłych().setCzyStosowana(Opcja2.TAK);
						forma.getWobecDorosłych().setWobecKogo(_przemoc.getWobecKogoZDoroslych());
					}
					forma.setTekst(_przemoc.getOpis());
				}
			}
		}
		return new Sekcja4()
				.withFormyPrzemocyRodzinie(formyPrzemocyRodzinie);
	}

	/**
	 * Puts the card's text about how long the behaviour has lasted into the section as it is,
	 * including null.
	 */
	public SekcjaTekst sekcja5(ParametryImportu p) {
		final Karta karta = p.getKarta();
		return new SekcjaTekst()
				.withTekst(karta.getOdJakDawnaZachowanie());
	}

	/**
	 * A stored behaviour applies to the template entry whose position equals its enum ordinal, so
	 * the template order has to follow the enum order: ordinal 0 fills the first entry. Several
	 * stored entries with the same ordinal add up their flags, and a flag is only ever set to TAK,
	 * never cleared.
	 */
	public Sekcja6 sekcja6(ParametryImportu p) {
		final Karta karta = p.getKarta();
		
		List<Zachowanie> zachowania = propertiesLoader.listaZachowan();
		for (int i = 0; i < zachowania.size(); i++) {
			Zachowanie zachowanie = zachowania.get(i);
			
			for (pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Zachowanie z : karta.getOpcjeZachowanie()) {
				if (z.getFormaZachowania().ordinal() == i) {
					if (z.isCzyOfiara())
						zachowanie.setOsobyPokrzywdzonej(Opcja2.TAK);
					if (z.isCzySprawca())
						zachowanie.setOsobyStosujacejPrzemoc(Opcja2.TAK);
				}
			}
		}
		
		return new Sekcja6()
				.withZachowania(zachowania);
	}

	/**
	 * Writes the card's description of the place of the event unchanged.
	 */
	public SekcjaTekst sekcja7(ParametryImportu p) {
		Karta karta = p.getKarta();
		return new SekcjaTekst()
				.withTekst(karta.getOpisMiejscaZdarzenia());
	}

	/**
	 * The output always holds exactly three witnesses. With one stored witness, the result is that
	 * witness followed by two entries with empty first and last names, and stored witnesses beyond
	 * the third are dropped.
	 */
	public Sekcja8 sekcja8(ParametryImportu p) {
		final Karta karta = p.getKarta();
		List<Sklad> swiadkowie = karta.getSwiadkowie();
		List<OsobaKarta> _swiadkowie = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			if (swiadkowie.isEmpty() || i >= swiadkowie.size()) {
				_swiadkowie.add(new OsobaKarta()
						.withImię("")
						.withNazwisko(""));
			} else {
				_swiadkowie.add(importKartAHelper.nowySwiadek(swiadkowie.get(i)));
			}
		}
		return new Sekcja8()
			.withŚwiadkowie(_swiadkowie);
	}

	/**
	 * Section 9 and sections 10 to 14 below each turn one nullable three-valued card answer into
	 * the form option through the same helper call.
	 */
	public SekcjaOpcja3 sekcja9(ParametryImportu p) {
		return new SekcjaOpcja3()
			.withOdpowiedź(importKartAHelper.ustawOpcje3(p.getKarta().getCzyPrzestepstwo()));
	}

	/**
	 * Same pattern, fed from the probation officer answer.
	 */
	public SekcjaOpcja3 sekcja10(ParametryImportu p) {
		return new SekcjaOpcja3()
			.withOdpowiedź(importKartAHelper.ustawOpcje3(p.getKarta().getCzyKurator()));
	}

	/**
	 * Same pattern, fed from the alcohol abuse answer.
	 */
	public SekcjaOpcja3 sekcja11(ParametryImportu p) {
		return new SekcjaOpcja3()
			.withOdpowiedź(importKartAHelper.ustawOpcje3(p.getKarta().getCzyNaduzywaAlkoholu()));
	}

	/**
	 * Same pattern, fed from the drug use answer.
	 */
	public SekcjaOpcja3 sekcja12(ParametryImportu p) {
		return new SekcjaOpcja3()
			.withOdpowiedź(importKartAHelper.ustawOpcje3(p.getKarta().getCzyZazywaNarkotyki()));
	}

	/**
	 * Same pattern, fed from the psychiatric treatment answer.
	 */
	public SekcjaOpcja3 sekcja13(ParametryImportu p) {
		return new SekcjaOpcja3()
			.withOdpowiedź(importKartAHelper.ustawOpcje3(p.getKarta().getCzyLeczerniePsychiatryczne()));
	}

	/**
	 * Same pattern, fed from the weapon answer.
	 */
	public SekcjaOpcja3 sekcja14(ParametryImportu p) {
		return new SekcjaOpcja3()
			.withOdpowiedź(importKartAHelper.ustawOpcje3(p.getKarta().getCzyBron()));
	}

	/**
	 * Template position i corresponds to action code i + 1, compared after parsing the stored code
	 * as an integer, so position 0 matches code "1". A code that is not a number makes
	 * Integer.parseInt throw a NumberFormatException. Options are returned in template order.
	 */
	public SekcjaOpcjeWyboru sekcja15(ParametryImportu p) {
		final List<Dzialanie> opcjeDzialania = p.getKarta().getOpcjeDzialanie();
		List<OpcjaTekst> _opcje = new ArrayList<>();
		List<OpcjaTekst> opcje = propertiesLoader.opcje(); 
		for (int i = 0; i < opcje.size(); i++) {
			final int kod = (i+1);
			Optional<Dzialanie> dzialanie = opcjeDzialania.stream().filter(d -> Integer.parseInt(d.getFormaDzialania().getKod()) == kod).findFirst();
			OpcjaTekst _opcja = opcje.get(i);
			// Each option is cleared first, so only options with a matching stored action end up
			// selected.
			_opcja.setWybrana(false);
			if (dzialanie.isPresent()) {
				Dzialanie d = dzialanie.get();
				_opcja.setWybrana(true);
				// An empty description becomes null, so a selected option without text carries no
				// empty string.
				_opcja.setTekst(StringUtils.isNotEmpty(d.getOpis()) ? d.getOpis() : null);
			}
			_opcje.add(_opcja);
		}
		return new SekcjaOpcjeWyboru()
				.withOpcje(_opcje);
	}

	/**
	 * Stored police actions match template entries by enum ordinal, as in section 6. Because the
	 * perpetrator check is an else-if, an entry flagged for both victim and perpetrator marks only
	 * the victim side. The shared description is overwritten by each later matching entry that has
	 * non-empty text.
	 */
	public Sekcja16 sekcja16(ParametryImportu p) {
		final Karta karta = p.getKarta();
		List<PodjęteDziałanie> _dzialania = propertiesLoader.podjeteDzialania();
		for (int i = 0; i < _dzialania.size(); i++) {
			PodjęteDziałanie _dzialanie = _dzialania.get(i);
			for (DzialaniePolicji d : karta.getOpcjeDzialanPolicji()) {
				if (d.getFormaDzialania().ordinal() == i) {
					if (d.isCzyOfiara()) {
						_dzialanie.getDlaPokrzywdzonej().setCzyZostałoPodjęte(Opcja2.TAK);
						if (StringUtils.isNotEmpty(d.getJakieDzialanieWobecOfiary())) {
							_dzialanie.setJakie(d.getJakieDzialanieWobecOfiary());
						}
					} else if (d.isCzySprawca()) {
						_dzialanie.getDlaStosującejPrzemoc().setCzyZostałoPodjęte(Opcja2.TAK);
						if (StringUtils.isNotEmpty(d.getJakieDzialanieWobecSprawcy())) {
							_dzialanie.setJakie(d.getJakieDzialanieWobecSprawcy());
						}
					}
				}
			}
		}
		return new Sekcja16()
				.withDziałania(_dzialania);
	}

	/**
	 * Produces one family entry per stored member, keeping the stored order; with no members the
	 * family list is empty.
	 */
	public Sekcja17 sekcja17(ParametryImportu p) {
		final Karta karta = p.getKarta();
		List<OsobaWRodzinie> czlonkowieRodziny = new ArrayList<>();
		for (Sklad cr : karta.getCzlonkowieRodziny()) {
			OsobaWRodzinie osobaWRodzinie = importKartAHelper.dodajCzlonkaRodziny(cr);
			czlonkowieRodziny.add(osobaWRodzinie);
		}
		return new Sekcja17()
				.withRodzina(czlonkowieRodziny);
	}

	/**
	 * Each checkbox point gets its own keyed option set. The reaction to an accompanying person
	 * starts as an empty string, so it is present even when no matching choice exists.
	 */
	public Sekcja18 sekcja18(ParametryImportu p) {
		final Karta karta = p.getKarta();
		final Sekcja18 sekcja18 = new Sekcja18()
				.withPkt1(new SekcjaOpcjeWyboru()
						.withOpcje(propertiesLoader.opcjeSekcji("A_18_P1")))
				.withPkt2(new Sekcja18.Pkt2()
						.withOpcje(propertiesLoader.opcjeSekcji("A_18_P2"))
						.withReakcjaNaOsobeTowarzyszącą(""))
				.withPkt3(new SekcjaOpcjeWyboru()
						.withOpcje(propertiesLoader.opcjeSekcji("A_18_P3")))
				.withPkt4(new Sekcja18.Pkt4()
						.withSkóra(new SekcjaOpcjeWyboru()
								.withOpcje(propertiesLoader.opcjeSekcji("A_18_P4_S")))
						.withWłosy(new SekcjaOpcjeWyboru()
								.withOpcje(propertiesLoader.opcjeSekcji("A_18_P4_W"))))
				.withPkt5(new SekcjaOpcjeWyboru()
						.withOpcje(propertiesLoader.opcjeSekcji("A_18_P5")))
				.withPkt9(new SekcjaOpcjeWyboru()
						.withOpcje(propertiesLoader.opcjeSekcji("A_18_P9")));
			
		List<Zdrowie> opcjaZdrowiaHigieny = karta.getOpcjeStanuZdrowiaIHigieny();
		for (Zdrowie wybranaOpcja : opcjaZdrowiaHigieny) {
			// The KOD_29 choice fills the reaction text in point 2 instead of being offered to the
			// checkbox lists.
			if (wybranaOpcja.getStanZdrowiaHigieny() == StanZdrowiaHigieny.KOD_29) {
				sekcja18.getPkt2().setReakcjaNaOsobeTowarzyszącą(wybranaOpcja.getOpis());
			} else {
				// Every other choice goes to all seven lists, each with its point number. Skin and
				// hair use 4 and 5, which moves point 5 to 6, while point 9 keeps 9.
				importKartAHelper.ustawPunkt(sekcja18.getPkt1().getOpcje(), wybranaOpcja, 1);
				importKartAHelper.ustawPunkt(sekcja18.getPkt2().getOpcje(), wybranaOpcja, 2);
				importKartAHelper.ustawPunkt(sekcja18.getPkt3().getOpcje(), wybranaOpcja, 3);
				
				importKartAHelper.ustawPunkt(sekcja18.getPkt4().getSkóra().getOpcje(), wybranaOpcja, 4);
				importKartAHelper.ustawPunkt(sekcja18.getPkt4().getWłosy().getOpcje(), wybranaOpcja, 5);
				
				importKartAHelper.ustawPunkt(sekcja18.getPkt5().getOpcje(), wybranaOpcja, 6);
				importKartAHelper.ustawPunkt(sekcja18.getPkt9().getOpcje(), wybranaOpcja, 9);
			}
		}
		
		// Points 6 to 13 are only ever set to TAK; a false card flag leaves the point as
		// constructed.
		if (karta.isCzyObrazeniaZgodneZWersjaOfiary()) {
			sekcja18.getPkt6().setOdpowiedź(Opcja2.TAK);
		}
		if (karta.isCzyObrazeniaZgodneZWersjaRodzica()) {
			sekcja18.getPkt7().setOdpowiedź(Opcja2.TAK);
		}
		if (karta.isCzyKoniecznoscKonsultacji()) {
			sekcja18.getPkt8().setOdpowiedź(Opcja2.TAK);
		}
		if (karta.isCzyInformacjaOZaswiadczeniu()) {
			sekcja18.getPkt10().setOdpowiedź(Opcja2.TAK);
		}
		if (karta.isCzyWydanoZaswiadczenie()) {
			sekcja18.getPkt11().setOdpowiedź(Opcja2.TAK);
		}
		if (karta.isCzyWydanoSkierowanie()) {
			sekcja18.getPkt12().setOdpowiedź(Opcja2.TAK);
		}
		if (karta.isCzyWydanoZwolnienie()) {
			sekcja18.getPkt13().setOdpowiedź(Opcja2.TAK);
		}
		return sekcja18;
	}

	/**
	 * Options are addressed by position: point 1 needs at least four template options and point 2
	 * at least six. An index is read only when its flag or text is present, and the "other"
	 * entries (index 3 and index 5) are selected only with non-empty text, which is also copied.
	 */
	public Sekcja19 sekcja19(ParametryImportu p) {
		final Karta karta = p.getKarta();
		final Sekcja19 sekcja19 = new Sekcja19()
				.withPkt1(new SekcjaOpcjeWyboru()
						.withOpcje(propertiesLoader.opcjeSekcji("A_19_P1")))
				.withPkt2(new SekcjaOpcjeWyboru()
						.withOpcje(propertiesLoader.opcjeSekcji("A_19_P2")));
		
		if (karta.isCzyPowiadomionoPolicje()) {
			sekcja19.getPkt1().getOpcje().get(0).setWybrana(true);
		}
		if (karta.isCzyUdzielonoPomocySocjalnej()) {
			sekcja19.getPkt1().getOpcje().get(1).setWybrana(true);
		}
		if (karta.isCzyUdzielonoPomocyMedycznej()) {
			sekcja19.getPkt1().getOpcje().get(2).setWybrana(true);
		}
		if (StringUtils.isNotEmpty(karta.getInnaInterwencja())) {
			sekcja19.getPkt1().getOpcje().get(3).setWybrana(true);
			sekcja19.getPkt1().getOpcje().get(3).setTekst(karta.getInnaInterwencja());
		}
		
		if (karta.isCzySpecjalistycznyOsrodekWsparcia()) {
			sekcja19.getPkt2().getOpcje().get(0).setWybrana(true);
		}
		if (karta.isCzyOsrodekWsparcia()) {
			sekcja19.getPkt2().getOpcje().get(1).setWybrana(true);
		}
		if (karta.isCzyOsrodekInterwencjiKryzysowej()) {
			sekcja19.getPkt2().getOpcje().get(2).setWybrana(true);
		}
		if (karta.isCzyDomDlaMatek()) {
			sekcja19.getPkt2().getOpcje().get(3).setWybrana(true);
		}
		if (karta.isCzySzpital()) {
			sekcja19.getPkt2().getOpcje().get(4).setWybrana(true);
		}
		if (StringUtils.isNotEmpty(karta.getInneMiejscePobytuOpis())) {
			sekcja19.getPkt2().getOpcje().get(5).setWybrana(true);
			sekcja19.getPkt2().getOpcje().get(5).setTekst(karta.getInneMiejscePobytuOpis());
		}
		
		// Points 3 to 5 get text only when the card value is non-empty; otherwise they stay as
		// constructed.
		if (StringUtils.isNotEmpty(karta.getDzialaniaPomocDzieciomOpis())) {
			sekcja19.getPkt3().setTekst(karta.getDzialaniaPomocDzieciomOpis());
		}
		if (StringUtils.isNotEmpty(karta.getPrzekazanieInformacjiWlascOrganom())) {
			sekcja19.getPkt4().setTekst(karta.getPrzekazanieInformacjiWlascOrganom());
		}
		if (StringUtils.isNotEmpty(karta.getInneDzialania())) {
			sekcja19.getPkt5().setTekst(karta.getInneDzialania());
		}
		
		return sekcja19;
	}
	
	/**
	 * An empty or null assessment leaves the text unset rather than writing an empty value.
	 */
	public SekcjaTekst sekcja20(ParametryImportu p) {
		Karta karta = p.getKarta();
		SekcjaTekst st = new SekcjaTekst();
		if (StringUtils.isNotEmpty(karta.getOcenaSytuacji())) {
			st.setTekst(karta.getOcenaSytuacji());
		}
		return st;
	}
	
	/**
	 * Same rule as section 20, applied to the additional information.
	 */
	public SekcjaTekst sekcja21(ParametryImportu p) {
		Karta karta = p.getKarta();
		SekcjaTekst st = new SekcjaTekst();
		if (StringUtils.isNotEmpty(karta.getDodatkoweInformacje())) {
			st.setTekst(karta.getDodatkoweInformacje());
		}
		return st;
	}

}
