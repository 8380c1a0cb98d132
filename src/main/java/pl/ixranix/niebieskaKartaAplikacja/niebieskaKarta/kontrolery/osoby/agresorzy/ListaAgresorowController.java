/*
 * Lists every person of type AGRESOR at GET /agresorzy. The DAO result is mapped row by row
 * through OsobaSnapshot.naListe and handed to the agresorzy/lista view under the name osoby.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.osoby.agresorzy;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.osoba.OsobaSnapshot;

@Controller
@RequestMapping(value = "/agresorzy")
public class ListaAgresorowController {

    @Autowired
    private OsobaDAO osobaDAO;

    /**
     * Handles a plain GET /agresorzy. A request with widok=nowy goes to NowyAgresorController
     * instead, since its params condition is more specific. The stream keeps the DAO's order.
     */
    @GetMapping
    public ModelAndView lista() {
        final List<OsobaSnapshot> listaOsob = osobaDAO.znajdzPoTypie(Osoba.Typ.AGRESOR).stream()
                .map(OsobaSnapshot::naListe)
                .collect(Collectors.toList());
        return new ModelAndView("agresorzy/lista", "osoby", listaOsob);
    }
}
