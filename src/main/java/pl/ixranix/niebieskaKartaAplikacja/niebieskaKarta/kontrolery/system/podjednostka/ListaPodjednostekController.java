/*
 * Serves the list of organisational units: a GET on /podjednostki/lista puts the units returned by
 * znajdzWszystko into the model under podjednostki and renders the system/podjednostka/lista view.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.podjednostka;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PodjednostkaDAO;

@Controller
@RequestMapping("/podjednostki/lista")
public class ListaPodjednostekController {

    @Autowired
    private PodjednostkaDAO podjednostkaDAO;

    @Breadcrumb(name = "LISTA JEDNOSTEK ORGANIZACYJNYCH")
    @GetMapping
    private String lista(Model model) {
        // The create, edit and delete handlers for units all redirect back to this URL, so their
        // flash attributes arrive with this request.
        model.addAttribute("podjednostki", podjednostkaDAO.znajdzWszystko());
        return "system/podjednostka/lista";
    }
}
