/*
 * Creates a new household. nowa prepares an empty Rodzina whose file number is pre-filled by
 * AutonumeracjaService and renders the rodzina_dane form. zapis takes the posted form, turns the
 * number back with parsujNr, persists the household, links it to a person if one is given, and
 * redirects to the household panel. The optional person id is carried through both requests, so
 * the panel opens in that person's context.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.rodziny;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.RodzinaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Rodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Autonumeracja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.OsobaRodzinaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.AutonumeracjaService;

@Controller
@RequestMapping("/rodziny")
public class NowaRodzinaController {

	@Autowired private RodzinaDAO rodzinaDAO;
	@Autowired private OsobaRodzinaService osobaRodzinaService;
	@Autowired private AutonumeracjaService autonumeracjaService;
	
	
	@Breadcrumbs({
		@Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic="osoba", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "ŚRODOWISKA DOMOWE", url = "/osoby/{idOsoby}/rodziny", dynamic="idOsoby", visibleIf = OsobaNotNull.class),
		@Breadcrumb(name = "ŚRODOWISKA DOMOWE", url = "/rodziny/lista", visibleIf = OsobaNull.class),
		@Breadcrumb(name = "DANE ŚROD. DOMOWEGO")
	})
	@GetMapping("/nowa")
	public String nowa(@RequestParam(value = "idOsoby", required = false) Osoba osoba, Model model) {
		
		Rodzina rodzina = new Rodzina();
		rodzina.setNrKartoteki(autonumeracjaService.uzupelnijNr(Autonumeracja.Obiekt.KARTOTEKA_RODZINA));
		
		model.addAttribute("rodzina", rodzina);
		
		// "osoba" is added only when an idOsoby parameter was bound. The view and the breadcrumbs
		// marked visibleIf OsobaNotNull or OsobaNull can use this to choose between the person
		// trail and the plain list trail.
		if (osoba != null) {
			model.addAttribute("osoba", osoba);
		}
			
		return "rodziny/rodzina_dane";	
	}

	
	@PostMapping
	public String zapis(@ModelAttribute("rodzina") Rodzina rodzina, 
						@RequestParam(value = "idOsoby", required = false) Long idOsoby,
						RedirectAttributes redirectAttributes) {
		
		// This must run before rodzinaDAO.zapisz, so that the value persisted is the one returned
		// by parsujNr and not the raw text from the form.
		rodzina.setNrKartoteki(autonumeracjaService.parsujNr(Autonumeracja.Obiekt.KARTOTEKA_RODZINA, rodzina.getNrKartoteki()));
		rodzinaDAO.zapisz(rodzina);
		
		// The link is written only after the household has gone through rodzinaDAO.zapisz. The
		// service therefore receives an already saved Rodzina.
		if (idOsoby != null) {
			osobaRodzinaService.zapisz(rodzina, idOsoby);
		}
		
		redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
		
		// Example: a household saved with id 7 and idOsoby 3 redirects to
		// "redirect:/spring/rodziny/7/panel?osoba=3". With no idOsoby, the osoba parameter is left
		// empty.
		String baseURL = "redirect:/spring/rodziny/" + rodzina.getId() + "/panel?osoba=";		
		return idOsoby == null ? baseURL 
					  		   : baseURL + idOsoby;
	}
}
