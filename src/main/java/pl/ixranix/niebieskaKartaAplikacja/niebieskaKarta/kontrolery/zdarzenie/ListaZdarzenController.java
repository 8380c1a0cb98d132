/*
 * Renders the operation log page. The model gets every event and every employee from their DAOs,
 * with no filtering or paging applied in this method.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.zdarzenie;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZdarzenieDAO;

@Controller
@RequestMapping("/zdarzenia")
public class ListaZdarzenController {

    private static final int LIMIT = 100;
    @Autowired
    private PracownikDAO pracownikDAO;
    @Autowired
    private ZdarzenieDAO zdarzenieDAO;

    @Breadcrumb(name = "DZIENNIK OPERACJI")
    @GetMapping
    public String lista(Model model) {
        model.addAttribute("zdarzenia", zdarzenieDAO.znajdzWszystko());
        model.addAttribute("pracownicy", pracownikDAO.znajdzWszystko());
        return "zdarzenia/lista";
    }
}
