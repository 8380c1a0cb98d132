/*
 * Prepares the B card of a Karta entity for a view, and converts its XML content in both
 * directions. uzupelnijModel puts the B-card property set, the card, the person and a voivodeship
 * list into the Spring model. The three card-handling methods first require version V_20150120 and
 * type B. Generation and loading then put a B card from the injected kartaB into the card's
 * Karty20150120 holder, reusing an existing holder or creating a new one. Conversion expects that
 * holder and its B card to be present, trims incomplete list rows and stores the marshalled text
 * in the card's XML field.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120.b;

import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.NonNull;
import lombok.SneakyThrows;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.ui.Model;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.b.KartaBV20150120;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karty20150120;
import pl.ixranix.niebieska_karta.typydanych.v1.Wojewuf3dztwo;
import pl.ixranix.niebieska_karta.v20150120.KartaMarshaller;
import pl.ixranix.niebieska_karta.v20150120.KartaProperties;
import pl.ixranix.niebieska_karta.v20150120.b.Instytucja;
import pl.ixranix.niebieska_karta.v20150120.b.Policjant;

/**
 * Serwis serwisujący karte B.
 */
@Service
@Log4j2
public class KartaXmlBV20150120Service {

	/**
	 * Does the actual building of the B card, from the entity and employee or from stored XML
	 * text; this service only places its results into the holder.
	 */
	@Autowired
	private KartaBV20150120 kartaB;

	private static final String ERROR_NIEZGODNOSC_WERSJI = "Wersja karty jest niezgodna z formularzem XML";
	private static final String ERROR_NIEZGODNOSC_TYPU = "Typ karty jest niezgodna z formularzem XML";

	@SneakyThrows
	void uzupelnijModel(Model model, Karta karta, Osoba osoba) {
		// The attribute names are the keys the view reads, so renaming one here breaks the
		// template binding.
		model.addAttribute("propertiesB", KartaProperties.kartaBProperties());
		model.addAttribute("karta", karta);
		model.addAttribute("osoba", osoba);
		model.addAttribute("wojewodztwa", wojewodztwa());
	}

	/**
	 * Metoda ustalająca zawartość Karty B zgodnie z odpowiednim wzorcem
	 * @param karta
	 *            Obiekt encji Karta którego treść dokumentu XML zostanie wygenerowana
	 * @param pracownik
	 *            Pracownik generujący kartę, do dokumentu XML zostaną wkopiowane jego dane
	 */
	@SneakyThrows
	void generujTrescXml(@NonNull Karta karta, @NonNull Pracownik pracownik) {
		// Both checks run before anything is changed, so a card of the wrong version or type
		// throws IllegalArgumentException and leaves the entity untouched.
		walidujWersjeKarty(karta.getWersja());
		walidujTypKarty(karta.getTyp());

		// Reusing an existing holder keeps whatever else it already carries; only its B slot is
		// replaced.
		Karty20150120 kartyXML = pobierzLubUtrworzKartyXml(karta);
		kartyXML.setKartaB(kartaB.generuj(karta, pracownik));

		// Needed when the holder was newly created, since until now the entity does not reference
		// it.
		karta.setKarty20150120(kartyXML);
	}

	/**
	 * Wczytuje treść dokumentu XML przypisanego do karty.
	 * @param karta
	 *            Obiekt encji Karta którego treść dokumentu XML zostanie wczytana
	 */
	@SneakyThrows
	void wczytajTrescXml(@NonNull Karta karta) {
		walidujWersjeKarty(karta.getWersja());
		walidujTypKarty(karta.getTyp());

		Karty20150120 kartyXml = pobierzLubUtrworzKartyXml(karta);
		// Parses the entity's stored XML text, so that field must already hold a B card document.
		kartyXml.setKartaB(kartaB.wczytaj(karta.getTrescXml()));

		karta.setKarty20150120(kartyXml);
	}

	/**
	 * Metoda dokonuje konwersji karty XML na stringa, który zostanie zapisany w polu treść XML
	 * obiektu karta.
	 * @param karta
	 *            Obiekt encji Karta którego treść dokumentu XML zostanie przekonwertowana na
	 *            stringa.
	 */
	@SneakyThrows
	void konwertujKarteXmlDoString(@NonNull Karta karta) {
		walidujWersjeKarty(karta.getWersja());
		walidujTypKarty(karta.getTyp());

		// Removes, in place, every police officer missing a first name or a surname.
		// StringUtils.isEmpty treats both null and "" as empty, so a row with a name but a blank
		// surname is dropped. The chained getters require the holder, step 1 and question 6 to be
		// non-null.
		Iterables.removeIf(karta.getKarty20150120().getKartaB().getKrok1().getPytanie6().getPolicjanci(),
				policjant -> StringUtils.isEmpty(((Policjant) policjant).getImię())
						|| StringUtils.isEmpty(((Policjant) policjant).getNazwisko()));

		// Likewise removes every local institution whose name is null or empty before marshalling.
		Iterables.removeIf(
				karta.getKarty20150120().getKartaB().getKrok2().getPlacówkiUdzielającePomocy().getInstytucjeLokalne(),
				instytucja -> StringUtils.isEmpty(((Instytucja) instytucja).getNazwa()));

		// Only the B card is marshalled, not the whole holder, and the result overwrites any
		// earlier XML text on the entity.
		String trescXmlDoString = KartaMarshaller.marshal(karta.getKarty20150120().getKartaB());
		karta.setTrescXml(trescXmlDoString);
	}

	private Collection<Map.Entry<String, String>> wojewodztwa() {
		// EnumSet iterates in declaration order, so the list holds one (constant name, value) pair
		// per Wojewuf3dztwo constant in that order.
		return EnumSet.allOf(Wojewuf3dztwo.class)
				.stream()
				.map(w -> Maps.immutableEntry(w.name(), w.value()))
				.collect(Collectors.toList());
	}

	private static void walidujWersjeKarty(Karta.Wersja wersja) {
		// A null version also fails this comparison and throws.
		boolean niepooprawnaWersjaKarty = wersja != Karta.Wersja.V_20150120;
		if (niepooprawnaWersjaKarty) {
			throw new IllegalArgumentException(ERROR_NIEZGODNOSC_WERSJI);
		}
	}

	private static void walidujTypKarty(Karta.Typ typ) {
		boolean niepooprawnyTypKarty = typ != Karta.Typ.B;
		if (niepooprawnyTypKarty) {
			throw new IllegalArgumentException(ERROR_NIEZGODNOSC_TYPU);
		}
	}

	private static Karty20150120 pobierzLubUtrworzKartyXml(Karta karta) {
		// Returns the card's existing holder, or a new empty one that the caller must attach.
		return karta.getKarty20150120() != null ? karta.getKarty20150120() : new Karty20150120();
	}
}
