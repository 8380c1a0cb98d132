/*
 * Shows the list of notes for one person. The osoba request parameter is bound to an Osoba, the
 * service returns the notes tied to that person's id, and both go to the notatki/lista view.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.notatki;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.NotatkaService;

@Controller
@RequestMapping("/notatki/lista")
public class ListaNotatekController {
	
	@Autowired
	private NotatkaService notatkaService;

	/**
	 * Trail back to the person list and panel. Each url placeholder matches the name given in
	 * dynamic, and visibleIf ties the first two crumbs to the OsobaNotNull predicate.
	 */
	@Breadcrumbs({
    	@Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
    	@Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
    	@Breadcrumb(name = "NOTATKI"),
	})
	@GetMapping
	public String lista(@RequestParam("osoba") Osoba osoba, Model model) {
		model.addAttribute("osoba", osoba);
		model.addAttribute("notatki", notatkaService.notatkiDotyczaceOsoby(osoba.getId()));
		return "notatki/lista";
	}
	
}
