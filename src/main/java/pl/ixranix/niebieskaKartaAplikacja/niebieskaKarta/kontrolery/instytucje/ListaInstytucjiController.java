/*
 * Lists every institution: the GET on /instytucje puts all institutions from InstytucjaDAO into
 * the model and renders the list view under a single breadcrumb.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.instytucje;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.InstytucjaDAO;

@Controller
@RequestMapping(path = "/instytucje")
public class ListaInstytucjiController {

    @Autowired
    private InstytucjaDAO instytucjaDAO;

    @Breadcrumb(name = "LISTA INSTYTUCJI")
    @GetMapping
    public String lista(Model model) {
        // No paging or filtering is applied here; the whole result of znajdzWszystko goes to the
        // view.
        model.addAttribute("instytucje", instytucjaDAO.znajdzWszystko());
        return "instytucje/lista";
    }
    
}
