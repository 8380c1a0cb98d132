/*
 * Serves one injured person at /osoby/{id}: the edit form, deletion, saving, the meeting list and
 * a printable meeting list. Two @ModelAttribute methods run before every handler here. Each
 * request therefore builds today's snapshot of the person and loads that person's meetings into
 * the model, even for delete and save. pobierzSpotkania is shared by the spotkania attribute and
 * the print view, which also gets the person and the servlet context path.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.osoby.pokrzywdzeni;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.ServletContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.FlashAttribute;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.OsobaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.osoba.OsobaSnapshot;

@Controller
@RequestMapping(value = "/osoby/{id}")
public class OsobaController {

    @Autowired
    private OsobaDAO osobaDAO;
    @Autowired
    private SpotkanieDAO spotkanieDAO;
    @Autowired
    private OsobaService osobaService;
    @Autowired
    private ZdarzenieService zdarzenieService;
    /**
     * Used only to put the application's context path into the print view's model as root.
     */
    @Autowired
    private ServletContext servletContext;

    /**
     * Gives the POST handler a snapshot prefilled from the stored person, onto which Spring then
     * binds the submitted fields.
     */
    @ModelAttribute("osobaSnapshot")
    public OsobaSnapshot osobaSnapshot(@PathVariable("id") Osoba osoba) {
        return OsobaSnapshot.of(osoba).at(LocalDate.now());
    }

    @GetMapping
    public String edycja() {
        return "osoby/osoba";
    }

    /**
     * Chosen over edycja when metoda=usun is present, because that params condition is more
     * specific. The name for the log is taken from the object after the delete call.
     */
    @GetMapping(params = "metoda=usun")
    public String usun(@PathVariable("id") Osoba osoba, RedirectAttributes redirectAttributes) {
        osobaDAO.usun(osoba);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.OSOBA, Zdarzenie.Operacja.USUNIECIE,
                String.format("osoba pokrzywdzona: %s", osoba.getImieNazwisko()));
        redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Poprawnie usunięto osobę.");
        return "redirect:/spring/osoby";
    }

    @PostMapping
    public String zapisz(@PathVariable("id") Osoba osoba, @ModelAttribute("osobaSnapshot") OsobaSnapshot osobaSnapshot,
                         RedirectAttributes redirectAttributes) {
        // No mergeTo call is made here; the bound snapshot and the stored entity go straight to
        // OsobaService.
        osobaService.zapisz(osobaSnapshot, osoba);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.OSOBA, Zdarzenie.Operacja.MODYFIKACJA,
                String.format("osoba pokrzywdzona: %s", (osobaSnapshot.getTozsamosc().getImiona().getImie1()+" "
                        +osobaSnapshot.getTozsamosc().getImiona().getNazwisko())));
        redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Poprawnie zmieniono dane osoby!");
        return "redirect:/spring/osoby/" + osobaSnapshot.getId() + "?widok=panel";
    }

    /**
     * Returns only the view name; the meeting list is already in the model from the spotkania
     * attribute method.
     */
    @GetMapping("/spotkania")
    public String spotkania() {
        return "spotkania/lista";
    }

    /**
     * Runs for every request to this controller, so every handler triggers the meeting queries.
     */
    @ModelAttribute("spotkania")
    public List<Spotkanie> spotkania(@PathVariable("id") Osoba osoba) {
        return pobierzSpotkania(osoba);
    }

    private List<Spotkanie> pobierzSpotkania(Osoba osoba) {
        // A null person, or one without an id, falls back to every meeting in the DAO.
        if (osoba == null || osoba.getId() == null) {
            return spotkanieDAO.znajdzWszystko();
        } else {
            List<Spotkanie> spotkania = new ArrayList<>();
            // Meetings where the person is a guest come first, followed by those where they are
            // the injured person.
            spotkania.addAll(spotkanieDAO.znajdzPoOsobieZGosci(osoba));
            spotkania.addAll(spotkanieDAO.znajdzPoOsobiePokrzywdzonej(osoba));
            // distinct uses equals and keeps the first occurrence, so a meeting found by both
            // queries appears once, at its guest-list position. For example, a guest list [A, B]
            // and an injured list [B, C] give [A, B, C].
            spotkania = spotkania.stream().distinct().collect(Collectors.toList());
            return spotkania;
        }
    }

    @GetMapping("/wydrukListySpotkan")
    public String wydrukListySpotkan(@PathVariable("id") Osoba osoba, Model model){
        // Sets spotkania explicitly, although the attribute method has already put the same list
        // in the model.
        model.addAttribute("spotkania", pobierzSpotkania(osoba));
        model.addAttribute("osoba", osoba);
        model.addAttribute("root", servletContext.getContextPath());
        return "spotkania/wydrukListySpotkan";
    }

}
