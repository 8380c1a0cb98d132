/*
 * Serves GET /osoby by loading osobyDoznajacePrzemocy from OsobaDAO and rendering the list in
 * osoby/lista under the key osoby.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.osoby.pokrzywdzeni;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;

@Controller
@RequestMapping(value = "/osoby")
public class ListaOsobPokrzywdzonychController {

    @Autowired
    private OsobaDAO osobaDAO;

    @GetMapping
    public ModelAndView lista() {
        // Other /osoby GET mappings with a params condition, such as widok=nowa, take precedence
        // over this unconditioned one.
        List<Osoba> osoby = osobaDAO.osobyDoznajacePrzemocy();
        return new ModelAndView("osoby/lista", "osoby", osoby);
    }

}
