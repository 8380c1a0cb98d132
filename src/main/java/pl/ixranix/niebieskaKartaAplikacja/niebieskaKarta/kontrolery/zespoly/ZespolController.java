/*
 * Handles a single team addressed by the id in its path: the panel page, the edit form, saving
 * edits and deletion. Before each handler runs, ustawZespol loads the team into the model as
 * zespol, so a POST binds the submitted fields onto the stored entity rather than onto a fresh
 * object. Each change is persisted through the DAO and then recorded as an event, and the user is
 * redirected with a flash message.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.zespoly;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.WersjaAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZespolDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;

@Controller
@RequestMapping("/zespoly/{id}")
public class ZespolController {

    @Autowired
    private ZespolDAO zespolDAO;
    @Autowired
    private WersjaAplikacji wersjaAplikacji;
    @Autowired
    private ZdarzenieService zdarzenieService;

    @Breadcrumbs({
            @Breadcrumb(name = "ZESPOŁY INTERDYSCYPLINARNE / GRUPY DP", url = "/zespoly"),
            @Breadcrumb(name = "PANEL ZESPOŁU / GRUPY")
    })
    @GetMapping("/panel")
    public String panel(@PathVariable("id") Zespol zespol, Model model) {
        model.addAttribute("zespol", zespol);
        return "zespoly/panel";
    }

    @Breadcrumbs({
            @Breadcrumb(name = "ZESPOŁY INTERDYSCYPLINARNE / GRUPY DP", url = "/zespoly"),
            @Breadcrumb(name = "PANEL ZESPOŁU / GRUPY", dynamic = "id", url = "/zespoly/{id}/panel"),
            @Breadcrumb(name = "DANE ZESPOLU / GRUPY")
    })
    @GetMapping
    public String edycja(@PathVariable("id") Zespol zespol, Model model) {
        model.addAttribute("zespol", zespol);
        return "zespoly/zespol";
    }

    /**
     * Runs before every request handler in this controller. It loads the existing team by its path
     * id, and the form binding in zapis writes into that loaded instance, so fields the form does
     * not send keep their stored values.
     */
    @ModelAttribute("zespol")
    public Zespol ustawZespol(@PathVariable("id") Long id) {
        return (id != null) ? zespolDAO.znajdzPoId(id) : new Zespol();
    }

    @PostMapping
    public String zapis(@ModelAttribute("zespol") Zespol zespol, RedirectAttributes redirectAttributes) {
        zespolDAO.aktualizuj(zespol);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.ZESPOL, Zdarzenie.Operacja.MODYFIKACJA, String.format("nazwa: %s", zespol.getNazwa()));
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie zmieniono dane zespołu interdyscyplinarnego.");
        // Spring expands {id} in the redirect from the current request's path variables, so the
        // user returns to the edit form of the same team.
        return "redirect:/spring/zespoly/{id}";
    }

    @GetMapping("/usun")
    public String usuwanie(@PathVariable("id") Zespol zespol, RedirectAttributes redirectAttributes) {
        // In demo mode nothing is deleted or logged; only a warning is flashed, and the user still
        // lands on the list.
        if (wersjaAplikacji.isDemo()) {
            redirectAttributes.addFlashAttribute(Message.WARNING.type(), "W wersji demo nie przewidujemy usuwania zespołów interdyscyplinarnych.");
        } else {
            zespolDAO.usun(zespol);
            // The name for the log entry is read from the in-memory object after usun returns.
            zdarzenieService.zapisz(Zdarzenie.Obiekt.ZESPOL, Zdarzenie.Operacja.USUNIECIE, String.format("nazwa: %s", zespol.getNazwa()));
            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie usunięto zespół interdyscyplinarny.");
        }
        return "redirect:/spring/zespoly";
    }
}
