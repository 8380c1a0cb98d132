/*
 * Shows, edits and deletes one institution named by the path id. Deletions and modifications are
 * logged as events through ZdarzenieService, and outcomes reach the next page as flash messages
 * across a redirect. The optional idPracownika parameter lets these pages be reached from an
 * employee's context. After a save it decides whether the user returns to that employee's
 * institution list or to the institution panel.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.instytucje;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.InstytucjaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;

@Controller
@RequestMapping(path = "/instytucje/{id}")
public class InstytucjaController {

    @Autowired
    private InstytucjaDAO instytucjaDAO;

    @Autowired
    private ZdarzenieService zdarzenieService;

    @Breadcrumbs({
        @Breadcrumb(name = "LISTA INSTYTUCJI", url = "/instytucje"),
        @Breadcrumb(name = "PANEL INSTYTUCJI")
    })
    @GetMapping(path = "/panel")
    public String panel(@PathVariable("id") Instytucja instytucja, @RequestParam(value = "idPracownika", required = false) Long idPracownika, Model model) {
        model.addAttribute("instytucja", instytucja);
        if (idPracownika != null) {
            model.addAttribute("pracownik", idPracownika);
        }
        return "instytucje/panel";
    }

    @Breadcrumbs({
        @Breadcrumb(name = "LISTA INSTYTUCJI", url = "/instytucje"),
        @Breadcrumb(name = "PANEL INSTYTUCJI", url = "/instytucje/{id}/panel", dynamic = "id"),
        @Breadcrumb(name = "DANE INSTYTUCJI")
    })
    @GetMapping
    public String edycja(@PathVariable("id") Instytucja instytucja, @RequestParam(value = "idPracownika", required = false) Pracownik pracownik, Model model) {
        model.addAttribute("instytucja", instytucja);
        if (pracownik != null) {
            model.addAttribute("pracownik", pracownik);
        }
        return "instytucje/instytucja";
    }

    @GetMapping(path = "/usun")
    public String usun(@PathVariable("id") Instytucja instytucja, RedirectAttributes redirectAttributes) {
        // Any exception from the delete becomes an error flash message carrying the exception
        // text, and the handler returns early, so no deletion event is logged for a failed delete.
        try {
            instytucjaDAO.usun(instytucja);
        } catch (Exception e) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Uwaga do instytucji zostali przypisani pracownicy, błąd: " + e.getMessage());
            return "redirect:/spring/instytucje";
        }
        // Reached only after a successful delete; the name is read from the entity object still
        // held in memory.
        zdarzenieService.zapisz(Zdarzenie.Obiekt.INSTYTUCJA, Zdarzenie.Operacja.USUNIECIE, String.format("nazwa: %s", instytucja.getNazwa()));
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Usunięto poprawnie.");
        return "redirect:/spring/instytucje";
    }

    @PostMapping
    public String zapisz(@ModelAttribute("instytucja") Instytucja instytucja, @RequestParam(value = "idPracownika", required = false) Long idPracownika, RedirectAttributes redirectAttributes) {
        // The modification event is recorded before the save call, using the name as submitted in
        // the form.
        zdarzenieService.zapisz(Zdarzenie.Obiekt.INSTYTUCJA, Zdarzenie.Operacja.MODYFIKACJA, String.format("nazwa: %s", instytucja.getNazwa()));
        instytucjaDAO.zapiszBezPracownikow(instytucja);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        // With idPracownika=7 the user goes to /spring/pracownicy/7/instytucje; without it, to the
        // panel of the saved institution.
        return idPracownika != null ? "redirect:/spring/pracownicy/" + idPracownika + "/instytucje" : "redirect:/spring/instytucje/" + instytucja.getId() + "/panel";
    }

}
