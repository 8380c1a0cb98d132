/*
 * Manages which employees belong to an institution. The GET shows the institution with every
 * employee, plus an empty Pracownik to bind the choice into. The dolacz POST attaches the chosen
 * employee and the odlacz GET detaches one. Both changes go through InstytucjaDAO with the
 * institution's numeric id and end in a redirect back to the same page, with the outcome carried
 * as a flash message.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.instytucje;

import java.util.Optional;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;

@Controller
@RequestMapping("/instytucje/{idInstytucji}/pracownicy")
public class InstytucjaPracownicyController {

    @Autowired
    private PracownikDAO pracownikDAO;

    @Autowired
    private InstytucjaDAO instytucjaDAO;

    @Breadcrumbs({
        @Breadcrumb(name = "LISTA INSTYTUCJI", url = "/instytucje"),
        @Breadcrumb(name = "PANEL INSTYTUCJI", url = "/instytucje/{idInstytucji}/panel", dynamic = "idInstytucji"),
        @Breadcrumb(name = "PRACOWNICY INSTYTUCJI")
    })
    @GetMapping
    public String pracownicy(@PathVariable("idInstytucji") Instytucja instytucja, Model model) {
        model.addAttribute("instytucja", instytucja);
        // This empty Pracownik backs the selection form, so the POST to dolacz receives an object
        // whose id is the only value the code reads.
        model.addAttribute("wybranyPracownik", new Pracownik());
        model.addAttribute("wszyscyPracownicy", pracownikDAO.znajdzWszystko());
        return "instytucje/instytucja_pracownicy";
    }

    @PostMapping("/dolacz")
    public String przypiszInstytucje(@ModelAttribute("wybranyPracownik") Pracownik wybranyPracownik, @PathVariable("idInstytucji") Long idInstytucji, RedirectAttributes redirectAttributes) {
        // A null id means no employee was picked; the request then only sets an error message and
        // still redirects to the list.
        if (wybranyPracownik.getId() == null) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Nie wskazano pracownika do przypisania");
        } else {
            // Replaces the form-bound object with the employee loaded by id, so the DAO gets the
            // stored record rather than an object holding only the posted fields.
            wybranyPracownik = pracownikDAO.znajdzPoId(wybranyPracownik.getId());
            instytucjaDAO.dolaczPracownika(idInstytucji, wybranyPracownik);
            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        }
        return "redirect:/spring/instytucje/" + idInstytucji + "/pracownicy";
    }

    @GetMapping(path = "/odlacz")
    public String usunPrzypisanieDoInstytucji(@PathVariable(value = "idInstytucji") Long idInstytucji,
            @RequestParam(value = "idPracownika", required = false) Optional<Pracownik> pracownik,
            RedirectAttributes redirectAttributes) {
        // When idPracownika is missing the Optional is empty and nothing is detached, yet the
        // success message below is still set.
        if (pracownik.isPresent()) {
            instytucjaDAO.odlaczPracownika(idInstytucji, pracownik.get());
        }
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Operacja poprawnie wykonana");
        return "redirect:/spring/instytucje/" + idInstytucji + "/pracownicy";
    }

}
