/*
 * Creates institutions, optionally on behalf of an employee. The GET prepares an empty Instytucja
 * for the institution form. The POST saves the bound institution, logs a creation event and
 * redirects. When idPracownika is given, that employee is kept in the model and added to the new
 * institution's employees before saving. The redirect then goes back to the employee's institution
 * list instead of the new institution's panel.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.instytucje;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.InstytucjaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.PracownikNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.PracownikNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;

@Controller
@RequestMapping("/instytucje")
public class NowaInstytucjaController {

    @Autowired
    private InstytucjaDAO instytucjaDAO;

    @Autowired
    private ZdarzenieService zdarzenieService;

    /**
     * Two breadcrumb trails share this page: the employee-path crumbs and the plain
     * institution-list crumb carry different visibleIf predicates, and the final crumb has no
     * condition.
     */
    @Breadcrumbs({
        @Breadcrumb(name = "OSOBY PRZECIWDZIAŁAJĄCE PRZEMOCY", url = "/pracownicy", visibleIf = PracownikNotNull.class),
        @Breadcrumb(name = "PANEL_PRACOWNIKA", url = "/pracownicy/{idPracownika}/panel", dynamic = "idPracownika", visibleIf = PracownikNotNull.class),
        @Breadcrumb(name = "LISTA INSTYTUCJI PRACOWNIKA", url = "/pracownicy/{idPracownika}/instytucje", dynamic = "idPracownika", visibleIf = PracownikNotNull.class),
        @Breadcrumb(name = "LISTA INSTYTUCJI", url = "/instytucje", visibleIf = PracownikNull.class),
        @Breadcrumb(name = "DANE INSTYTUCJI")
    })
    @GetMapping("/nowa")
    public String dodajNowaInstytucje(@RequestParam(value = "idPracownika", required = false) Pracownik pracownik, Model model) {
        // Returns the same view name as editing, so one form serves both new and existing
        // institutions.
        model.addAttribute("instytucja", new Instytucja());
        if (pracownik != null) {
            model.addAttribute("pracownik", pracownik);
        }
        return "instytucje/instytucja";
    }

    @PostMapping
    public String zapisz(@ModelAttribute("instytucja") Instytucja instytucja, @RequestParam(value = "idPracownika", required = false) Pracownik pracownik, RedirectAttributes redirectAttributes) {
        if (pracownik != null) {
            // The employee is added to the collection before zapisz, so the link is stored in the
            // same save as the institution.
            instytucja.getPracownicy().add(pracownik);
        }
        instytucjaDAO.zapisz(instytucja);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.INSTYTUCJA, Zdarzenie.Operacja.UTWORZENIE, String.format("nazwa: %s", instytucja.getNazwa()));
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        // getId is read after zapisz, so the panel redirect uses the id as it stands after saving;
        // with idPracownika=3 the target is /spring/pracownicy/3/instytucje instead.
        return pracownik != null ? "redirect:/spring/pracownicy/" + pracownik.getId() + "/instytucje" : "redirect:/spring/instytucje/" + instytucja.getId() + "/panel";
    }

}
