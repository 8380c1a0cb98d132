/*
 * Creates employees, either generally or for a given institution. GET /pracownicy/nowy fills the
 * model with an empty Pracownik and the permission groups, institutions and teams a form can
 * offer, and it keeps the optional idInstytucji. POST /pracownicy saves the bound employee and
 * records a creation event. When idInstytucji comes with that request, it also attaches the
 * employee to the institution. The redirect then returns the user either to that institution's
 * staff list or to the general employee list.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.pracownicy;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.GrupaUprawnienDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.InstytucjaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZespolDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Uwierzytelnienie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.InstytucjaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.InstytucjaNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;

@Controller
@RequestMapping(value = "/pracownicy")
public class NowyPracownikController {

    @Autowired
    private PracownikDAO pracownikDAO;
    @Autowired
    private GrupaUprawnienDAO grupaUprawnienDAO;
    @Autowired
    private InstytucjaDAO instytucjaDAO;
    @Autowired
    private ZespolDAO zespolDAO;
    @Autowired
    private ZdarzenieService zdarzenieService;

    /**
     * Two alternative trails: the first three entries use visibleIf InstytucjaNotNull and fill
     * {idInstytucji} from the dynamic value, while the fourth uses InstytucjaNull. DANE PRACOWNIKA
     * closes both trails.
     */
    @Breadcrumbs(
            {
                    @Breadcrumb(name = "LISTA INSTYTUCJI",
                            url = "/instytucje",
                            visibleIf = InstytucjaNotNull.class),
                    @Breadcrumb(name = "PANEL INSTYTUCJI",
                            dynamic = "idInstytucji",
                            url = "/instytucje/{idInstytucji}/panel",
                            visibleIf = InstytucjaNotNull.class),
                    @Breadcrumb(name = "PRACOWNICY INSTYTUCJI",
                            dynamic = "idInstytucji",
                            url = "/instytucje/{idInstytucji}/pracownicy",
                            visibleIf = InstytucjaNotNull.class),
                    @Breadcrumb(name = "OSOBY PRZECIWDZIAŁAJĄCE PRZEMOCY",
                            url = "/pracownicy",
                            visibleIf = InstytucjaNull.class),
                    @Breadcrumb(name = "DANE PRACOWNIKA")
            }
    )
    @GetMapping(value = "/nowy")
    public String nowy(@RequestParam(value = "idInstytucji", required = false) Long idInstytucji, Model model) {
        model.addAttribute("pracownik", new Pracownik());
        model.addAttribute("grupy", grupaUprawnienDAO.znajdzWszystko());
        model.addAttribute("instytucje", instytucjaDAO.znajdzWszystko());
        model.addAttribute("zespoly", zespolDAO.znajdzWszystko());
        // The key is added only when the parameter is present, and it is the same name the
        // breadcrumbs above read as their dynamic value.
        if (idInstytucji != null) {
            model.addAttribute("idInstytucji", idInstytucji);
        }
        return "pracownicy/pracownik";
    }

    @PostMapping()
    public String zapisz(@ModelAttribute("pracownik") Pracownik pracownik,
                         @RequestParam(value = "idInstytucji", required = false) Long idInstytucji,
                         RedirectAttributes redirectAttributes) {
        // Each new employee gets a fresh, empty Uwierzytelnienie before the first save; the edit
        // controller later copies this stored value instead of taking one from the form.
        pracownik.setUwierzytelnienie(new Uwierzytelnienie());
        // Unlike the unit controllers, this handler catches nothing: a failure in the save, the
        // event or the institution link propagates out of the handler.
        pracownikDAO.zapisz(pracownik);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.PRACOWNIK, Zdarzenie.Operacja.UTWORZENIE, String.format("pracownik: %s", pracownik.getImieNazwisko()));
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Pomyślnie zapisano nowego pracownika.");
        if (idInstytucji != null) {
            // The link is made only after the employee is saved and the event recorded. Example:
            // idInstytucji 5 redirects to /spring/instytucje/5/pracownicy; without the parameter
            // the user goes to /spring/pracownicy.
            instytucjaDAO.dolaczPracownika(idInstytucji, pracownik);
            return "redirect:/spring/instytucje/" + idInstytucji + "/pracownicy";
        }
        return "redirect:/spring/pracownicy";
    }
}
