/*
 * Shows the list of people suffering violence, either everyone or only those assigned to the
 * logged-in employee, depending on a setting kept in the HTTP session.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.osoby.ofiary;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.web.bind.annotation.AuthenticationPrincipal;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Ustawienie;

@Controller
@RequestMapping("/osoby")
public class ListaOfiarController {

    @Autowired
    private OsobaDAO osobaDAO;

    @GetMapping
    public ModelAndView lista(@AuthenticationPrincipal Pracownik pracownik, HttpServletRequest request) {
        // The setting may be absent from the session; the null check below then falls back to the
        // full list.
        final Ustawienie _ustawienieListaOsob = (Ustawienie) request.getSession().getAttribute("FILTR_LISTY_OSOB_WG_PRACOWNIKA");
        // The setting's boolean value is resolved against the current employee, not read as a
        // single global flag.
        final boolean tylkoListaOsobPrzypisanychDoPracownika = _ustawienieListaOsob != null && _ustawienieListaOsob.getWartoscLogiczna(pracownik);
        final List<Osoba> osoby;
        if (tylkoListaOsobPrzypisanychDoPracownika) {
            // Filters by the id of the employee taken from the security principal.
            osoby = osobaDAO.osobyDoznajacePrzemocyWgPracownika(pracownik.getId());
        } else {
            osoby = osobaDAO.osobyDoznajacePrzemocy();
        }
        // Both branches feed the same view under the model key osoby.
        return new ModelAndView("osoby/lista", "osoby", osoby);
    }

}
