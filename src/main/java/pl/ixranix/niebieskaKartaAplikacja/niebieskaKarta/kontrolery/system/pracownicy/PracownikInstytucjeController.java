/*
 * Lets a user see and change which institutions an employee is linked to. The GET handler renders
 * the page with every institution and an empty Instytucja as the form's selection. The linking and
 * unlinking handlers pass the institution id to InstytucjaDAO, then redirect back to the GET page
 * with a flash message. In every handler the employee comes from the idPracownika path segment,
 * converted into a Pracownik before the handler runs, so all three share one URL prefix and one
 * employee id.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.pracownicy;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.InstytucjaNull;

@RequestMapping(value = "/pracownicy/{idPracownika}/instytucje")
@Controller
public class PracownikInstytucjeController {

    /**
     * Supplies both the institution list for the page and the link and unlink operations; the
     * controller keeps no other state.
     */
    @Autowired
    private InstytucjaDAO instytucjaDAO;

    @Breadcrumbs({
            @Breadcrumb(name = "OSOBY PRZECIWDZIAŁAJĄCE PRZEMOCY", url = "/pracownicy", visibleIf = InstytucjaNull.class),
            @Breadcrumb(name = "PANEL PRACOWNIKA", dynamic = "idPracownika", url = "/pracownicy/{idPracownika}/panel"),
            @Breadcrumb(name = "PRACOWNIK REPREZENTOWANE INSTYTUCJE")
    })
    @GetMapping
    public String instytucje(@PathVariable("idPracownika") Pracownik pracownik, Model model) {
        // The empty Instytucja gives the selection form an object to bind to, and its id stays
        // null until the user picks an institution.
        model.addAttribute("wybranaInstytucja", new Instytucja());
        model.addAttribute("wszystkieInstytucje", instytucjaDAO.znajdzWszystko());
        // When the path id yields no employee, the pracownik attribute is left out and the page
        // still shows every institution.
        if (pracownik != null) {
            model.addAttribute("pracownik", pracownik);
        }
        return "pracownicy/pracownik_instytucje";
    }

    @PostMapping("/dolacz")
    public String przypiszInstytucje(@PathVariable("idPracownika") Pracownik pracownik,
                                     @ModelAttribute("wubranaInstytucja") Instytucja wybranaInstytucja,
                                     RedirectAttributes redirectAttributes) {
        // A null id means the form posted no institution choice, so nothing is written and only
        // the error flash message is set; both branches end in the same redirect.
        if (wybranaInstytucja.getId() == null) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Nie wybrano instytucji, do której ma być przypisany pracownik");
        } else {
            instytucjaDAO.dolaczPracownika(wybranaInstytucja.getId(), pracownik);
            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        }
        // Redirecting after the change means a browser refresh reloads the list instead of
        // resending the form, and the flash attribute survives that one redirect so the message
        // appears once.
        return "redirect:/spring/pracownicy/" + pracownik.getId() + "/instytucje";
    }

    @GetMapping(path = "/odlacz")
    public String odlaczInstytucje(@PathVariable("idPracownika") Pracownik pracownik,
                                   @RequestParam("idInstytucji") Long idInstytucji, RedirectAttributes redirectAttributes) {
        // The institution id comes straight from the idInstytucji query parameter, and success is
        // reported without checking any result of odlaczPracownika.
        instytucjaDAO.odlaczPracownika(idInstytucji, pracownik);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Operacja poprawnie wykonana");
        return "redirect:/spring/pracownicy/" + pracownik.getId() + "/instytucje";
    }
}
