/*
 * Shows and edits the teams an employee belongs to. The @ModelAttribute method turns the path's
 * pracownik segment into an employee and puts it in the model before every handler, so each
 * handler receives that same object under the name pracownik. The list and the joining form share
 * one view and differ only in the zespoly they supply: the employee's current teams, or every team
 * the employee is not yet in. Membership is changed on the team's czlonkowie collection and saved
 * through ZespolDAO.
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

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZespolDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.InstytucjaNull;

@RequestMapping(value = "/pracownicy/{pracownik}/zespoly")
@Controller
public class PracownikZespolyController {
    
    @Autowired
    private PracownikDAO pracownikDAO;
    
    @Autowired
    private ZespolDAO zespolDAO;
    
    @ModelAttribute("pracownik")
    public Pracownik pracownik(@PathVariable("pracownik") Pracownik pracownik) {
        return pracownik;
    }

    @Breadcrumbs({
            @Breadcrumb(name = "OSOBY PRZECIWDZIAŁAJĄCE PRZEMOCY", url = "/pracownicy", visibleIf = InstytucjaNull.class),
            @Breadcrumb(name = "PANEL PRACOWNIKA", dynamic = "pracownik", url = "/pracownicy/{pracownik}/panel"),
            @Breadcrumb(name = "PRACOWNIK PRZYPISANY W  ZESPOŁACH/GRUPACH")
    })
    @GetMapping
    public String lista(Model model, @ModelAttribute("pracownik") Pracownik pracownik) {
        model.addAttribute("zespoly", pracownikDAO.aktualneZespolyPracownika(pracownik));
        return "pracownicy/pracownik_zespol";
    }
    
    /**
     * Chosen over lista when the query string carries widok=formularz.
     */
    @GetMapping(params = "widok=formularz")
    public String formularz(Model model, @ModelAttribute("pracownik") Pracownik pracownik) {
        List<Zespol> zespoly = zespolDAO.znajdzWszystko();
        // Removes the current teams from the full list in place, matching by Zespol equality; with
        // all teams A, B, C and current team B, the form offers A and C.
        Iterables.removeAll(zespoly, pracownikDAO.aktualneZespolyPracownika(pracownik));
        model.addAttribute("zespoly", zespoly);
        return "pracownicy/pracownik_zespol";
    }
    
    @PostMapping
    public String post(@ModelAttribute("pracownik") Pracownik pracownik) {
        // The posted form is bound onto the model employee, so getZespol returns the team picked
        // in the form.
        Zespol zespol = pracownik.getZespol();
        zespol.getCzlonkowie().add(pracownik);
        // The team, not the employee, is saved, because the membership lives in the team's
        // czlonkowie collection.
        zespolDAO.aktualizuj(zespol);
        return "redirect:/spring/pracownicy/" + pracownik.getId() + "/zespoly";
    }
    
    @GetMapping(value = "/{zespol}", params = "metoda=usun")
    public String usun(@ModelAttribute("pracownik") Pracownik pracownik, @PathVariable("zespol") Zespol zespol) {
        // Removal finds the member by employee equality, and the change is persisted only by the
        // aktualizuj call that follows.
        zespol.getCzlonkowie().remove(pracownik);
        zespolDAO.aktualizuj(zespol);
        return "redirect:/spring/pracownicy/" + pracownik.getId() + "/zespoly";
    }
}
