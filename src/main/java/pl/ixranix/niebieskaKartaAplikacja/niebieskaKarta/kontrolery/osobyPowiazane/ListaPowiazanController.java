/*
 * Shows the people linked to a person within one composition type, chosen by the typSkladu path
 * segment. Before the handler runs, Spring calls both @ModelAttribute methods. Every request
 * therefore needs an "osoba" request parameter that converts to an Osoba, and the view always gets
 * the composition type and a snapshot of that person for today. The handler then fills model
 * entries that depend on the type and picks a view whose name ends with the type.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.osobyPowiazane;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.RodzinaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Rodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Sklad;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.PowiazaneOsobySkladService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.osoba.OsobaSnapshot;

@Controller
@RequestMapping(value = "/osobyPowiazane/{typSkladu}")
public class ListaPowiazanController {

    @Autowired
    private PowiazaneOsobySkladService powiazaneOsobySkladService;

    @Autowired
    private RodzinaDAO rodzinaDAO;

    @ModelAttribute("typSkladu")
    public Sklad.Typ typSkladu(@PathVariable("typSkladu") Sklad.Typ typ) {
        return typ;
    }

    @ModelAttribute("osobaSnapshot")
    public OsobaSnapshot osobaSnapshot(@RequestParam("osoba") Osoba osoba) {
        return OsobaSnapshot.of(osoba).at(LocalDate.now());
    }

    /**
     * @param typSkladu typ składu
     * @param osoba     osoba
     * @return strona z listą przypisanych osób dla danego składu
     */

    @GetMapping
    public ModelAndView lista(@PathVariable("typSkladu") Sklad.Typ typSkladu, @RequestParam("osoba") Osoba osoba) {
        ModelAndView model = new ModelAndView();

        // Each case puts its list under its own model key. Any other value of the type adds
        // nothing but still gets a view name below.
        switch (typSkladu) {
            case AGRESORZY:
                model.addObject("agresorzy", powiazaneOsobySkladService.przypisaniAgresorzy(osoba));
                break;
            case SWIADKOWIE:
                model.addObject("swiadkowie", powiazaneOsobySkladService.przypisaniSwiadkowie(osoba));
                break;
            case RODZINA:
                model.addObject("skladRodziny", powiazaneOsobySkladService.przypisanySkladRodziny(osoba));
                List<Rodzina> rodzinyOsoby = rodzinaDAO.listaRodzinOsoby(osoba.getId());
                List<Rodzina> rodzinyWszystkie = new ArrayList<>();
                // When the person is in no family, all families are loaded so the view can offer
                // them. Otherwise rodzinyWszystkie stays an empty list and is never null.
                if (rodzinyOsoby.isEmpty()) {
                    rodzinyWszystkie = rodzinaDAO.znajdzWszystko();
                }
                model.addObject("rodzinyOsoby", rodzinyOsoby);
                model.addObject("rodzinyWszystkie", rodzinyWszystkie);
                break;
        }
        // Uses the type's string form, so RODZINA gives "osobyPowiazane/sklad_RODZINA" when the
        // enum keeps its default toString.
        model.setViewName("osobyPowiazane/sklad_" + typSkladu);
        return model;
    }
}
