/*
 * Handles creating a team. A GET with widok=nowy shows the form backed by an empty Zespol. The
 * POST to /zespoly persists the bound team, writes an event log entry and redirects back to the
 * list with a flash success message.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.zespoly;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.Errors;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZespolDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;

@Controller
@RequestMapping("/zespoly")
public class NowyZespolController {

    @Autowired
    private ZespolDAO zespolDAO;
    @Autowired
    private ZdarzenieService zdarzenieService;

    @Breadcrumbs({
            @Breadcrumb(name = "ZESPOŁY INTERDYSCYPLINARNE / GRUPY DP", url = "/zespoly"),
            @Breadcrumb(name = "DANE ZESPOLU / GRUPY")
    })
    @GetMapping(params = {"widok=nowy"})
    public ModelAndView nowy(Model model) {
        // The empty Zespol is stored under zespol, the same name the POST handler binds from, so
        // the form fields map onto it.
        model.addAttribute("zespol", new Zespol());
        return new ModelAndView("zespoly/zespol");
    }

    @PostMapping
    public String zapisz(@ModelAttribute("zespol") Zespol zespol, RedirectAttributes redirectAttributes, Errors errors) {
        zespolDAO.zapisz(zespol);
        // The log entry is written only after zapisz returns, so a failed save leaves no creation
        // event; the entry records the team name.
        zdarzenieService.zapisz(Zdarzenie.Obiekt.ZESPOL, Zdarzenie.Operacja.UTWORZENIE, String.format("nazwa: %s", zespol.getNazwa()));
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie dodano nowy zespół interdyscyplinarny.");
        // Flash attributes survive the redirect, so the list page can show the message once; the
        // /spring prefix is part of the target path.
        return "redirect:/spring/zespoly";
    }
}
