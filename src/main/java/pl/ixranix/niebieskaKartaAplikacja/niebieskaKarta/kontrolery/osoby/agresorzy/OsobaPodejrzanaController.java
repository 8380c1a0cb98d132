/*
 * Edits and deletes one existing person addressed by /agresorzy/{id}. Before each handler, Spring
 * turns the id segment into an Osoba, and the osobaSnapshot model method builds a snapshot of that
 * person dated today. The GET view shows this snapshot, and a POST binds form fields onto it.
 * Saving and deleting each record an event through ZdarzenieService and redirect with a success
 * flash.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.osoby.agresorzy;

import java.time.LocalDate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.FlashAttribute;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.OsobaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.osoba.OsobaSnapshot;

@Controller
@RequestMapping(value = "/agresorzy/{id}")
public class OsobaPodejrzanaController {
    @Autowired
    private OsobaDAO osobaDAO;

    @Autowired
    private OsobaService osobaService;

    @Autowired
    private ZdarzenieService zdarzenieService;

    /**
     * This runs before every handler here, so a POST binds onto this populated snapshot rather
     * than an empty one. Fields absent from the form keep the values taken from the person.
     */
    @ModelAttribute(value = "osobaSnapshot")
    public OsobaSnapshot osobaSnapshot(@PathVariable("id") Osoba osoba) {
        return OsobaSnapshot.of(osoba).at(LocalDate.now());
    }

    @GetMapping
    public String edycja() {
        return "agresorzy/agresor";
    }

    /**
     * The metoda=usun parameter makes this mapping more specific than edycja for the same path, so
     * deletion is triggered by a GET.
     */
    @GetMapping(params = "metoda=usun")
    public String usun(@PathVariable("id") Osoba osoba, RedirectAttributes redirectAttributes) {
        // No exception is caught here, so a failing delete skips both the event and the flash.
        osobaDAO.usun(osoba);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.OSOBA, Zdarzenie.Operacja.USUNIECIE, String.format("osoba podejrzana: %s", osoba.getImieNazwisko()));
        redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Poprawnie usunięto osobę.");
        return "redirect:/spring/agresorzy";
    }

    @PostMapping
    public String zapisz(@PathVariable("id") Osoba osoba, @ModelAttribute(value = "osobaSnapshot") OsobaSnapshot osobaSnapshot,
            RedirectAttributes redirectAttributes) {
        osobaSnapshot.mergeTo(osoba);
        osobaService.zapisz(osobaSnapshot, osoba);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.OSOBA, Zdarzenie.Operacja.MODYFIKACJA, String.format("osoba poderzana: %s", osobaSnapshot.getPersonalia().getImie1() + " " + osobaSnapshot.getPersonalia().getNazwisko()));
        redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Poprawnie zmieniono dane osoby!");
        return "redirect:/spring/osoby/" + osobaSnapshot.getId() + "?widok=panel";
    }
}
