/*
 * Spring MVC controller for the header data of an existing type B card, identified by the path id
 * that Spring converts into a Karta. The GET handler maps the entity to a DTO and fills the
 * metryczka view with the service's model. The POST handler validates the submitted DTO and
 * re-renders the view when there are errors. Otherwise it merges the DTO into the loaded card,
 * updates it and redirects to that card's XML page. Reading is allowed to holders of a read-all or
 * read-type-B role, or to the card's own submitter; writing needs the worker and type B write
 * roles.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906.b;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906.KartaV20230906Validator;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906.KartaV20230906Zapis;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.KartaDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.security.ZalogowanyPracownik;

@Controller
@RequestMapping("/karty/v20230906/b/{id}")
public class KartaBV20230906Controller {

	@Autowired private KartaBV20230906Service kartaBV20230906Service;
	@Autowired private KartaV20230906Validator kartaV20230906Validator;
	@Autowired private KartaV20230906Zapis kartaV20230906Zapis;
	@Autowired private KartaDtoMapper kartaMapper;

	/**
	 * In the access rule, the ODCZYT_TYLKO_WLASNE branch compares the card's submitter id with the
	 * principal's id, so a holder of only that role reaches just the cards they submitted.
	 */
	@Breadcrumbs({
		@Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "METRYCZKA KARTY")
	})
	@PreAuthorize("hasRole('ODCZYT_KAŻDEJ_KARTY') or hasRole('ODCZYT_KARTY_B')or (hasRole('ODCZYT_TYLKO_WLASNE') and #karta.skladajacy.id == principal.id)")
    @GetMapping
    public String edycja(@PathVariable("id") Karta karta,
						 @RequestParam("osoba") Osoba osoba,
						 Model model) {

        // The form works on a DTO built from the entity, so the view edits the DTO and not the
        // loaded Karta.
        KartaDTO kartaDTO = kartaMapper.toKartaDTO(karta);
		model.addAllAttributes(kartaBV20230906Service.uzupelnijModel(kartaDTO, osoba));
        return "karty/v20230906/b/metryczka";
    }

	@Breadcrumbs({
		@Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "METRYCZKA KARTY")
	})
	@PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_B')")
	@PostMapping
    public String zapis(@ZalogowanyPracownik Pracownik pracownik,
						@PathVariable("id") Karta karta,
						@ModelAttribute("kartaDTO") KartaDTO kartaDTO,
						BindingResult binding,
						@RequestParam("osoba") Osoba osoba,
						Model model,
						RedirectAttributes redirectAttributes) throws Exception {

		// Validator errors join any binding errors, so the single hasErrors check below covers
		// both.
		kartaV20230906Validator.walidacjaKartaB(kartaDTO).forEach(binding::addError);
		if (binding.hasErrors()) {
			// Selection lists are rebuilt for the re-rendered form, since the request carries only
			// the DTO.
			model.addAllAttributes(kartaBV20230906Service.uzupelnijModel(kartaDTO, osoba));
			return "karty/v20230906/b/metryczka";
		}
                
		// Merging into the card loaded from the path, not into a new Karta, makes this an update
		// of that card, which is why aktualizuj is called rather than zapisz.
		karta = kartaMapper.mergeToKarta(kartaDTO, karta);
		
		kartaV20230906Zapis.aktualizuj(karta, osoba, pracownik);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        // Sends the user on to the type B XML content page of the same card, keeping the person in
        // the query.
        return "redirect:/spring/karty/v20230906/b/xml/" + karta.getId() + "?osoba=" + osoba.getId();
	}

}
