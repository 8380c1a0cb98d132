/*
 * Creates a new victim: a GET with widok=nowa shows the person form with an empty snapshot, and
 * the POST of that form saves it as a new Osoba, logs an event and redirects to the person's
 * panel.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.osoby.ofiary;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.FlashAttribute;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.OsobaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.osoba.OsobaSnapshot;

/**
 * Klasa odpowiedzialna za dodawanie nowych ofiar.
 * 
 */
@Controller
@RequestMapping("/osoby")
public class NowaOfiaraController {

    @Autowired
    private OsobaService osobaService;

    @Autowired
    private ZdarzenieService zdarzenieService;

    @GetMapping(params = "widok=nowa")
    public ModelAndView nowa() {
        OsobaSnapshot _osoba = new OsobaSnapshot();
        // Makes the form open with the person already flagged as pokrzywdzony.
        _osoba.setPokrzywdzony(true);
        
        return new ModelAndView("osoby/osoba", "osobaSnapshot", _osoba);
    }

    @PostMapping
    public String zapisz(@ModelAttribute("osobaSnapshot") OsobaSnapshot osobaSnapshot, RedirectAttributes redirectAttributes) {
        // The snapshot is written into a fresh, unsaved Osoba, so every POST here creates a new
        // person rather than editing one.
        osobaService.zapisz(osobaSnapshot, new Osoba());
        // The event text joins the first name and the surname, e.g. "osoba pokrzywdzona: Jan
        // Kowalski".
        zdarzenieService.zapisz(Zdarzenie.Obiekt.OSOBA, Zdarzenie.Operacja.UTWORZENIE, String.format("osoba pokrzywdzona: %s", osobaSnapshot.getPersonalia().getImie1() + " " + osobaSnapshot.getPersonalia().getNazwisko()));
        redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Obiekt poprawnie zapisany");
        // The flash message survives the redirect, and the target panel is addressed by the
        // snapshot's id read after saving.
        return "redirect:/spring/osoby/" + osobaSnapshot.getId() + "?widok=panel";
    }
}
