/*
 * Shows the list of meetings: a GET to /spotkania returns the spotkania/lista view, rendered with
 * the model that spotkania() below fills.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.spotkania;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;

@Controller
@RequestMapping("/spotkania")
public class ListaSpotkanController {

    @Autowired
    private SpotkanieDAO spotkanieDAO;

    /**
     * Spring calls this before each handler of this controller, so the list view always gets every
     * meeting from SpotkanieDAO under the key spotkania.
     */
    @ModelAttribute("spotkania")
    public List<Spotkanie> spotkania () {
        return spotkanieDAO.znajdzWszystko();
    }

    @RequestMapping(method = RequestMethod.GET)
    public String lista () {
        return "spotkania/lista";
    }
}
