/*
 * Handles the actions (Dzialanie) attached to a meeting: listing them, showing an add or edit
 * form, saving, deleting an action and deleting one dated entry of an action. Three GET handlers
 * feed the same dzialanie-przypisanie view: a blank Dzialanie for adding, a stored one for
 * editing, or a stored one narrowed to a single date. Each write goes through SpotkanieDAO or
 * DzialanieDAO and is followed by a ZdarzenieService event. zapiszDzialanie and usuwanie then
 * redirect to the meeting panel using the session value osobaEdytowanaId, while usuwanieCzynnosci
 * renders the list fragment directly.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.spotkania;

import java.time.LocalDate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttribute;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.FlashAttribute;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.DzialanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.Dzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;

@Controller
@RequestMapping(value = "/spotkania/{id}")
public class SpotkaniePanelDzialaniaController {

    @Autowired
    private DzialanieDAO dzialanieDAO;

    @Autowired
    private ZdarzenieService zdarzenieService;

    @Autowired
    private SpotkanieDAO spotkanieDAO;

    @GetMapping(value = "/dzialania")
    public ModelAndView dzialania(@PathVariable("id") Spotkanie spotkanie) {
        return new ModelAndView("spotkania/includes/dzialania")
                .addObject("spotkanie", spotkanie);
    }

    @GetMapping(value = "/dzialanie/przypisanie")
    public String dzialaniePrzypisanie(@PathVariable("id") Spotkanie spotkanie, Model model) {
        model.addAttribute("spotkanie", spotkanie);
        // A new, empty Dzialanie gives the shared form an object to bind to when adding.
        model.addAttribute("dzialanie", new Dzialanie());

        return "spotkania/includes/dzialanie-przypisanie";
    }

    @GetMapping(value = "/dzialanie/{idDzialania}/przypisanie")
    public String edycja(@PathVariable("id") Spotkanie spotkanie, @PathVariable("idDzialania") Dzialanie dzialanie, Model model) {
        model.addAttribute("spotkanie", spotkanie);
        model.addAttribute("dzialanie", dzialanie);

        return "spotkania/includes/dzialanie-przypisanie";
    }

    /**
     * Per-date data sits in statusy and uwagi, looked up by LocalDate. This copies the entries for
     * dataDzialania into the single-value fields data, status and uwaga so the form shows that one
     * date. A date with no entry leaves status or uwaga set to what get returns for an absent key,
     * which is null for a standard Map.
     */
    @GetMapping(value = "/dzialania/{idDzialania}/{dataDzialania}")
    public String edycjaCzynnosci(@PathVariable("id") Spotkanie spotkanie, @PathVariable("idDzialania") Dzialanie dzialanie, @PathVariable("dataDzialania") LocalDate dataDzialania, Model model) {
        dzialanie.setData(dataDzialania);
        dzialanie.setStatus(dzialanie.getStatusy().get(dataDzialania));
        dzialanie.setUwaga(dzialanie.getUwagi().get(dataDzialania));

        model.addAttribute("spotkanie", spotkanie);
        model.addAttribute("dzialanie", dzialanie);

        return "spotkania/includes/dzialanie-przypisanie";
    }

    /**
     * The meeting comes from the id path segment, while the action is built from the form fields
     * by data binding.
     */
    @PostMapping(value = "/dzialanie")
    public String zapiszDzialanie(@ModelAttribute("dzialanie") Dzialanie dzialanie, @PathVariable("id") Spotkanie spotkanie, @SessionAttribute(value = "osobaEdytowanaId", required = false) String osobaEdytowanaId, RedirectAttributes redirectAttributes) {
        spotkanieDAO.updateDzialania(spotkanie, dzialanie);

        zdarzenieService.zapisz(Zdarzenie.Obiekt.DZIALANIE, Zdarzenie.Operacja.MODYFIKACJA, String.format("dodano działanie przypisane do spotkania z dnia: %s", spotkanie.getDataPlanowana()));
        redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Obiekt poprawnie zapisany");

        return "redirect:/spring/spotkania/" + spotkanie.getId() + "/panel?osobaId=" + osobaEdytowanaId;
    }

    /**
     * Deletion is reached by a plain GET link. The action is removed through DzialanieDAO, then
     * the browser is redirected back to the panel with the same osobaId.
     */
    @GetMapping(value = "/dzialanie/{idDzialania}/usun")
    public String usuwanie(@PathVariable("id") Spotkanie spotkanie, @PathVariable("idDzialania") Dzialanie dzialanie, @SessionAttribute(value = "osobaEdytowanaId", required = false) String osobaEdytowanaId, RedirectAttributes redirectAttributes) {
        dzialanieDAO.usun(dzialanie);

        zdarzenieService.zapisz(Zdarzenie.Obiekt.DZIALANIE, Zdarzenie.Operacja.USUNIECIE, String.format("usunięto działanie przypisane do spotkania z dnia: %s", spotkanie.getDataPlanowana()));
        redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Obiekt poprawnie zapisany");

        return "redirect:/spring/spotkania/" + spotkanie.getId() + "/panel?osobaId=" + osobaEdytowanaId;
    }

    @GetMapping(value = "/dzialanie/{idDzialania}/czynnosci/{dataCzynnosci}/usun")
    public String usuwanieCzynnosci(@PathVariable("id") Spotkanie spotkanie, @PathVariable("idDzialania") Dzialanie dzialanie, @PathVariable("dataCzynnosci") LocalDate dataCzynnosci, Model model) {
        // Both collections lose the same date, so statusy and uwagi keep matching keys; aktualizuj
        // then persists the changed action.
        dzialanie.getStatusy().remove(dataCzynnosci);
        dzialanie.getUwagi().remove(dataCzynnosci);
        dzialanieDAO.aktualizuj(dzialanie);

        zdarzenieService.zapisz(Zdarzenie.Obiekt.DZIALANIE, Zdarzenie.Operacja.MODYFIKACJA, String.format("usunięto działanie przypisane do spotkania z dnia: %s", spotkanie.getDataPlanowana()));

        // The meeting is re-read by id after aktualizuj instead of reusing the object converted
        // from the path. The fragment is therefore built from what znajdzPoId returns after the
        // change.
        model.addAttribute("spotkanie", spotkanieDAO.znajdzPoId(spotkanie.getId()));
        // No redirect follows, so the success message goes straight into the model rather than
        // into flash attributes.
        model.addAttribute(FlashAttribute.Sukces.getValue(), "Obiekt poprawnie zapisany");

        return "spotkania/includes/dzialania";
    }
}
