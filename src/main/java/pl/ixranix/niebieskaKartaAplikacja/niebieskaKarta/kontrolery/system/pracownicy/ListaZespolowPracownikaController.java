/*
 * Manages which teams an employee belongs to. Every handler first gets the employee from the
 * {pracownik} path segment through the model-attribute method. The list and form views read the
 * employee's current teams from PracownikDAO. Adding and removing both change the team's member
 * collection and save the team through ZespolDAO, so membership is stored on the Zespol side, not
 * on Pracownik. Both then redirect back to the list.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.pracownicy;

import com.google.common.collect.Iterables;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZespolDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;

@Controller
@RequestMapping("/pracownicy/{pracownik}/zespoly")
public class ListaZespolowPracownikaController {
    
    @Autowired
    private PracownikDAO pracownikDAO;

    @Autowired
    private ZespolDAO zespolDAO;

    /**
     * Because this runs first, the Pracownik arguments below receive this loaded entity, and
     * request parameters are then bound onto it.
     */
    @ModelAttribute("pracownik")
    public Pracownik pracownik(@PathVariable("pracownik") Pracownik pracownik) {
        return pracownik;
    }

    @GetMapping
    public String lista(Model model, @ModelAttribute("pracownik") Pracownik pracownik) {
        List<Zespol> zespoly = pracownikDAO.aktualneZespolyPracownika(pracownik);
        model.addAttribute("zespoly", zespoly);
        return "system/pracownicy/zespoly";
    }

    /**
     * The form offers only teams the employee is not yet in. For example, if all teams are A, B
     * and C and the employee is in B, the form lists A and C.
     */
    @GetMapping(params={"widok=formularz"})
    public String formularz(Model model, @ModelAttribute("pracownik") Pracownik pracownik) {
        List<Zespol> zespoly = zespolDAO.znajdzWszystko();
        // Removal relies on Zespol equality and needs the list from znajdzWszystko to be mutable.
        Iterables.removeAll(zespoly, pracownikDAO.aktualneZespolyPracownika(pracownik));
        model.addAttribute("zespoly", zespoly);
        return "system/pracownicy/zespolyForm";
    }

    /**
     * The team chosen in the form arrives as the bound zespol property of the loaded employee; it
     * is dereferenced without a null check, so the request must carry a team.
     */
    @PostMapping
    public String post(@ModelAttribute("pracownik") Pracownik pracownik) {
    	Zespol zespol = pracownik.getZespol();
    	zespol.getCzlonkowie().add(pracownik);
        zespolDAO.aktualizuj(zespol);
    	return "redirect:/spring/pracownicy/" + pracownik.getId() + "/zespoly";
    }
    
    /**
     * Reached by a GET link carrying metoda=usun; the team is resolved from its own path segment
     * and the employee is dropped from its members before saving.
     */
    @GetMapping(value="/{zespol}",params="metoda=usun") 
    public String usun(@ModelAttribute("pracownik") Pracownik pracownik, @PathVariable("zespol") Zespol zespol) {
        zespol.getCzlonkowie().remove(pracownik);
    	zespolDAO.aktualizuj(zespol);
    	return "redirect:/spring/pracownicy/" + pracownik.getId() + "/zespoly";
    }
    
}
