/*
 * Lists the actions linked to one employee, with an optional filter form. The GET handler builds a
 * FiltrDzialan holding only the employee, runs it through DzialanieDAO and hands that same filter
 * to the view as the form's starting values. The POST handler takes the submitted filter, sets its
 * employee back to the one in the path, and renders the same view with the new results.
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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.DzialanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.Dzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrDzialan;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.InstytucjaNull;

@RequestMapping(value = "/pracownicy/{idPracownika}/wykaz/dzialania")
@Controller
public class PracownikDzialaniaController {

    @Autowired
    private DzialanieDAO dzialanieDAO;

    @Breadcrumbs({
            @Breadcrumb(name = "OSOBY PRZECIWDZIAŁAJĄCE PRZEMOCY", url = "/pracownicy", visibleIf = InstytucjaNull.class),
            @Breadcrumb(name = "PANEL PRACOWNIKA", dynamic = "idPracownika", url = "/pracownicy/{idPracownika}/panel"),
            @Breadcrumb(name = "WYKAZ DZIAŁAŃ")
    })
    @GetMapping
    public String dzialania(@PathVariable("idPracownika") Pracownik pracownik, Model model) {
        // A filter with only the employee set means the first page shows all of that employee's
        // actions, with no other restriction.
        FiltrDzialan filtr = FiltrDzialan.builder().pracownik(pracownik).build();
        model.addAttribute("pracownik", pracownik);
        model.addAttribute("dzialania", dzialanieDAO.znajdzPoFiltrze(filtr));
        // Putting the same filter in the model pre-fills the form with the criteria behind the
        // list shown.
        model.addAttribute("filtr", filtr);
        return "pracownicy/aktywnosc/pracownik_wykaz_dzialan";
    }

    /**
     * Repeats the GET's breadcrumbs because this handler renders the view directly rather than
     * redirecting.
     */
    @Breadcrumbs({
            @Breadcrumb(name = "OSOBY PRZECIWDZIAŁAJĄCE PRZEMOCY", url = "/pracownicy", visibleIf = InstytucjaNull.class),
            @Breadcrumb(name = "PANEL PRACOWNIKA", dynamic = "idPracownika", url = "/pracownicy/{idPracownika}/panel"),
            @Breadcrumb(name = "WYKAZ DZIAŁAŃ")
    })
    @PostMapping
    public String spotkaniaPrzefiltrowane(@ModelAttribute("filtr") FiltrDzialan filtr, @PathVariable("idPracownika") Pracownik
            pracownik, Model model) {
        // Overwrites whatever employee the form sent, so the results always belong to the employee
        // in the path.
        filtr.setPracownik(pracownik);
        List<Dzialanie> dzialania = dzialanieDAO.znajdzPoFiltrze(filtr);
        model.addAttribute("dzialania", dzialania);
        model.addAttribute("pracownik", pracownik);
        model.addAttribute("filtr", filtr);
        return "pracownicy/aktywnosc/pracownik_wykaz_dzialan";
    }
}
