/*
 * Creates a new proceeding for a given person in two steps. The GET handler prepares an empty DTO
 * whose number is pre-filled by AutonumeracjaService, and adds the threat values, the person and
 * the staff list for the shared postepowanie form. The POST handler converts the submitted number
 * back with parsujNr, builds a fresh entity tied to the person, copies the DTO into it and saves
 * it. It then sets up a reminder from the resulting stage, records a creation event, and redirects
 * to that person's proceedings list with a success message.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.postepowanie;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Autonumeracja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.PostepowanieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.PracownikService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.AutonumeracjaService;

@Controller
@RequestMapping("/postepowania")
public class NowePostepowanieController {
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

	@Autowired
	private AutonumeracjaService autonumeracjaService;


	/**
	 * Here osoba is a required parameter, unlike in the edit controller, so a request without it
	 * fails parameter binding before the method runs. The third crumb links back to that person's
	 * list.
	 */
	@Breadcrumbs({
			@Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
			@Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
			@Breadcrumb(name = "LISTA POSTĘPOWAŃ", url = "/postepowania/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
			@Breadcrumb(name = "POSTĘPOWANIE PRZED PROCEDURĄ")
	})
	@GetMapping("/nowe")
	public String nowePostepowanie(@RequestParam("osoba") Osoba osoba, Model model) {
		PostepowanieDTO postepowanieDTO = new PostepowanieDTO();
		// The form's number comes from uzupelnijNr for the POSTEPOWANIE object type. The POST
		// handler passes the submitted text through parsujNr with the same type before it reaches
		// the entity.
		postepowanieDTO.setNumer(autonumeracjaService.uzupelnijNr(Autonumeracja.Obiekt.POSTEPOWANIE));
		model.addAttribute("postepowanieDTO", postepowanieDTO);
		model.addAttribute("listaZagrozen", Postepowanie.Zagrozenie.values());
		model.addAttribute("osoba", osoba);
		model.addAttribute("pracownicyDTO", pracownikService.listaPracownikowDTO());
		return "/postepowania/postepowanie";
	}

	/**
	 * Also requires the osoba parameter alongside the bound form fields.
	 */
	@PostMapping
	public String zapisz(@ModelAttribute("postepowanieDTO") PostepowanieDTO postepowanieDTO, @RequestParam("osoba") Osoba osoba,
						 HttpServletRequest request, RedirectAttributes redirectAttributes) {
		postepowanieDTO.setNumer(autonumeracjaService.parsujNr(Autonumeracja.Obiekt.POSTEPOWANIE, postepowanieDTO.getNumer()));
		Postepowanie postepowanie = new Postepowanie();
		// The victim is set before the DTO is merged, so the mapper receives an entity that is
		// already linked to the person.
		postepowanie.setOfiara(osoba);
		postepowanieMapper.mergeToPostepowanie(postepowanie, postepowanieDTO);
		postepowanieDAO.zapisz(postepowanie);
		// The reminder stage is derived only after the save, from both the entity and the
		// submitted DTO, and ustalMonit also receives the current request.
		PostepowanieEtap postepowanieEtap = postepowanieService.postepowanieEtapDoZapisuMonitu(postepowanie, postepowanieDTO);
		postepowanieService.ustalMonit(postepowanieEtap, request);
		zdarzenieService.zapisz(Zdarzenie.Obiekt.POSTEPOWANIE, Zdarzenie.Operacja.UTWORZENIE, String.format("postępowanie osoby %s", osoba.getImieNazwisko()));
		redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
		// The person id goes straight into the redirect URL, so the list opens in its per-person
		// mode. The success text is carried across the redirect as a flash attribute.
		return "redirect:/spring/postepowania/lista?osoba=" + osoba.getId();
	}
}
