/*
 * Serves a page that shows one person's data as the person using violence, laid into one of three
 * card forms chosen by the widok request parameter. Each handler converts the person into one
 * shared schema object through the private helper. It then wraps that object in the section the
 * form uses for the aggressor, places the form in a Karty20150120 holder inside a new card entity
 * of the matching type, and renders the same template. The voivodeship list is added to the model
 * on every request.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Adres;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karty20150120;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Wojewodztwo;
import pl.ixranix.niebieska_karta.typydanych.v1.Wojewuf3dztwo;
import pl.ixranix.niebieska_karta.v20150120.a.Karta;
import pl.ixranix.niebieska_karta.v20150120.a.Sekcja3;
import pl.ixranix.niebieska_karta.v20150120.d.Sekcja1;

@Controller
@RequestMapping("/agresorzy/{id}")
public class DaneAgresoraController {

	/**
	 * Copies the name, birth date and place, and the home address with phones into the schema
	 * object. Birth fields stay unset when the person has no birth record. The home address is
	 * read without a null check, so the person must have one.
	 */
	private Sekcja1.OsobaStosujePrzemoc getDaneAgresora(Osoba osoba) {
		Sekcja1.OsobaStosujePrzemoc _osobaStosujePrzemoc = new Sekcja1.OsobaStosujePrzemoc();
		_osobaStosujePrzemoc.setImię(osoba.getImie());
		_osobaStosujePrzemoc.setNazwisko(osoba.getNazwisko());

		if (osoba.getUrodziny() != null) {
			_osobaStosujePrzemoc.setDataUrodzenia(osoba.getUrodziny().getData());
			_osobaStosujePrzemoc.setMiejsceUrodzenia(osoba.getUrodziny().getMiejsce());
		}

		Adres _adres = osoba.getAdresZamieszkania();
		pl.ixranix.niebieska_karta.typydanych.v1.Adres _adresKarta = new pl.ixranix.niebieska_karta.typydanych.v1.Adres();
		_adresKarta.setKodPocztowy(_adres.getKodPocztowy());
		_adresKarta.setMiejscowość(_adres.getMiejscowosc());
		_adresKarta.setUlica(_adres.getUlica());
		_adresKarta.setNrDomu(_adres.getNrDomu());
		_adresKarta.setNrMieszkania(_adres.getNrLokalu());

		// The app's voivodeship is mapped to the schema enum by the entity type's own converter.
		final Wojewuf3dztwo w = Wojewodztwo.wojewodztwoDoXml(_adres.getWojewodztwo());
		_adresKarta.setWojewództwo(w);

		// All of the person's phones travel as one string on the residence address.
		String telefony = osoba.getAllTelefony();

		_adresKarta.setTelefon(telefony);

		_osobaStosujePrzemoc.setMiejsceZamieszkania(_adresKarta);

		return _osobaStosujePrzemoc;
	}

	/**
	 * Runs before every handler in this controller. It lists each voivodeship constant as a pair
	 * of constant name and schema value, in the enum's declaration order.
	 */
	@ModelAttribute("wojewodztwa")
	public Collection<Map.Entry<String, String>> wojewodztwa() {
		return EnumSet.allOf(Wojewuf3dztwo.class).stream().map(w -> Maps.immutableEntry(w.name(), w.value()))
				.collect(Collectors.toList());
	}

	/**
	 * Chosen when the query holds widok=daneAgresoraA, with the person taken from the id path
	 * segment. In form A the aggressor sits in section 3.
	 */
	@GetMapping(params = { "widok=daneAgresoraA" })
	public ModelAndView daneAgresoraA(@PathVariable("id") Osoba osoba) {
		Sekcja1.OsobaStosujePrzemoc agresor = getDaneAgresora(osoba);

		Sekcja3 sekcja3 = new Sekcja3();
		sekcja3.setOsobaStosujePrzemoc(agresor);
		Karta kartaXML_A = new Karta();
		kartaXML_A.setSekcja3(sekcja3);

		Karty20150120 kartyXML = new Karty20150120();
		kartyXML.setKartaA(kartaXML_A);

		// The card entity is built only for display here, and nothing in this controller stores
		// it.
		pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta karta = new pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta();
		karta.setTyp(pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta.Typ.A);
		karta.setKarty20150120(kartyXML);

		return new ModelAndView("karty/v20150120/utils/daneAgresora", "karta", karta);
	}

	/**
	 * Works like the A variant but builds form C. Its section 3 is a separate class from form A's,
	 * yet it takes the same aggressor object.
	 */
	@GetMapping(params = { "widok=daneAgresoraC" })
	public ModelAndView daneAgresoraC(@PathVariable("id") Osoba osoba) {
		Sekcja1.OsobaStosujePrzemoc agresor = getDaneAgresora(osoba);

		pl.ixranix.niebieska_karta.v20150120.c.Sekcja3 sekcja3 = new pl.ixranix.niebieska_karta.v20150120.c.Sekcja3();
		sekcja3.setOsobaStosujePrzemoc(agresor);
		pl.ixranix.niebieska_karta.v20150120.c.Karta kartaXML_C = new pl.ixranix.niebieska_karta.v20150120.c.Karta();
		kartaXML_C.setSekcja3(sekcja3);

		Karty20150120 kartyXML = new Karty20150120();
		kartyXML.setKartaC(kartaXML_C);

		pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta karta = new pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta();
		karta.setTyp(pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta.Typ.C);
		karta.setKarty20150120(kartyXML);

		return new ModelAndView("karty/v20150120/utils/daneAgresora", "karta", karta);
	}

	/**
	 * For form D the aggressor goes into section 1 rather than section 3.
	 */
	@GetMapping(params = { "widok=daneAgresoraD" })
	public ModelAndView daneAgresoraD(@PathVariable("id") Osoba osoba) {
		Sekcja1.OsobaStosujePrzemoc agresor = getDaneAgresora(osoba);

		Sekcja1 sekcja1 = new Sekcja1();
		sekcja1.setOsobaStosujePrzemoc(agresor);
		pl.ixranix.niebieska_karta.v20150120.d.Karta kartaXML_D = new pl.ixranix.niebieska_karta.v20150120.d.Karta();
		kartaXML_D.setSekcja1(sekcja1);

		Karty20150120 kartyXML = new Karty20150120();
		kartyXML.setKartaD(kartaXML_D);

		pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta karta = new pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta();
		karta.setTyp(pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta.Typ.D);
		karta.setKarty20150120(kartyXML);

		return new ModelAndView("karty/v20150120/utils/daneAgresora", "karta", karta);
	}
}
