/*
 * Edits and deletes one victim addressed by the id in the path. Before every handler,
 * osobaSnapshot turns the loaded Osoba into a snapshot at today's date and puts it in the model.
 * GET shows that snapshot in the form, and POST binds the submitted form onto it and saves it back
 * into the same Osoba. The delete link removes the person. Every successful change is logged as an
 * event and reported by a flash message after a redirect.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.osoby.ofiary;

import java.time.LocalDate;

import lombok.extern.log4j.Log4j2;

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

/**
 * Kontroler ofiary przemocy domowej, można z niego korzystać - edytować
 * ofiary, usuwać je i modyfikować.
 * 
 */
@Controller
@Log4j2
@RequestMapping("/osoby/{id}")
public class OfiaraController {

    @Autowired
    private OsobaDAO osobaDAO;

    @Autowired
    private OsobaService osobaService;

    @Autowired
    private ZdarzenieService zdarzenieService;

    @ModelAttribute("osobaSnapshot")
    public OsobaSnapshot osobaSnapshot(@PathVariable("id") Osoba osoba) {
        // The snapshot is taken at LocalDate.now(), the server's current date, so the form shows
        // the state at that day.
        return OsobaSnapshot.of(osoba).at(LocalDate.now());
    }

    @GetMapping
    public String edycja() {
        return "osoby/osoba";
    }

    /**
     * Any exception from the delete is reported as the person still having procedures or family,
     * suspect or witness data. The user is sent back to the list, and the exception is logged.
     */
    @GetMapping(params = "metoda=usun")
    public String usun(@PathVariable("id") Osoba osoba, RedirectAttributes redirectAttributes) {
        try {
            osobaDAO.usun(osoba);
        } catch (Exception e) {
            log.warn("Nie udało się usunąć osoby", e);
            redirectAttributes.addFlashAttribute(FlashAttribute.Błąd.getValue(), "Osoba może być usunięta tylko w przypadku braku procedur oraz braku informacji o składzie rodziny, osobach podejrzanych oraz świadkach");
            return "redirect:/spring/osoby";
        }
        // The event is written only after the delete succeeded, using the name from the entity
        // loaded before deletion.
        zdarzenieService.zapisz(Zdarzenie.Obiekt.OSOBA, Zdarzenie.Operacja.USUNIECIE, String.format("osoba pokrzywdzona: %s", osoba.getImieNazwisko()));
        redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Poprawnie usunięto osobę.");
        return "redirect:/spring/osoby";
    }

    @PostMapping
    public String zapisz(@PathVariable("id") Osoba osoba, @ModelAttribute("osobaSnapshot") OsobaSnapshot osobaSnapshot, RedirectAttributes redirectAttributes) {
        // Unlike the new-person controller, the snapshot is written into the existing entity
        // loaded from the path id.
        osobaService.zapisz(osobaSnapshot, osoba);
        // The event text uses the names as submitted, not as they were stored before the change.
        zdarzenieService.zapisz(Zdarzenie.Obiekt.OSOBA, Zdarzenie.Operacja.MODYFIKACJA, String.format("osoba pokrzywdzona: %s", osobaSnapshot.getPersonalia().getImie1() + " " + osobaSnapshot.getPersonalia().getNazwisko()));
        redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Poprawnie zmieniono dane osoby!");
        // After saving, the user returns to the person's panel, while a delete leads back to the
        // list.
        return "redirect:/spring/osoby/" + osobaSnapshot.getId() + "?widok=panel";
    }

}
