/*
 * Shows the list of resocialization program participations for one person identified in the path.
 * Before the lista handler runs, modelDanych loads that person's programs through the service and
 * puts them on the model together with the servlet context path and the person. lista itself only
 * names the view.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.programyResocjalizacyjne;

import javax.servlet.ServletContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ProgramResocjalizacyjnyService;

@Controller
@RequestMapping("/programyResocjalizacyjne/{idOsoby}")
public class ListaProgramowResocjalizacyjnychController {

    @Autowired
    private ProgramResocjalizacyjnyService programResocjalizacyjnyService;
    @Autowired
    private ServletContext servletContext;

    /**
     * Runs before every handler in this controller. The returned Model is additionally exposed
     * under the name "model", next to the three attributes added directly.
     */
    @ModelAttribute("model")
    public Model modelDanych(@PathVariable("idOsoby") Osoba osoba, Model model) {
        model.addAttribute("programyResocjalizacyjneOsoby", programResocjalizacyjnyService.znajdzDlaSprawcy(osoba));
        // The context path is passed as "root" so the view can build absolute links.
        model.addAttribute("root", servletContext.getContextPath());
        model.addAttribute("osoba", osoba);
        return model;
    }

    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby"),
            @Breadcrumb(name = "PANEL OSOBY", dynamic = "idOsoby", url = "/osoby/{idOsoby}/panel"),
            @Breadcrumb(name = "UCZESTNICTWO W PROGAMACH KE i PT")
    })
    @GetMapping("/lista")
    public String lista() {
        return "programyResocjalizacyjne/lista";
    }

}
