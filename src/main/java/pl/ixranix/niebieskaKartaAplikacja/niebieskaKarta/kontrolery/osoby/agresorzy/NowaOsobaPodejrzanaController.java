/*
 * Creates a new person with the podejrzany flag set, in two steps under /agresorzy. A GET with
 * widok=nowy sends an empty OsobaSnapshot, already flagged, to the agresorzy/agresor form. That
 * form posts back to the same path, where OsobaService saves the bound snapshot into a fresh
 * Osoba. An UTWORZENIE event is then recorded, and the browser is redirected to the person's panel
 * with a success flash.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.osoby.agresorzy;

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

@Controller
@RequestMapping(value = "/agresorzy")
public class NowaOsobaPodejrzanaController {
    @Autowired
    private OsobaService osobaService;

    @Autowired
    private ZdarzenieService zdarzenieService;

    @GetMapping(params = "widok=nowy")
    public ModelAndView nowa() {
        OsobaSnapshot _osoba = new OsobaSnapshot();
        _osoba.setPodejrzany(true);
        return new ModelAndView("agresorzy/agresor", "osobaSnapshot", _osoba);
    }

    @PostMapping
    public String zapisz(@ModelAttribute(value = "osobaSnapshot") OsobaSnapshot osobaSnapshot,
            RedirectAttributes redirectAttributes) {
        osobaService.zapisz(osobaSnapshot, new Osoba());
        // Personalia must be bound on the snapshot; for imie1 Jan and nazwisko Nowak the event
        // text is "osoba podejrzana: Jan Nowak".
        zdarzenieService.zapisz(Zdarzenie.Obiekt.OSOBA, Zdarzenie.Operacja.UTWORZENIE, String.format("osoba podejrzana: %s", osobaSnapshot.getPersonalia().getImie1() + " " + osobaSnapshot.getPersonalia().getNazwisko()));
        redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Obiekt poprawnie zapisany");
        // The redirect path is built from the snapshot's id after the save, so the save must have
        // set it. The flash message survives this redirect.
        return "redirect:/spring/osoby/" + osobaSnapshot.getId() + "?widok=panel";
    }
}
