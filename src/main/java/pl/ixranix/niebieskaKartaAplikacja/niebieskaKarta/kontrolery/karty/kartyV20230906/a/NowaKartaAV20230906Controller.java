/*
 * Spring MVC controller that opens a new type A card header form for a person and saves it. The
 * GET handler asks the service for a fresh DTO and the model attributes the metryczka view needs.
 * The POST handler validates the submitted DTO and re-renders the same view with a rebuilt model
 * when there are errors. Otherwise it copies the DTO into a new Karta, stores it and redirects to
 * the card's XML page. Both handlers need the worker role plus the type A write role, and Spring
 * converts the osoba request parameter into an Osoba.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906.a;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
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
@RequestMapping("/karty/v20230906/a")
public class NowaKartaAV20230906Controller {

	@Autowired private KartaAV20230906Service kartaAV20230906Service;
	@Autowired private KartaV20230906Validator kartaV20230906Validator;
	@Autowired private KartaV20230906Zapis kartaV20230906Zapis;
	@Autowired private KartaDtoMapper kartaMapper;

	/**
	 * The first three links are shown under the OsobaNotNull condition and take their placeholder
	 * from the named dynamic value; the last entry is the current page and has no url.
	 */
	@Breadcrumbs({
		@Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "METRYCZKA KARTY")
	})
	@PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_A')")
	@GetMapping("/nowa")
    public String nowa(@ZalogowanyPracownik Pracownik pracownik, @RequestParam("osoba") Osoba osoba, Model model) {
        // Any failure while preparing the card becomes an error message in the model instead of an
        // error page, so the view is still rendered, possibly without the card attributes.
        try {
            KartaDTO kartaDTO = kartaAV20230906Service.nowaKarta(osoba, pracownik);
            model.addAllAttributes(kartaAV20230906Service.uzupelnijModel(kartaDTO, osoba));
        } catch (Exception e) {
            model.addAttribute(Message.ERROR.type(), "wystąpił błąd podczas wczytywania zawartości karty: " + e.getMessage());
        }
        return "karty/v20230906/a/metryczka";
    }

	@Breadcrumbs({
		@Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "METRYCZKA KARTY")
	})
	@PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_A')")
	@PostMapping
    public String zapis(@ZalogowanyPracownik Pracownik pracownik,
					@ModelAttribute("kartaDTO") KartaDTO kartaDTO,
					BindingResult binding,
					@RequestParam("osoba") Osoba osoba,
					Model model,
					RedirectAttributes redirectAttributes) throws Exception {

		// Validator errors go into the same BindingResult as binding errors, so one hasErrors
		// check covers both kinds.
		kartaV20230906Validator.walidacjaKartaA(kartaDTO).forEach(binding::addError);
		if (binding.hasErrors()) {
			// The model is rebuilt for the re-rendered form, because only the DTO comes back with
			// the request.
			model.addAllAttributes(kartaAV20230906Service.uzupelnijModel(kartaDTO, osoba));
			return "karty/v20230906/a/metryczka";
		}
                
		// Mapping onto a new Karta makes this POST create a card rather than update one.
		Karta karta = kartaMapper.mergeToKarta(kartaDTO, new Karta());
		
		kartaV20230906Zapis.zapisz(karta, osoba, pracownik);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        // The id is read after zapisz, so it is whatever the save left on this Karta object; the
        // person id is carried along in the query.
        return "redirect:/spring/karty/v20230906/a/xml/" + karta.getId() + "?osoba=" + osoba.getId();
	}

}
