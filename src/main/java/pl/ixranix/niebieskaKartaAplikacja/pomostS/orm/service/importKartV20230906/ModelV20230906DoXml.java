/*
 * Turns one imported source card into the header and the fourteen numbered section objects of the
 * target XML card. Each public method reads only from the parameter bundle: the card itself, its
 * victim, perpetrator and witness lists, and a map from source person ids to target person ids.
 * Each returns a new section object. Employee lookup, person details, yes/no options, forms of
 * violence and intervention actions are delegated to the injected helper. No field other than the
 * helper is read or written, so the methods can be called in any order and each result stands
 * alone.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.importKartV20230906;

import com.google.common.base.MoreObjects;

import java.math.BigInteger;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Karta;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.ImportKartV20230906.ParametryImportu;
import pl.ixranix.niebieska_karta.typydanych.v2.OpcjaTakNieNieUstalonoType;
import pl.ixranix.niebieska_karta.typydanych.v2.OpcjaTakNieType;
import pl.ixranix.niebieska_karta.typydanych.v2.OsobaDaneSzczegoloweType;
import pl.ixranix.niebieska_karta.v20230906.MetryczkaType;
import pl.ixranix.niebieska_karta.v20230906.a.InformacjaOOsobieDoznajacejPrzemocyType;
import pl.ixranix.niebieska_karta.v20230906.a.Sekcja1;
import pl.ixranix.niebieska_karta.v20230906.a.Sekcja10;
import pl.ixranix.niebieska_karta.v20230906.a.Sekcja11;
import pl.ixranix.niebieska_karta.v20230906.a.Sekcja12;
import pl.ixranix.niebieska_karta.v20230906.a.Sekcja13;
import pl.ixranix.niebieska_karta.v20230906.a.Sekcja14;
import pl.ixranix.niebieska_karta.v20230906.a.Sekcja2;
import pl.ixranix.niebieska_karta.v20230906.a.Sekcja3;
import pl.ixranix.niebieska_karta.v20230906.a.Sekcja4;
import pl.ixranix.niebieska_karta.v20230906.a.Sekcja5;
import pl.ixranix.niebieska_karta.v20230906.a.Sekcja6;
import pl.ixranix.niebieska_karta.v20230906.a.Sekcja7;
import pl.ixranix.niebieska_karta.v20230906.a.Sekcja8;
import pl.ixranix.niebieska_karta.v20230906.a.Sekcja9;
import pl.ixranix.niebieska_karta.v20230906.slowniki.PodmiotWszczynajacyProcedure;

@Service
public class ModelV20230906DoXml {

	/**
	 * Field-injected by Spring and used by most methods here, so an instance built with plain new
	 * would fail at its first helper call.
	 */
	@Autowired
	private ImportV20230906KartHelper importKartAHelper;

	public MetryczkaType metryczka(ParametryImportu parametry) {
		// The helper resolves the entering employee from the card, and that employee's basic data
		// becomes the filling person. The form date is the situation description date, not the
		// receipt date set next.
		Pracownik pracownikWprowadzajacyKarte = importKartAHelper.ustalPracownikaPoIdPomost(parametry.getKarta());
		Karta karta = parametry.getKarta();

		MetryczkaType metryczka = new MetryczkaType();
		metryczka.setData(karta.getDataOpisuSytuacji());
		metryczka.setDataWplyniecia(karta.getDataWplywu());
		metryczka.setOsobaWypelniajaca(importKartAHelper.osobaDanePodstawowe(pracownikWprowadzajacyKarte));
		return metryczka;
	}

	public Sekcja1 sekcja1(ParametryImportu parametry) {
		// Each victim is converted with the same id map as every other section, so the ids written
		// here match the victim ids in sections 5 and 9. List order is kept, and no victims gives
		// an empty list.
		List<OsobaDaneSzczegoloweType> ofiary = parametry.getOfiary().stream().map(o -> importKartAHelper.osobaDaneSzczegolowe(o, parametry.getMapowanieSOsobaIdNaTTOsobaId())).collect(Collectors.toList());
		return new Sekcja1().withOsobyDoznajacePrzemocy(ofiary);
	}

	public Sekcja2 sekcja2(ParametryImportu parametry) {
		// A null count of minors is written as zero, so the element is always filled: null gives 0
		// and 3 gives 3.
		BigInteger liczbaMaloletnich = BigInteger.valueOf(MoreObjects.firstNonNull(parametry.getKarta().getIleMaloletnich(), 0));
		return new Sekcja2().withLiczbaMaloletnichDoznajacychPrzemocy(liczbaMaloletnich);
	}

	public Sekcja3 sekcja3(ParametryImportu parametry) {
		List<OsobaDaneSzczegoloweType> sprawcy = parametry.getSprawcy().stream().map(o -> importKartAHelper.osobaDaneSzczegolowe(o, parametry.getMapowanieSOsobaIdNaTTOsobaId())).collect(Collectors.toList());
		return new Sekcja3().withOsobyStosujacePrzemoc(sprawcy);
	}

	public Sekcja4 sekcja4(ParametryImportu parametry) {
		return new Sekcja4().withFormyStosowanejPrzemocy(importKartAHelper.formyPrzemocy(parametry));
	}

	public Sekcja5 sekcja5(ParametryImportu parametry) {
		//---------------USZKODZENIA CIALA
		List<InformacjaOOsobieDoznajacejPrzemocyType> ofiaryUszkodzeniaCiala = new ArrayList<>();
		// One entry per victim, keyed by the victim's mapped target id, with the yes/no answer
		// taken from that victim's bodily-injury flag.
		parametry.getOfiary().forEach(
				o -> ofiaryUszkodzeniaCiala.add(new InformacjaOOsobieDoznajacejPrzemocyType().withOfiaraId(parametry.getMapowanieSOsobaIdNaTTOsobaId().get(o.getId())).withOpcjaOdpowiedzi(importKartAHelper.opcjaTakNieType(o.isCzyUszkodzeniaCiala())))
		);
		return new Sekcja5().withUszkodzeniaCiala(ofiaryUszkodzeniaCiala);
	}

	public Sekcja6 sekcja6(ParametryImportu parametry) {
		OpcjaTakNieNieUstalonoType czyBylaNK = importKartAHelper.opcjaTakNieNieUstalonoType(parametry.getKarta().getCzyBylaNiebieskaKarta());
		String gdzieNk = parametry.getKarta().getGdzieBylaNiebieskaKarta();

		// The date of an earlier card is written as text in yyyy-MM-dd form, so 5 March 2021
		// becomes "2021-03-05". A missing date stays null rather than becoming an empty string.
		String kiedyNK = parametry.getKarta().getKiedyBylaNiebieskaKarta() != null ? parametry.getKarta().getKiedyBylaNiebieskaKarta().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) : null;

		return new Sekcja6().withCzyBylaNk(czyBylaNK).withGdzieBylaNk(gdzieNk).withKiedyBylaNk(kiedyNK);

	}

	public Sekcja7 sekcja7(ParametryImportu parametry) {
		return new Sekcja7().withCzyJestNk(importKartAHelper.opcjaTakNieNieUstalonoType(parametry.getKarta().getCzyJestNiebieskaKarta()));
	}

	public Sekcja8 sekcja8(ParametryImportu parametry) {
		return new Sekcja8().withCzyJestBronPalna(importKartAHelper.opcjaTakNieNieUstalonoType(parametry.getKarta().getCzyBron()));
	}

	public Sekcja9 sekcja9(ParametryImportu parametry) {
		List<InformacjaOOsobieDoznajacejPrzemocyType> osobaCzujeSieBezpiecznie = new ArrayList<>();
		// Same per-victim pattern as section 5, but the answer comes from each victim's feels-safe
		// flag.
		parametry.getOfiary().forEach(o -> osobaCzujeSieBezpiecznie.add(new InformacjaOOsobieDoznajacejPrzemocyType().withOfiaraId(parametry.getMapowanieSOsobaIdNaTTOsobaId().get(o.getId())).withOpcjaOdpowiedzi(importKartAHelper.opcjaTakNieType(o.isCzyCzujeSieBezpieczna()))));
		return new Sekcja9().withCzyOsobaCzujeSieBezpiecznie(osobaCzujeSieBezpiecznie);
	}

	public Sekcja10 sekcja10(ParametryImportu parametry) {
		List<OsobaDaneSzczegoloweType> listaSwiadkow = parametry.getSwiadkowie().stream().map(o -> importKartAHelper.osobaDaneSzczegolowe(o, parametry.getMapowanieSOsobaIdNaTTOsobaId())).collect(Collectors.toList());

		final OpcjaTakNieType czyUstalonoSwiadkow;
		// Witnesses count as established if the card says so or if at least one witness record
		// exists. A card flagged false but with two witnesses still yields yes.
		boolean czyUstalono = parametry.getKarta().isCzySaSwiadkowie() || !listaSwiadkow.isEmpty();
		czyUstalonoSwiadkow = importKartAHelper.opcjaTakNieType(czyUstalono);

		return new Sekcja10().withCzyUstalono(czyUstalonoSwiadkow).withSwiadkowieStosowaniaPrzemocy(listaSwiadkow);
	}

	public Sekcja11 sekcja11(ParametryImportu parametry) {
		// Actions against the perpetrator are loaded by card id through the helper rather than
		// taken from the parameter lists, and the id map links them to target persons.
		return new Sekcja11().withDzialaniaWobecStosujacegoPrzemoc(importKartAHelper.dzialaniaInterwencyjneWobecSprawcy(parametry.getKarta().getId(), parametry.getMapowanieSOsobaIdNaTTOsobaId()));
	}

	public Sekcja12 sekcja12(ParametryImportu parametry) {
		// Actions toward the victim are loaded by card id through the helper in the same way,
		// mirroring section 11.
		return new Sekcja12().withDzialaniaWobecDoznajacegoPrzemocy(importKartAHelper.dzialaniaInterwencyjneWobecOfiary(parametry.getKarta().getId(), parametry.getMapowanieSOsobaIdNaTTOsobaId()));
	}

	public Sekcja13 sekcja13(ParametryImportu parametry) {
		return new Sekcja13().withDodatkoweInformacje(parametry.getKarta().getDodatkoweInformacje());
	}

	public Sekcja14 sekcja14(ParametryImportu parametry) {
		final PodmiotWszczynajacyProcedure podmiotWszczynajacyProcedure;
		// The initiating entity's code is converted to the dictionary enum with fromValue. A card
		// with no initiating entity leaves the field null instead of calling getKod on null.
		podmiotWszczynajacyProcedure = parametry.getKarta().getWszczeciePrzez() != null ? PodmiotWszczynajacyProcedure.fromValue(parametry.getKarta().getWszczeciePrzez().getKod()) : null;
		return new Sekcja14().withPodmiotWszczynajacyProcedure(podmiotWszczynajacyProcedure);
	}

}
