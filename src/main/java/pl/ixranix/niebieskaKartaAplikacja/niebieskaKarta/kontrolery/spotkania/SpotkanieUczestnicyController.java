/*
 * Manages the guests of a meeting. The GET handler shows the meeting, every person from osobaDAO
 * as a choice and an empty Osoba form object, and adds a note when the meeting has neither
 * employees nor guests. POST /dolacz adds the chosen person to getGoscie(), and GET /odlacz
 * removes one. Both save through spotkanieDAO and redirect back with a flash message, carrying
 * idOsoby and idSpotkania along. Only the guest collection changes here; the employee collection
 * is only read.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.spotkania;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.SpotkanieNotNull;

/**
 * Obsługa przypisywania uczestników do spotkań
 *
 */
@Controller
@RequestMapping("/spotkania/{id}/uczestnicy")
public class SpotkanieUczestnicyController {

    /**
     * Lists every person for the picker and reloads the selected person by id.
     */
    @Autowired
    private OsobaDAO osobaDAO;

    @Autowired
    private SpotkanieDAO spotkanieDAO;

    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{idOsoby}/panel", dynamic = "idOsoby", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA SPOTKAŃ", url = "/spotkania?osoba={idOsoby}", dynamic = "idOsoby", visibleIf = SpotkanieNotNull.class),
            @Breadcrumb(name = "PANEL SPOTKANIA", url = "/spotkania/{idSpotkania}/panel?osoba={idOsoby}", dynamic = "idOsoby, idSpotkania", visibleIf = SpotkanieNotNull.class),
            @Breadcrumb(name = "UCZESTNICY SPOTKANIA") })
    @GetMapping()
    public String formularz(@PathVariable("id") Spotkanie spotkanie, @RequestParam(value = "idOsoby", required = false) Long idOsoby,
                            @RequestParam(value = "idSpotkania", required = false) Long idSpotkania, Model model) {
        model.addAttribute("spotkanie", spotkanie);
        // Empty backing object. The POST binds it back under "wybranaOsoba", and only its id is
        // read.
        model.addAttribute("wybranaOsoba", new Osoba());
        // The list is not filtered, so people already attending the meeting are offered again.
        model.addAttribute("wszystkieOsoby", osobaDAO.znajdzWszystko());
        model.addAttribute("idOsoby", idOsoby);
        model.addAttribute("idSpotkania", idSpotkania);
        // The note appears only when both collections are empty. A meeting with one employee and
        // no guests shows no note.
        if (spotkanie.getPracownicy().isEmpty() && spotkanie.getGoscie().isEmpty()) {
            model.addAttribute(Message.NOTE.type(), "Nie wskazano żadnego uczestnika / gościa spotkania");
        }
        return "spotkania/uczestnicy";
    }

    @PostMapping("/dolacz")
    public String dodajDoGrypy(@ModelAttribute("wybranaOsoba") Osoba wybranaOsoba, @PathVariable("id") Spotkanie spotkanie,
            @RequestParam(value = "idOsoby", required = false) Long idOsoby, @RequestParam(value = "idSpotkania", required = false) Long idSpotkania,
                               RedirectAttributes redirectAttributes) {
        // When no person was chosen, an error flash is shown and nothing is saved. This redirect
        // does not carry idOsoby or idSpotkania.
        if (wybranaOsoba == null || wybranaOsoba.getId() == null) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Nie wybrano osoby");
            return "redirect:/spring/spotkania/" + spotkanie.getId() + "/uczestnicy";
        }
        // Swaps the form-bound copy for the stored person before adding it.
        wybranaOsoba = osobaDAO.znajdzPoId(wybranaOsoba.getId());
        spotkanie.getGoscie().add(wybranaOsoba);
        spotkanieDAO.aktualizuj(spotkanie);
        redirectAttributes.addAttribute("idOsoby", idOsoby);
        redirectAttributes.addAttribute("idSpotkania", idSpotkania);
        redirectAttributes
                .addFlashAttribute(Message.SUCCESS.type(), "Poprawnie dodano osobę do spotkania");
        return "redirect:/spring/spotkania/" + spotkanie.getId() + "/uczestnicy";
    }

    @GetMapping("/odlacz")
    public String usunZGrupy(@RequestParam("osoba") Osoba wybranaOsoba, @PathVariable("id") Spotkanie spotkanie,
            @RequestParam(value = "idOsoby", required = false) Long idOsoby, @RequestParam(value = "idSpotkania", required = false) Long idSpotkania,
                             RedirectAttributes redirectAttributes) {
        // Removal matches by the entity's equality. A person who is not a guest leaves the
        // collection unchanged, yet the meeting is still saved and success is still reported.
        spotkanie.getGoscie().remove(wybranaOsoba);
        spotkanieDAO.aktualizuj(spotkanie);
        redirectAttributes.addAttribute("idOsoby", idOsoby);
        redirectAttributes.addAttribute("idSpotkania", idSpotkania);
        redirectAttributes
                .addFlashAttribute(Message.SUCCESS.type(), "Poprawnie usunięto osobę ze spotkania");
        return "redirect:/spring/spotkania/" + spotkanie.getId() + "/uczestnicy";
    }

}
