/*
 * Lists the meetings linked to one employee and lets the user narrow them with a filter form. Both
 * handlers query SpotkanieDAO with a FiltrSpotkan whose employee is the one in the path, and both
 * render the same view. The GET uses a filter holding only the employee, while the POST uses the
 * submitted filter.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.pracownicy.aktywnosc;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrSpotkan;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.InstytucjaNull;

@RequestMapping(value = "/pracownicy/{idPracownika}/wykaz/spotkania")
@Controller
public class PracownikSpotkaniaController {

    @Autowired
    private SpotkanieDAO spotkanieDAO;

    @Breadcrumbs({
            @Breadcrumb(name = "OSOBY PRZECIWDZIAŁAJĄCE PRZEMOCY", url = "/pracownicy", visibleIf = InstytucjaNull.class),
            @Breadcrumb(name = "PANEL PRACOWNIKA", dynamic = "idPracownika", url = "/pracownicy/{idPracownika}/panel"),
            @Breadcrumb(name = "WYKAZ SPOTAŃ")
    })
    @GetMapping
    public String spotkania(@PathVariable("idPracownika") Pracownik pracownik, Model model) {
        model.addAttribute("pracownik", pracownik);
        // The query filter is built inline and not kept, and the model gets a separate, empty
        // FiltrSpotkan, so the form opens blank even though the list is already limited to the
        // employee.
        model.addAttribute("spotkania", spotkanieDAO.znajdzPoFiltrze(
                FiltrSpotkan.builder().pracownik(pracownik).build()));
        model.addAttribute("filtr", new FiltrSpotkan());
        return "pracownicy/aktywnosc/pracownik_wykaz_spotkan";
    }

    @PostMapping
    public String spotkaniaPrzefiltrowane(@ModelAttribute("filtr") FiltrSpotkan filtr, @PathVariable("idPracownika") Pracownik pracownik, Model model) {
        // Setting the employee after binding keeps the filtered results limited to the employee in
        // the path, whatever the form posted.
        filtr.setPracownik(pracownik);
        List<Spotkanie> spotkania = spotkanieDAO.znajdzPoFiltrze(filtr);
        model.addAttribute("spotkania", spotkania);
        model.addAttribute("pracownik", pracownik);
        // Returning the bound filter keeps the user's criteria in the form after the results
        // render.
        model.addAttribute("filtr", filtr);
        return "pracownicy/aktywnosc/pracownik_wykaz_spotkan";
    }
}
