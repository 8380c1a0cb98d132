/*
 * Lists the persons of type OFIARA at GET /osoby. The DAO result is mapped row by row through
 * OsobaSnapshot.naListe and handed to the osoby/lista view under the name osoby.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.osoby.pokrzywdzeni;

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
@RequestMapping(value = "/osoby")
public class ListaOsobController {

    @Autowired
    private OsobaDAO osobaDAO;

    /**
     * Only a GET without matching params lands here; widok=nowa is routed to NowaOsobaController
     * by its more specific params condition. The stream keeps the DAO's order, and an empty result
     * gives an empty list.
     */
    @GetMapping
    public ModelAndView lista() {
        final List<Osoba> osobyWgTypu = osobaDAO.znajdzPoTypie(Osoba.Typ.OFIARA);
        final List<OsobaSnapshot> listaOsob = osobyWgTypu.stream()
            .map(OsobaSnapshot::naListe)
            .collect(Collectors.toList());
        return new ModelAndView("osoby/lista", "osoby", listaOsob);
    }
}
