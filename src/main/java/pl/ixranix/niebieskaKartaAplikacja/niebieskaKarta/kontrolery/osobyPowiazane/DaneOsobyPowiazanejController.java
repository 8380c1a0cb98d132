/*
 * Fills or clears the person data held by a link being edited in a form, then re-renders that same
 * form view. Both handlers bind the submitted form into the "powiazanie" model attribute and only
 * replace its person snapshot; nothing is saved here.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.osobyPowiazane;

import java.time.LocalDate;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Powiazanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.osoba.OsobaSnapshot;

@Controller
@RequestMapping("/daneOsobyPowiazanej/{osobaPowiazana}")
public class DaneOsobyPowiazanejController {

    @PostMapping
    public String uzupelnijDaneOsobyPowiazanej(@ModelAttribute("powiazanie") Powiazanie powiazanie,
                                               @PathVariable("osobaPowiazana") Osoba osobaPowiazana) {
        OsobaSnapshot osobaSnapshot = OsobaSnapshot.of(osobaPowiazana).at(LocalDate.now());
        // The copy starts with no id, so it is not tied to any stored snapshot record that the id
        // would point to.
        osobaSnapshot.setId(null);
        powiazanie.setOsobaSnapshot(osobaSnapshot);
        return "osobyPowiazane/osobaPowiazana";
    }

    /**
     * Spring picks this mapping instead of the plain one when the request carries a "reset"
     * parameter. The empty snapshot wipes the person data from the form.
     */
    @PostMapping(params = "reset")
    public String resetujDaneOsobyPowiazanej(@ModelAttribute("powiazanie") Powiazanie powiazanie) {
        powiazanie.setOsobaSnapshot(new OsobaSnapshot());
        return "osobyPowiazane/osobaPowiazana";
    }
}
