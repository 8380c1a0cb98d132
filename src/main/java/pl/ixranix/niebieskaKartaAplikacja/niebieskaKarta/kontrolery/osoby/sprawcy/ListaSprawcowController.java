/*
 * Lists people marked as using violence, showing either all of them or only those assigned to the
 * logged-in worker. The choice comes from an Ustawienie object kept in the HTTP session under
 * FILTR_LISTY_OSOB_WG_PRACOWNIKA, evaluated for the current worker.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.osoby.sprawcy;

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
@RequestMapping("/agresorzy")
public class ListaSprawcowController {

    @Autowired
    private OsobaDAO osobaDAO;

    @GetMapping
    public ModelAndView lista(@AuthenticationPrincipal Pracownik pracownik,
            HttpServletRequest request) {
        Ustawienie ustawienieListaOsob = (Ustawienie) request.getSession()
                .getAttribute("FILTR_LISTY_OSOB_WG_PRACOWNIKA");
        List<Osoba> osoby;
        // With no setting in the session the filter is off and the full list is shown. The null
        // check comes first, so getWartoscLogiczna is never called on null.
        boolean tylkoListaOsobPrzypisanychDoPracownika = ustawienieListaOsob != null
                && ustawienieListaOsob.getWartoscLogiczna(pracownik);
        if (tylkoListaOsobPrzypisanychDoPracownika)
            osoby = osobaDAO
                    .osobyStosujacePrzemocWgPracownika(pracownik.getId());
        else
            osoby = osobaDAO.osobyStosujacePrzemoc();

        return new ModelAndView("osoby/sprawcy/lista", "osoby", osoby);
    }

}
