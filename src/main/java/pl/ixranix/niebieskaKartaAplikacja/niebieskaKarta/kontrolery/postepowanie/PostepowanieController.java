/*
 * Handles an existing proceeding addressed by the id path segment, which is bound to a
 * Postepowanie entity before each handler runs. GET shows the shared form, filled from the entity
 * through the DTO mapper. The /usun path deletes the entity. POST merges the submitted DTO into
 * it, updates it and refreshes its reminder. Both delete and update record an event naming the
 * victim and redirect to the proceedings list with a flash message. The optional osoba parameter
 * is passed through so that the redirect can return to that person's list.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.postepowanie;

import javax.servlet.http.HttpServletRequest;

import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PostepowanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.PostepowanieDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.Postepowanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.PostepowanieDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.PostepowanieEtap;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.PostepowanieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.PracownikService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;

@Log4j2
@Controller
@RequestMapping("/postepowania/{id}")
public class PostepowanieController {
	@Autowired
	private PostepowanieDAO postepowanieDAO;

	@Autowired
	private ZdarzenieService zdarzenieService;

	@Autowired
	private PostepowanieDtoMapper postepowanieMapper;

	@Autowired
	private PracownikService pracownikService;

	@Autowired
	private PostepowanieService postepowanieService;


	/**
	 * Uses the same view and model keys as the creation form, but the DTO comes from
	 * toPostepowanieDTO, so the form shows the stored number as mapped rather than a newly
	 * generated one.
	 */
	@Breadcrumbs({
			@Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
			@Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
			@Breadcrumb(name = "LISTA POSTĘPOWAŃ", url = "/postepowania/lista?osoba={osoba}", dynamic = "osoba"),
			@Breadcrumb(name = "POSTĘPOWANIE PRZED PROCEDURĄ")
	})
	@GetMapping
	public String edytuj(@PathVariable("id") Postepowanie postepowanie, @RequestParam(value = "osoba", required = false) Osoba osoba, Model model) {
		model.addAttribute("postepowanieDTO", postepowanieMapper.toPostepowanieDTO(postepowanie));
		model.addAttribute("listaZagrozen", Postepowanie.Zagrozenie.values());
		// Since osoba is optional here, the model gets that key only when the parameter was sent.
		if (osoba != null) model.addAttribute("osoba", osoba);
		model.addAttribute("pracownicyDTO", pracownikService.listaPracownikowDTO());
		return "/postepowania/postepowanie";
	}

	@GetMapping("/usun")
	public String usun(@PathVariable("id") Postepowanie postepowanie,
					   @RequestParam(value = "osoba", required = false) Osoba osoba,
					   RedirectAttributes redirectAttributes) {
		// The event text is built from the entity object after usun has already run on it.
		postepowanieDAO.usun(postepowanie);
		zdarzenieService.zapisz(Zdarzenie.Obiekt.POSTEPOWANIE, Zdarzenie.Operacja.USUNIECIE, String.format("postępowanie osoby %s", postepowanie.getOfiara().getImieNazwisko()));
		redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Spotkanie zostało poprawnie usunięte");

		// On RedirectAttributes, addAttribute becomes a query parameter: for example, id 42 gives
		// /spring/postepowania/lista?osoba=42 and the per-person list. Without osoba the redirect
		// lands on the list of all proceedings.
		if (osoba != null) redirectAttributes.addAttribute("osoba", osoba.getId());
		return "redirect:/spring/postepowania/lista";
	}

	@PostMapping
	public String zapisz(@PathVariable("id") Postepowanie postepowanie,
						 @ModelAttribute("postepowanieDTO") PostepowanieDTO postepowanieDTO,
						 @RequestParam(value = "osoba", required = false) Osoba osoba,
						 HttpServletRequest request,
						 RedirectAttributes redirectAttributes) {

		// Any exception from the merge, update, reminder or event step is logged with its stack
		// trace and rethrown as IllegalStateException. As a result, the success message and
		// redirect below happen only when all four steps finish.
		try {
			postepowanieMapper.mergeToPostepowanie(postepowanie, postepowanieDTO);
			postepowanieDAO.aktualizuj(postepowanie);
			// As in creation, the reminder stage is derived after the entity has been written,
			// here with aktualizuj instead of zapisz.
			PostepowanieEtap postepowanieEtap = postepowanieService.postepowanieEtapDoZapisuMonitu(postepowanie, postepowanieDTO);
			postepowanieService.ustalMonit(postepowanieEtap, request);
			zdarzenieService.zapisz(Zdarzenie.Obiekt.POSTEPOWANIE, Zdarzenie.Operacja.MODYFIKACJA, String.format("postępowanie osoby %s", postepowanie.getOfiara().getImieNazwisko()));

		} catch (Exception e) {
			log.error(e, e);
			throw new IllegalStateException("Nie udało się zapisać postępowania", e);
		}

		redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");

		if (osoba != null) redirectAttributes.addAttribute("osoba", osoba.getId());
		return "redirect:/spring/postepowania/lista";
	}
}
