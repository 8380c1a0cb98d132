/*
 * Creates, edits and deletes reminders (Monit) attached to a note. The GET handlers build or load
 * a Monit and fill the notatka_monit form with the note, the person and the list of priorities.
 * One POST handler serves both the new and the edit URL: it checks the object with MonitValidator,
 * then inserts or updates it through MonitDAO. After a save or delete attempt, the user is
 * redirected to the note list of the person given by idOsoby, with a flash message.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.notatki;

import lombok.extern.log4j.Log4j2;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.MonitDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.notatka.Notatka;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.ErrorsPrinter;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.MonitValidator;

@Controller
@RequestMapping("/notatki/{idNotatki}/monit")
@Log4j2
public class NotatkaMonitController {

	@Autowired
	private MonitValidator monitValidator;
	
	@Autowired
	private MonitDAO monitDAO;
	
	@Breadcrumbs({
		    @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
		    @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{idOsoby}/panel", dynamic = "idOsoby", visibleIf = OsobaNotNull.class),
			@Breadcrumb(name = "LISTA NOTATEK", url = "/notatki/lista?osoba={idOsoby}", dynamic = "idOsoby"),
			@Breadcrumb(name = "MONIT DOTYCZĄCY NOTATKI")
	})
	@GetMapping
	public String nowy(@PathVariable("idNotatki") Notatka notatka, @RequestParam("idOsoby") Osoba osoba, Model model) {
		// Links the unsaved reminder to the note from the path, so the form starts with that
		// association and no id.
		final Monit monit = new Monit();
		monit.setNotatka(notatka);
		model.addAttribute("notatka", notatka);
		model.addAttribute("monit", monit);
		model.addAttribute("osoba", osoba);
		// All Priorytet constants are passed so the view can offer them as choices.
		model.addAttribute("priorytety", Monit.Priorytet.values());
		return "notatki/notatka_monit";
	}

	@Breadcrumbs({
		    @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
		    @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{idOsoby}/panel", dynamic = "idOsoby", visibleIf = OsobaNotNull.class),
			@Breadcrumb(name = "LISTA NOTATEK", url = "/notatki/lista?osoba={idOsoby}", dynamic = "idOsoby"),
			@Breadcrumb(name = "MONIT DOTYCZĄCY NOTATKI")
	})
	@GetMapping("/{idMonitu}")
	public String edycja(@PathVariable("idNotatki") Notatka notatka, @PathVariable("idMonitu") Monit monit, @RequestParam("idOsoby") Osoba osoba, Model model) {
		model.addAttribute("notatka", notatka);
		model.addAttribute("monit", monit);
		model.addAttribute("osoba", osoba);
		model.addAttribute("priorytety", Monit.Priorytet.values());
		return "notatki/notatka_monit";
	}

	@Breadcrumbs({
		    @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
		    @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{idOsoby}/panel", dynamic = "idOsoby", visibleIf = OsobaNotNull.class),
			@Breadcrumb(name = "LISTA NOTATEK", url = "/notatki/lista?osoba={idOsoby}", dynamic = "idOsoby"),
			@Breadcrumb(name = "MONIT DOTYCZĄCY NOTATKI")
	})
	@PostMapping({ "", "/{idMonitu}" })
	public String zapisz(@ModelAttribute("monit") Monit monit, BindingResult bindingResult, @PathVariable("idNotatki") Notatka notatka, @RequestParam("idOsoby") Osoba osoba, Model model, RedirectAttributes redirectAttributes) {
		// No @ModelAttribute method exists here, so the monit is a new object bound from request
		// fields. No @Valid is used either, so MonitValidator is the only check before saving.
		monitValidator.validate(monit, bindingResult);
		// A rendered view, unlike a redirect, needs notatka, osoba and the priorities again, so
		// the whole form model is rebuilt. Only global errors are turned into the message text.
		if(bindingResult.hasErrors()) {
			model.addAttribute("notatka", notatka);
			model.addAttribute("osoba", osoba);
			model.addAttribute("monit", monit);
			model.addAttribute("priorytety", Monit.Priorytet.values());
			model.addAttribute(Message.ERROR.type(), ErrorsPrinter.print(bindingResult.getGlobalErrors()));
			return "notatki/notatka_monit";
		}
		try {
			// A null id means the reminder has not been stored yet, so it is inserted; otherwise
			// the existing record is updated.
			if(monit.getId() == null) {
				monitDAO.zapisz(monit);
			} else {
				monitDAO.aktualizuj(monit);
			}
		} catch (Exception e) {
			// Any failure from the DAO is logged by its message only and reported as a flash
			// error. The redirect target is the same as on success.
			log.error(e.getMessage());
			redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Nie udało się zapisać monitu");
			return "redirect:/spring/notatki/lista?osoba=" + osoba.getId();
		}
		redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Monit poprawnie zapisany");
		return "redirect:/spring/notatki/lista?osoba=" + osoba.getId();
	}

	/**
	 * Deletion is reached by a plain GET on the reminder's URL.
	 */
	@GetMapping("/{idMonitu}/usun")
	public String usun(@PathVariable("idMonitu") Monit monit, @RequestParam("idOsoby") Osoba osoba, RedirectAttributes redirectAttributes) {
		try {
			// Only the reminder and the person are read here; the note id in the path is not used.
			monitDAO.usun(monit);
		} catch (Exception e) {
			log.error(e.getMessage());
			redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Nie udało się usunąć monitu");
			return "redirect:/spring/notatki/lista?osoba=" + osoba.getId();
		}
		redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Monit poprawnie usunięty");
		return "redirect:/spring/notatki/lista?osoba=" + osoba.getId();
	}

}
