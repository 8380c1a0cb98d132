/*
 * Serves the procedure list page under /procedury, picking the query from the widok request
 * parameter. Each handler puts its DAO result under the model key procedury and renders the shared
 * procedury/lista view. A request with no widok parameter, or with a value not listed here,
 * matches none of these handlers.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.procedury;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;

@Controller
@RequestMapping("/procedury")
public class ListaWszystkichProcedurController {

    @Autowired
    private ProceduraDAO proceduraDAO;

    /**
     * Example: GET /procedury?widok=rozpoczete reaches this method, which lists the result of
     * proceduraDAO.rozpoczete().
     */
    @GetMapping(params = "widok=rozpoczete")
    public String toczone(Model model) {
        model.addAttribute("procedury", proceduraDAO.rozpoczete());
        return "procedury/lista";
    }

    @GetMapping(params = "widok=zakonczone")
    public String zakonczone(Model model) {
        model.addAttribute("procedury", proceduraDAO.zakonczone());
        return "procedury/lista";
    }

    @GetMapping(params = "widok=wszystkie")
    public String wszystkie(Model model) {
        model.addAttribute("procedury", proceduraDAO.znajdzWszystko());
        return "procedury/lista";
    }

    /**
     * The widok value nieprzydzielone selects the bezKoordynatora() query.
     */
    @GetMapping(params = "widok=nieprzydzielone")
    public String bezGrupy(Model model) {
        model.addAttribute("procedury", proceduraDAO.bezKoordynatora());
        return "procedury/lista";
    }
}
