/*
 * Manages which households a single person belongs to, under /osoby/{idOsoby}/rodziny. The list
 * page and a failed join both fill the model through atrybuty, so the page always gets the person,
 * an empty selection object and every household to choose from. odlacz removes one
 * person-household link and dolacz adds one, both through OsobaRodzinaService. On success each of
 * them redirects back to this person's list with a flash message.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.rodziny;

import java.util.HashMap;
import java.util.Map;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.RodzinaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.OsobaRodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Rodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.OsobaRodzinaService;

@Controller
@RequestMapping("/osoby/{idOsoby}/rodziny")
public class OsobaRodzinaController {

	@Autowired private RodzinaDAO rodzinaDAO;
	@Autowired private OsobaRodzinaService osobaRodzinaService;
	
	
	@Breadcrumbs({
		@Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm"),
		@Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{idOsoby}/panel", dynamic="idOsoby"),
		@Breadcrumb(name = "ŚRODOWISKA DOMOWE")
	})
	@GetMapping
	public String listaRodzinOsoby(@PathVariable("idOsoby") Osoba osoba, Model model) {
						
		model.addAllAttributes(atrybuty(osoba));
		
		return "rodziny/osoba_rodziny";
	}
	
	
	@GetMapping("/odlacz")
	public String odlacz(@PathVariable("idOsoby") Osoba osoba, 
						 @RequestParam("osobaRodzinaId") OsobaRodzina osobaRodzina,
						 RedirectAttributes redirectAttributes) {
		
		// The link to remove is bound from osobaRodzinaId on its own. The person from the path is
		// used only to build the redirect.
		osobaRodzinaService.usun(osobaRodzina);
		
	    redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie usunięty");
		
		return "redirect:/spring/osoby/" + osoba.getId() + "/rodziny";
	}
			
	
	@PostMapping("/dolacz")
	public String dolacz(@PathVariable("idOsoby") Osoba osoba,
						 @ModelAttribute("wybranaRodzina") Rodzina wybranaRodzina,
						 Model model,
						 RedirectAttributes redirectAttributes) {
		
		// A null id means no household was chosen in the form. The page is rendered directly
		// instead of redirected, so the error goes into the model rather than the flash
		// attributes, and atrybuty must run again to refill the selection data.
		if (wybranaRodzina.getId() == null) {
			
			model.addAllAttributes(atrybuty(osoba));
			model.addAttribute(Message.ERROR.type(), "Nie wybrano rodziny do dołączenia osoby");
			
			return "rodziny/osoba_rodziny";
		}
		
		// The household is passed as bound from the form, but only the person's id is handed to
		// the service.
		osobaRodzinaService.zapisz(wybranaRodzina, osoba.getId());
		
		redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
		
		return "redirect:/spring/osoby/" + osoba.getId() + "/rodziny";
	}
	
	
	/**
	 * Builds the shared model for rodziny/osoba_rodziny. It holds the person, a fresh Rodzina
	 * backing the selection form (its id starts null, which is the case dolacz checks) and all
	 * households from rodzinaDAO.
	 */
	private Map<String, Object> atrybuty(Osoba osoba) {
	
		Map<String, Object> atrybuty = new HashMap<>();
		
		atrybuty.put("osoba", osoba);
		atrybuty.put("wybranaRodzina", new Rodzina());
		atrybuty.put("wszystkieRodziny", rodzinaDAO.znajdzWszystko());
		
		return atrybuty;
	}	
}
