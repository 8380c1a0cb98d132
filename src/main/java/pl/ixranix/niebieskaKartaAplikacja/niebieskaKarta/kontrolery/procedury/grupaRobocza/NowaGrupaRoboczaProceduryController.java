/*
 * Spring MVC controller that shows and saves the working-group form for one procedure. The path
 * value becomes a Procedura and is put in the model before either handler runs. GET adds every
 * employee for selection and renders the form view. POST saves the bound procedure and redirects
 * to its page.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.procedury.grupaRobocza;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;

@Controller
@RequestMapping("/procedury/{procedura}/sklad")
public class NowaGrupaRoboczaProceduryController {

    @Autowired
    private ProceduraDAO proceduraDAO;

    @Autowired
    private PracownikDAO pracownikDAO;

    /**
     * Because this runs before each handler, POST binds the form fields onto the procedure loaded
     * from the path rather than onto a new object.
     */
    @ModelAttribute("procedura")
    public Procedura procedura(@PathVariable("procedura") Procedura procedura) {
        return procedura;
    }

    @RequestMapping(method = RequestMethod.GET)
    public String dodajSklad(Model model) {
        model.addAttribute("pracownicy", pracownikDAO.znajdzWszystko());
        return "procedury/grupaRobocza/formularz";
    }

    @RequestMapping(method = RequestMethod.POST)
    public String zapisz(@ModelAttribute("procedura") Procedura procedura) {
        proceduraDAO.zapisz(procedura);
        // The redirect uses the saved procedure's id.
        return "redirect:/spring/procedury/" + procedura.getId();
    }
}
