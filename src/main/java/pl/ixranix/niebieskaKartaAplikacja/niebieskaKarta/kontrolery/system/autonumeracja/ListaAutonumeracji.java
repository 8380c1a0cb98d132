/*
 * Lists every numbering entry: the single GET handler puts the DAO's full result into the model
 * under "autonumeracje" and returns the list view. This is the page AutonumeracjaController
 * redirects to after a successful save.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.autonumeracja;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.AutonumeracjaDAO;

@Controller
@RequestMapping(value = "/autonumeracje")
public class ListaAutonumeracji {

    @Autowired
    private AutonumeracjaDAO autonumeracjaDAO;

    /**
     * Top-level breadcrumb; the edit page's trail links back to this URL.
     */
    @Breadcrumb(name = "LISTA AUTONUMERACJI")
    @GetMapping
    public String lista(Model model) {
        model.addAttribute("autonumeracje", autonumeracjaDAO.znajdzWszystko());
        return "system/autonumeracja/lista";
    }

}
