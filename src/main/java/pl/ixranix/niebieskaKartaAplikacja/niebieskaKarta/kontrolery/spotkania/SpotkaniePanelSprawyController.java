/*
 * Lists and updates the cases (sprawy) linked to a meeting. One GET renders the sprawy fragment
 * for the meeting. Another renders the assignment form with the candidate list from
 * SprawaService.proceduryAlfabetyczniePoNazwiskuOfiary(). The POST saves the submitted selection
 * through SpotkanieDAO.updateSprawy, logs a SPOTKANIE modification event and redirects to the
 * meeting panel.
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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.SprawaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;

@Controller
@RequestMapping(value = "/spotkania/{id}")
public class SpotkaniePanelSprawyController {

    @Autowired
    private SprawaService sprawaService;

    @Autowired
    private ZdarzenieService zdarzenieService;

    @Autowired
    private SpotkanieDAO spotkanieDAO;

    @GetMapping(value = "/sprawy")
    public ModelAndView sprawy(@PathVariable("id") Spotkanie spotkanie) {
        return new ModelAndView("spotkania/includes/sprawy")
                .addObject("spotkanie", spotkanie);
    }

    @GetMapping(value = "/sprawy/przypisanie")
    public String sprawyPrzypisanie(@PathVariable("id") Spotkanie spotkanie, Model model) {
        model.addAttribute("spotkanie", spotkanie);
        // The candidates are whatever the service returns under that name; the form receives them
        // as sprawy, alongside the meeting loaded from the path.
        model.addAttribute("sprawy", sprawaService.proceduryAlfabetyczniePoNazwiskuOfiary());

        return "spotkania/includes/sprawy-przypisanie";
    }

    /**
     * Unlike in the GET handlers, the meeting here is not converted from the path. It is created
     * and filled by data binding from the request, so the id used in the redirect comes from the
     * bound request values.
     */
    @PostMapping(value = "/sprawy")
    public String zapisSpraw(@ModelAttribute("spotkanie") Spotkanie spotkanie, @SessionAttribute(value = "osobaEdytowanaId", required = false) String osobaEdytowanaId, RedirectAttributes redirectAttributes) {
        spotkanieDAO.updateSprawy(spotkanie);

        zdarzenieService.zapisz(Zdarzenie.Obiekt.SPOTKANIE, Zdarzenie.Operacja.MODYFIKACJA, String.format("aktualizacja listy spraw spotkania z dnia: %s", spotkanie.getDataPlanowana()));
        // Flash attributes are kept across the redirect, so the panel can show the success message
        // once.
        redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Obiekt poprawnie zapisany");

        return "redirect:/spring/spotkania/" + spotkanie.getId() + "/panel?osobaId=" + osobaEdytowanaId;
    }
}
