/*
 * Builds the form for a new meeting and saves what it submits. A GET with widok=nowe, optionally
 * under /dlaOsoby/{osoba}, puts an empty or pre-filled Spotkanie and the option lists in the model
 * and returns the spotkania/spotkanie view. The POST of that form binds into a Spotkanie, stores
 * it, runs SpotkanieService.ustalMonit, logs a creation event and redirects back to the list. The
 * two @ModelAttribute methods run before each handler here, adding the logged-in worker and the
 * team kept in the session.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.spotkania;

import java.security.Principal;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.FlashAttribute;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.SpotkanieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;

@Controller
@RequestMapping("/spotkania")
public class NoweSpotkanieController {

    @Autowired
    private SpotkanieDAO spotkanieDAO;
    @Autowired
    private PracownikDAO pracownikDAO;
    @Autowired
    private OsobaDAO osobaDAO;
    @Autowired
    private ProceduraDAO proceduraDAO;
    @Autowired
    private ZdarzenieService zdarzenieService;
    @Autowired
    private SpotkanieService spotkanieService;

    /**
     * Needs an authenticated request, since the worker is looked up by the principal's login name.
     */
    @ModelAttribute("pracownik")
    public Pracownik pracownik (Principal p) {
        return pracownikDAO.znajdzPoLoginie(p.getName());
    }

    /**
     * Reads the Zespol stored in the HTTP session under Z_I and exposes it under the key zepol;
     * the value is null when the session holds none.
     */
    @ModelAttribute("zepol")
    public Zespol zespol (HttpServletRequest request) {
        return (Zespol) request.getSession().getAttribute("Z_I");
    }

    @RequestMapping(method = RequestMethod.GET, params = "widok=nowe")
    public String nowy (Model model) {
        model.addAttribute("spotkanie", new Spotkanie());
        model.addAttribute("pracownicy", pracownikDAO.znajdzWszystko());
        model.addAttribute("goscie", osobaDAO.znajdzWszystko());
        model.addAttribute("sprawy", proceduraDAO.znajdzWszystko());
        return "spotkania/spotkanie";
    }

    /**
     * Same form as nowy, but the guest set starts with the person the {osoba} segment resolves to,
     * and the case list holds only proceduraDAO.znajdz(osoba) instead of all cases; e.g.
     * /spotkania/dlaOsoby/5?widok=nowe opens the form with that person already chosen as a guest.
     */
    @RequestMapping(value = "/dlaOsoby/{osoba}", method = RequestMethod.GET, params = "widok=nowe")
    public String nowyDlaOsoby (@PathVariable("osoba") Osoba osoba, Model model) {
        List<Osoba> lg = new LinkedList<>();
        lg.add(osoba);
        Spotkanie spotkanie = new Spotkanie();
        spotkanie.setGoscie(new java.util.HashSet<>(lg));
        model.addAttribute("spotkanie", spotkanie);
        model.addAttribute("pracownicy", pracownikDAO.znajdzWszystko());
        model.addAttribute("goscie", osobaDAO.znajdzWszystko());
        model.addAttribute("sprawy", proceduraDAO.znajdz(osoba));
        return "spotkania/spotkanie";
    }

    /**
     * Handles the form POST to /spotkania: the meeting is saved first, then ustalMonit runs with
     * the request, then a creation event naming the planned date is logged. The flash message
     * outlives the redirect, so the list page can show it.
     */
    @RequestMapping(method = RequestMethod.POST)
    public String zapisz (@ModelAttribute("spotkanie") Spotkanie spotkanie, RedirectAttributes ra, HttpServletRequest request) {
        spotkanieDAO.zapisz(spotkanie);
        spotkanieService.ustalMonit(spotkanie, request);
        zdarzenieService.zapisz(
                Zdarzenie.Obiekt.SPOTKANIE,
                Zdarzenie.Operacja.UTWORZENIE,
                String.format("spotkanie z dnia: %s", spotkanie.getDataPlanowana())
        );
        ra.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Obiekt poprawnie zapisany");
        return "redirect:/spring/spotkania";
    }
}
