/*
 * Serves the team list page: a GET on /zespoly loads every team through the DAO and passes them to
 * the zespoly/lista view.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.zespoly;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZespolDAO;

@Controller
@RequestMapping("/zespoly")
public class ListaZespolowController {

    @Autowired
    private ZespolDAO zespolInterdyscyplinarnyDAO;

    @Breadcrumb(name = "ZESPOŁY INTERDYSCYPLINARNE / GRUPY DP")
    @GetMapping
    public String lista(Model model) {
        // The full result of znajdzWszystko goes to the view under the name zespoly, with no
        // paging or filtering done here.
        model.addAttribute("zespoly", zespolInterdyscyplinarnyDAO.znajdzWszystko());
        return "zespoly/lista";
    }
}
