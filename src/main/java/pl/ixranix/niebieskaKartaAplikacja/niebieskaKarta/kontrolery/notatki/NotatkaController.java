/*
 * Shows, saves and deletes one note addressed by the id in the path. The osoba request parameter
 * carries the person the user came from, so the save and delete redirects return to that person's
 * note list. The notatka() method puts the loaded note into the model before each handler, so the
 * POST binds form fields onto the stored note rather than onto a fresh object. A successful save
 * or delete also writes a journal event with the note's title and leaves a flash message for the
 * redirected page.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.notatki;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.notatka.Notatka;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.NotatkaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;

@Controller
@RequestMapping("/notatki/{id}")
public class NotatkaController {

	@Autowired
	private NotatkaService notatkaService;

	@Autowired
	private ZdarzenieService zdarzenieService;

	@Breadcrumbs({
	    	@Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
	    	@Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
	    	@Breadcrumb(name = "NOTATKI", url = "/notatki/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
	    	@Breadcrumb(name = "NOTATKA"),
	})
	@GetMapping
	public String edycja(@PathVariable("id") Notatka notatka, @RequestParam("osoba") Osoba osoba, Model model) {
		model.addAttribute("notatka", notatka);
		model.addAttribute("osoba", osoba);
		// The same view is shown again by zapisz after a failed POST, which also puts osoba back
		// into the model.
		return "notatki/notatka";
	}

	@GetMapping("/usun")
	public String usun(@PathVariable("id") Notatka notatka, @RequestParam("osoba") Osoba osoba, RedirectAttributes redirectAttributes) {
		notatkaService.usun(notatka);
		// The title is read from the in-memory entity after deletion, so the event still records
		// which note was removed.
		zdarzenieService.zapisz(Zdarzenie.Obiekt.NOTATKA, Zdarzenie.Operacja.USUNIECIE, String.format("opis: %s", notatka.getTytul()));
		redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Usunięto poprawnie.");
		return "redirect:/spring/notatki/lista?osoba=" + osoba.getId();
	}

	/**
	 * Runs before every handler in this controller. For zapisz it supplies the existing note, and
	 * request parameters are then bound onto it.
	 */
	@ModelAttribute("notatka")
	public Notatka notatka(@PathVariable("id") Notatka notatka) {
		return notatka;
	}

	@Breadcrumbs({
    	@Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
    	@Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
    	@Breadcrumb(name = "NOTATKI", url = "/notatki/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
    	@Breadcrumb(name = "NOTATKA"),
	})
	@PostMapping
	public String zapisz(@Valid @ModelAttribute("notatka") Notatka notatka, BindingResult result, @RequestParam("osoba") Osoba osoba, Model model, RedirectAttributes redirectAttributes) {
		// Title and body are checked by hand in addition to @Valid, and both checks always run.
		// They use the same message key, so a form missing both shows only the body message.
		// rejectValue with an empty field name marks the result as failed, so the branch below
		// catches it.
		if (notatka.getTytul() == null || notatka.getTytul().isEmpty()) {
			model.addAttribute(Message.ERROR.type(), "Nie podano tytułu notatki");
			result.rejectValue("", "brak tytułu");
		}
		if (notatka.getTresc() == null || notatka.getTresc().isEmpty()) {
			model.addAttribute(Message.ERROR.type(), "Nie podano treści notatki");
			result.rejectValue("", "brak tresci");
		}
		// On any error, from bean validation or from the manual checks, nothing is persisted and
		// the form is rendered again with osoba restored for the view.
		if(result.hasErrors()) {
			model.addAttribute("osoba", osoba);
			return "notatki/notatka";
		}
		notatkaService.zapisz(notatka);
		zdarzenieService.zapisz(Zdarzenie.Obiekt.NOTATKA, Zdarzenie.Operacja.MODYFIKACJA, String.format("opis: %s", notatka.getTytul()));
		redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
		return "redirect:/spring/notatki/lista?osoba=" + osoba.getId();
	}

}
