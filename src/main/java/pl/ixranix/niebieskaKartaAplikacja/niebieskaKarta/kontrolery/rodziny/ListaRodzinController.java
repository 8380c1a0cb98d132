/*
 * Serves the household list page and the deletion of a household. lista loads every Rodzina
 * through RodzinaDAO and also puts TypFormularza.lISTA_RODZIN into the model under "initForm",
 * which @SessionAttributes then keeps in the HTTP session. usun deletes a household only when it
 * has no linked persons and no linked workers, and in every case it redirects back to the list
 * with a flash message.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.rodziny;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.RodzinaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Rodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypFormularza;

@Controller
@SessionAttributes("initForm")
@RequestMapping("/rodziny")
public class ListaRodzinController {

	@Autowired private RodzinaDAO rodzinaDAO;

	
	@Breadcrumb(name = "LISTA ŚROD. DOMOWYCH")
	@GetMapping("/lista")
	public ModelAndView lista() {
		
		List<Rodzina> listaRodzin = rodzinaDAO.znajdzWszystko();
		
		return new ModelAndView("rodziny/lista")
				.addObject("listaRodzin", listaRodzin)
				.addObject("initForm", TypFormularza.lISTA_RODZIN);
	}
	
	@GetMapping("/usun")
	public String usun(@RequestParam("idRodziny") Rodzina rodzina, RedirectAttributes redirectAttributes) {
		
		// Persons are checked before workers, so a household that has both gets only the persons
		// message. Nothing is deleted in either error branch.
		if (!rodzina.getRodzinaOsoby().isEmpty()) {
			redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Nie można usunąć rodziny ponieważ wciąż są przypisani członkowie rodziny");
		
		} else if (!rodzina.getPracownicy().isEmpty()) {
			redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Nie można usunąć rodziny ponieważ wciąż są przypisani pracownicy");
			
		} else {
			rodzinaDAO.usun(rodzina);
			redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
		}
		
		// All three branches end in this redirect. Flash attributes survive a redirect, so the
		// list view shows the message once and then drops it.
		return "redirect:/spring/rodziny/lista";
	}
}
