/*
 * Serves creation of a new B card under /karty/v20150120/b, and both endpoints require the
 * ROLA_PRACOWNIK and ZAPIS_KARTY_B roles. GET /nowa first requires that the person already has an
 * A card, otherwise it redirects to that person's card list with a flash error. It then asks the
 * B-card service for a new DTO, fills the model and shows the metryczka form. POST runs the B-card
 * validator into the binding result, and on errors re-renders the same form with the submitted
 * data. Otherwise it maps the DTO onto a new Karta, saves it with the person and the logged-in
 * employee, and redirects to the card's XML page.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120.b;

import java.io.IOException;

import javax.validation.ValidationException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.StringTrimmerEditor;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120.KartaV20150120Validator;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120.KartaV20150120Zapis;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.KartaDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.karty.KartaService;
import pl.ixranix.niebieskaKartaAplikacja.security.ZalogowanyPracownik;

/**
 * Kontroler służący do tworzenia nowej karty B.
 */
@Controller
@RequestMapping("/karty/v20150120/b")
public class NowaKartaBV20150120Controller {

	@Autowired
	private KartaBV20150120Service kartaBV20150120Service;

	@Autowired
	private KartaV20150120Validator kartaV20150120Validator;

	@Autowired
	private KartaService kartaService;

	@Autowired
	private KartaV20150120Zapis kartaV20150120Zapis;

	@Autowired
	private KartaDtoMapper kartaMapper;

	@InitBinder
	public void initBinder(WebDataBinder binder) {
		// Trims whitespace from every bound String field; the false argument keeps blank input as
		// an empty string instead of turning it into null.
		binder.registerCustomEditor(String.class, new StringTrimmerEditor(false));
	}

	@Breadcrumbs({
			// The three linked crumbs are shown only when the OsobaNotNull predicate holds, and
			// their placeholders are filled from the named dynamic values.
			@Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
			@Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
			@Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
			@Breadcrumb(name = "METRYCZKA KARTY"),
	})
	@PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_B')")
	@GetMapping("/nowa")
	public String nowa(@ZalogowanyPracownik Pracownik pracownik, @RequestParam("osoba") Osoba osoba, Model model,
			RedirectAttributes redirectAttributes)
			throws IOException {

		// Throwing and catching locally sends the missing-A-card case down the same redirect path
		// as any other ValidationException raised in this block.
		try {
			boolean brakKartyA = !kartaService.osobaMaKarteA(osoba);
			if (brakKartyA) {
				throw new ValidationException("Aby dodać kartę B, C lub D musi wcześniej istnieć karta A");
			}
		} catch (ValidationException e) {
			// A flash attribute outlives the redirect, so the list page can show the message once.
			redirectAttributes.addFlashAttribute(Message.ERROR.type(), e.getMessage());
			// For example, a person with id 42 is sent to redirect:/spring/karty/lista?osoba=42.
			return "redirect:/spring/karty/lista?osoba=" + osoba.getId();
		}

		// Any failure while building the new card is reported as an error attribute on the same
		// form view instead of propagating, so the page still renders, possibly without the card
		// attributes.
		try {
			KartaDTO kartaDTO = kartaBV20150120Service.nowaKarta(osoba, pracownik);
			kartaBV20150120Service.uzuapelnijModelKartaB(model, kartaDTO, osoba);
		} catch (Exception e) {
			model.addAttribute(Message.ERROR.type(), "wystąpił błąd podczas wczytywania zawartości karty: " + e.getMessage());
		}

		return "karty/v20150120/b/metryczka";
	}

	@Breadcrumbs({
			@Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
			@Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
			@Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
			@Breadcrumb(name = "METRYCZKA KARTY"),
	})
	@PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_B')")
	@PostMapping
	public String zapisz(@ZalogowanyPracownik Pracownik pracownik,
			@ModelAttribute("kartaDTO") KartaDTO kartaDTO,
			BindingResult binding,
			@RequestParam("osoba") Osoba osoba,
			Model model,
			RedirectAttributes redirectAttributes) throws Exception {

		// Each validator error is added to the same BindingResult, so hasErrors below covers both
		// data-binding errors and business-rule errors.
		kartaV20150120Validator
				.walidacjaKartaB(kartaDTO)
				.forEach(binding::addError);

		if (binding.hasErrors()) {
			// The model is refilled from the submitted DTO, so the user's input reappears next to
			// the error messages.
			kartaBV20150120Service.uzuapelnijModelKartaB(model, kartaDTO, osoba);
			return "karty/v20150120/b/metryczka";
		}

		// Merging onto a blank entity means the saved card holds only what the form submitted and
		// the mapper copies.
		Karta karta = kartaMapper.mergeToKarta(kartaDTO, new Karta());

		// The redirect reads karta.getId() after this call, so saving must come first. For
		// example, card 7 for person 42 leads to
		// redirect:/spring/karty/v20150120/b/xml/7?osoba=42.
		kartaV20150120Zapis.zapisz(karta, osoba, pracownik);
		redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
		return "redirect:/spring/karty/v20150120/b/xml/" + karta.getId() + "?osoba=" + osoba.getId();
	}

}
