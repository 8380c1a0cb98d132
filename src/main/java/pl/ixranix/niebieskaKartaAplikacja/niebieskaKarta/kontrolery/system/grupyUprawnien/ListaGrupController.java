/*
 * Shows all permission groups: the only GET handler builds a ModelAndView that names the list view
 * and holds the DAO's full result under "grupy". The group save and delete handlers redirect here.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.grupyUprawnien;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.GrupaUprawnienDAO;

@Controller
@RequestMapping(value = "/grupy")
public class ListaGrupController {

    @Autowired
    private GrupaUprawnienDAO grupaUprawnienDAO;

    @GetMapping
    public ModelAndView lista() {
        return new ModelAndView("system/grupyUprawnien/lista", "grupy", grupaUprawnienDAO.znajdzWszystko());
    }

}
