/*
 * Serves the household panel and its sub-pages under /rodziny/{id}: the panel, the data form, the
 * member list, saving edited data and adding a member. Each GET handler puts the household into
 * the model, and also the person when an osoba request parameter is given; the breadcrumbs marked
 * OsobaNotNull or OsobaNull depend on that choice. The person id is carried through every redirect
 * as the osoba query parameter, so the person context survives navigation. Saving and joining both
 * redirect after success, while a failed join re-renders the member page with a message in the
 * model.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.rodziny;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.RodzinaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Rodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.OsobaRodzinaService;

@Controller
@RequestMapping("/rodziny/{id}")
public class PanelRodzinyController {

	@Autowired private RodzinaDAO rodzinaDAO;
	@Autowired private OsobaDAO osobaDAO;
	@Autowired private OsobaRodzinaService osobaRodzinaService;
	
	
	@Breadcrumbs({
		@Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic="osoba", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "ŚRODOWISKA DOMOWE", url = "/osoby/{osoba}/rodziny", dynamic="osoba", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "ŚRODOWISKA DOMOWE", url = "/rodziny/lista", visibleIf = OsobaNull.class),
		@Breadcrumb(name = "PANEL ŚROD. DOMOWEGO")
	})
	@GetMapping("/panel")
	public String panel(@PathVariable("id") Rodzina rodzina, 
						@RequestParam(value = "osoba", required = false) Osoba osoba,
						Model model) {

		model.addAttribute("rodzina", rodzina);

		if (osoba != null) {
			model.addAttribute("osoba", osoba);
		}

		return "rodziny/panel";	
	}

	
	@Breadcrumbs({
		@Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic="osoba", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "ŚRODOWISKA DOMOWE", url = "/osoby/{osoba}/rodziny", dynamic="osoba", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "ŚRODOWISKA DOMOWE", url = "/rodziny/lista", visibleIf = OsobaNull.class),
		@Breadcrumb(name = "PANEL ŚROD. DOMOWEGO", url = "/rodziny/{id}/panel?osoba={osoba}", dynamic= "id, osoba"),
		@Breadcrumb(name = "DANE ŚROD. DOMOWEGO")
	})
	@GetMapping("/dane")
	public String dane(@PathVariable("id") Rodzina rodzina, 
			           @RequestParam(value = "osoba", required = false) Osoba osoba,
			           Model model) {
		
		// This reuses the rodzina_dane view that NowaRodzinaController renders for a new
		// household, here filled with an existing one.
		model.addAttribute("rodzina", rodzina);

		if (osoba != null) {
			model.addAttribute("osoba", osoba);
		}
		
        return "rodziny/rodzina_dane";	
	}
	
	
	@Breadcrumbs({
		@Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic="osoba", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "ŚRODOWISKA DOMOWE", url = "/osoby/{osoba}/rodziny", dynamic="osoba", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "ŚRODOWISKA DOMOWE", url = "/rodziny/lista", visibleIf = OsobaNull.class),
		@Breadcrumb(name = "PANEL ŚROD. DOMOWEGO", url = "/rodziny/{id}/panel?osoba={osoba}", dynamic= "id, osoba"),
		@Breadcrumb(name = "OSOBY W ŚROD. DOMOWYM")
	})
	@GetMapping("/sklad")
	public String sklad(@PathVariable("id") Rodzina rodzina, 
						@RequestParam(value = "osoba", required = false) Osoba osoba,
						Model model) {

		model.addAttribute("rodzina", rodzina);
		// wybranaOsoba is an empty Osoba that backs the selection form, and wszystkieOsoby
		// supplies every person from osobaDAO as a choice.
		model.addAttribute("wybranaOsoba", new Osoba());
		model.addAttribute("wszystkieOsoby", osobaDAO.znajdzWszystko());

		if (osoba != null) {
			model.addAttribute("osoba", osoba);
		}

		return "rodziny/rodzina_osoby";	
	}

	
	@PostMapping
	public String zapisz(@ModelAttribute("rodzina") Rodzina rodzina,
						  @RequestParam(value = "osobaId", required = false) Long idOsoby, RedirectAttributes redirectAttributes) {

		// The existing household is updated with aktualizuj, whereas new ones go through zapisz in
		// NowaRodzinaController. Note that the person id arrives here as osobaId, not as idOsoby.
		rodzinaDAO.aktualizuj(rodzina);

		redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");

		// Example: household 12 saved from person 5's context gives
		// "redirect:/spring/rodziny/12/panel?osoba=5". Without osobaId the parameter is left
		// empty.
		String baseURL = "redirect:/spring/rodziny/" + rodzina.getId() + "/panel?osoba=";		
		return idOsoby == null ? baseURL 
							   : baseURL + idOsoby;
	}

  
	@PostMapping("/dolacz")
	public String dolacz(@ModelAttribute("wybranaOsoba") Osoba wybranaOsoba,
			             @PathVariable("id") Rodzina rodzina,
						 @RequestParam(value = "osoba", required = false) Osoba osoba,
						 Model model,
						 RedirectAttributes redirectAttributes) {

		// The model is filled before any check, so both error returns below re-render
		// rodzina_osoby with complete data. Resetting wybranaOsoba to a new Osoba clears the
		// previous selection in the form. On success the redirect discards this model.
		model.addAttribute("wybranaOsoba", new Osoba());
		model.addAttribute("rodzina", rodzina);
		model.addAttribute("wszystkieOsoby", osobaDAO.znajdzWszystko());

		if (osoba != null) {
			model.addAttribute("osoba", osoba);
		}
		
		// A null id means the form was submitted without choosing a person.
		boolean nieWybranoOsoby = wybranaOsoba.getId() == null;
		
		if (nieWybranoOsoby) {
			
			model.addAttribute(Message.ERROR.type(), "Nie wybrano osoby do dołączenia");		
			return "rodziny/rodzina_osoby";	
		}
		
		// Ids are compared with equals on the boxed values. Example: members with person ids 4 and
		// 9 and a chosen id 9 give true, so the join is refused. Each link must hold a person with
		// a non-null id, or the getId().equals call throws NullPointerException.
		boolean oosbaJestJuzWSkladzie = rodzina.getRodzinaOsoby()
										       .stream()
										       .anyMatch(o -> o.getOsoba().getId().equals(wybranaOsoba.getId()));
		
		if (oosbaJestJuzWSkladzie) {

			model.addAttribute(Message.ERROR.type(), "Wybrana osoba jest już w składzie rodziny");		
			return "rodziny/rodzina_osoby";	
		}

		// This line is reached only when a person was chosen and is not already a member of the
		// household.
		osobaRodzinaService.zapisz(rodzina, wybranaOsoba.getId());

		redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");

		// Success returns to the member list, not the panel. Example: household 12 in person 5's
		// context gives "redirect:/spring/rodziny/12/sklad?osoba=5", and with no context person
		// the parameter is left empty.
		String baseURL = "redirect:/spring/rodziny/" + rodzina.getId() + "/sklad?osoba=";		
		return osoba == null ? baseURL 
							 : baseURL + osoba.getId();
	}
}
