/*
 * Shows and updates the participants of a meeting. The assignment form is filled with all
 * employees, all persons as guests and all teams. The POST handler then saves guests and employees
 * separately through SpotkanieDAO, logs a SPOTKANIE modification event and redirects to the
 * meeting panel with the session value osobaEdytowanaId.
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
import org.springframework.web.bind.annotation.SessionAttribute;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.FlashAttribute;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZespolDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;

@Controller
@RequestMapping(value = "/spotkania/{id}")
public class SpotkaniePanelUczestnicyController {

    @Autowired
    private OsobaDAO osobaDAO;

    @Autowired
    private ZespolDAO zespolDAO;

    @Autowired
    private PracownikDAO pracownikDAO;

    @Autowired
    private ZdarzenieService zdarzenieService;

    @Autowired
    private SpotkanieDAO spotkanieDAO;

    @GetMapping(value = "/uczestnicy")
    public ModelAndView uczestnicy(@PathVariable("id") Spotkanie spotkanie) {
        return new ModelAndView("spotkania/includes/uczestnicy")
                .addObject("spotkanie", spotkanie);
    }

    /**
     * Each of the three lists comes from a znajdzWszystko() call, so the form offers every record
     * of each kind with no filtering here.
     */
    @GetMapping(value = "/uczestnicy/przypisanie")
    public String uczestnicyPrzypisanie(@PathVariable("id") Spotkanie spotkanie, Model model) {
        model.addAttribute("spotkanie", spotkanie);
        model.addAttribute("pracownicy", pracownikDAO.znajdzWszystko());
        model.addAttribute("goscie", osobaDAO.znajdzWszystko());
        model.addAttribute("zespolyGrupy", zespolDAO.znajdzWszystko());

        return "spotkania/includes/uczestnicy-przypisanie";
    }

    /**
     * The meeting is built by data binding from the submitted request, not converted from the
     * path.
     */
    @PostMapping(value = "/uczestnicy")
    public String zapisUczestnikow(@ModelAttribute("spotkanie") Spotkanie spotkanie, @SessionAttribute(value = "osobaEdytowanaId", required = false) String osobaEdytowanaId, RedirectAttributes redirectAttributes) {
        // An empty submitted guest list skips updateGoscie entirely, so this request leaves the
        // stored guests as they were. For example, a form with two employees and no guests calls
        // only updatePracownicy.
        if (!spotkanie.getGoscie().isEmpty()) {
            spotkanieDAO.updateGoscie(spotkanie);
        }
        // The employee list follows the same rule. With both lists empty no DAO call is made, yet
        // the event is still logged and the success message still shown.
        if (!spotkanie.getPracownicy().isEmpty()) {
            spotkanieDAO.updatePracownicy(spotkanie);
        }

        zdarzenieService.zapisz(Zdarzenie.Obiekt.SPOTKANIE, Zdarzenie.Operacja.MODYFIKACJA, String.format("aktualizacja listy uczestników spotkania z dnia: %s", spotkanie.getDataPlanowana()));
        redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Obiekt poprawnie zapisany");

        return "redirect:/spring/spotkania/" + spotkanie.getId() + "/panel?osobaId=" + osobaEdytowanaId;
    }
}
