/*
 * Edits, saves and deletes one existing link identified by the id path segment. The "powiazanie"
 * @ModelAttribute method runs before every handler here. It loads the link from the id and
 * overwrites its person snapshot with one taken from the linked person today. The edit form
 * therefore shows current data, and a POST binds the form fields onto that loaded link before it
 * is saved. Each change writes an event-log entry and redirects to the composition list of the
 * person given in the "osoba" parameter.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.osobyPowiazane;

import java.time.LocalDate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.FlashAttribute;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PowiazanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Powiazanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Sklad;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.PowiazanieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.osoba.OsobaSnapshot;

@Controller
@RequestMapping(value = "/osobyPowiazane/{typSkladu}/{id}")
public class PowiazanieController {

    @Autowired
    private PowiazanieService powiazanieService;

    @Autowired
    private PowiazanieDAO powiazanieDAO;

    @Autowired
    private ZdarzenieService zdarzenieService;

    @ModelAttribute("powiazanie")
    public Powiazanie powiazanie(@PathVariable("id") Powiazanie powiazanie) {
        // The refreshed snapshot replaces whatever snapshot the loaded link held, so edits start
        // from the linked person's present data.
        powiazanie.setOsobaSnapshot(OsobaSnapshot.of(powiazanie.getOsobaPowiazana()).at(LocalDate.now()));
        return powiazanie;
    }

    @ModelAttribute("osobaSnapshot")
    public OsobaSnapshot osobaSnapshot(@RequestParam("osoba") Osoba osoba) {
        return OsobaSnapshot.of(osoba).at(LocalDate.now());
    }

    @ModelAttribute("typSkladu")
    public Sklad.Typ typKarty(@PathVariable("typSkladu") Sklad.Typ typ) {
        return typ;
    }

    @GetMapping
    public String edycja() {
        return "osobyPowiazane/osobaPowiazana";
    }

    /**
     * @param powiazanie usuwane powiązanie
     * @param osoba      osoba
     * @return przekierowanie do listy osób w składzie
     */
    @GetMapping(params = "metoda=usun")
    public String usun(@PathVariable("id") Powiazanie powiazanie, @RequestParam("osoba") Osoba osoba, RedirectAttributes redirectAttributes) {

        // This handler is chosen over edycja when the GET carries metoda=usun. The name is logged
        // before the delete so it is still recorded. The composition type for the redirect is read
        // from the in-memory object after usun.
        zdarzenieService.zapisz(Zdarzenie.Obiekt.POWIAZANIE, Zdarzenie.Operacja.USUNIECIE, String.format("osoba ze skłądku: %s %s", powiazanie.getOsobaSnapshot().getPersonalia().getImie1(), powiazanie.getOsobaSnapshot().getPersonalia().getNazwisko()));

        powiazanieDAO.usun(powiazanie);
        redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Usunięto poprawnie.");
        return "redirect:/spring/osobyPowiazane/" + powiazanie.getSklad().getTyp() + "?osoba=" + osoba.getId();
    }

    @PostMapping
    public String zapisz(@ModelAttribute("powiazanie") Powiazanie powiazanie, @RequestParam("osoba") Osoba osoba,
                         RedirectAttributes redirectAttributes) {
        // Saves the link with the form values bound over the loaded one. The log message then
        // reads the snapshot's personalia, which must be non-null.
        powiazanieService.zapisz(powiazanie);
        OsobaSnapshot os = powiazanie.getOsobaSnapshot();
        zdarzenieService.zapisz(Zdarzenie.Obiekt.POWIAZANIE, Zdarzenie.Operacja.MODYFIKACJA, String.format("dane osoby powiązanej: %s zostały zaktualizowane", os.getPersonalia().getImie1() + " " + os.getPersonalia().getNazwisko()));
        redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Obiekt poprawnie zapisany");
        return "redirect:/spring/osobyPowiazane/" + powiazanie.getSklad().getTyp() + "?osoba=" + osoba.getId();
    }
}
