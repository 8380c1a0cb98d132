/*
 * Shows and saves the assignment of staff and a support group to one procedure. Before every
 * handler, the procedure named by the {id} path segment is loaded into the model. The GET handler
 * adds the current staff and the support groups for the form. The POST handler then saves the
 * bound procedure and redirects to its panel.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.procedury.grupaPomocowa;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZespolDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;

@Controller
@RequestMapping("/procedury/{id}/grupa/przypisanie")
public class GrupaPomocowaProceduryController {

    @Autowired
    private ProceduraDAO proceduraDAO;

    @Autowired
    private PracownikDAO pracownikDAO;

    @Autowired
    private ZespolDAO zespolDAO;

    /**
     * Spring runs this before each handler here, converting the {id} segment into a Procedura
     * through the registered conversion service and storing it as "procedura".
     */
    @ModelAttribute("procedura")
    public Procedura procedura(@PathVariable("id") Procedura procedura) {
        return procedura;
    }

    @GetMapping
    public String dodawanieGrupy(Model model) {
        model.addAttribute("pracownicy", pracownikDAO.pracownicyAktualni());
        model.addAttribute("grupyPomocowe", zespolDAO.grupyPomocowe());
        return "procedury/przypisanie";
    }

    @PostMapping
    public String zapisz(@ModelAttribute("procedura") Procedura procedura) {
        proceduraDAO.zapisz(procedura);
        return "redirect:/spring/procedury/" + procedura.getId() + "/panel";
    }

}
