/*
 * Spring MVC controller serving the quarterly report pages under
 * /sprawozdania/sprawozdanie_kwartalne, extending RaportFasada and holding an injected
 * ProceduraService. GET requests return view names for a new-report form and a list, and a POST to
 * /generuj receives the submitted report.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.sprawozdania;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.raporty.RaportFasada;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.Raport;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ProceduraService;

@Controller
@RequestMapping("/sprawozdania/sprawozdanie_kwartalne")
//TODO Niedokończony example of main raport
public class SprawozdanieKwartalneController extends RaportFasada {
    /**
     * Filled by Spring field injection when the controller bean is created.
     */
    @Autowired
    private ProceduraService proceduraService;

    /**
     * The model attribute puts a Raport into the model as "raport", so the nowe view has an object
     * to bind its form fields to.
     */
    @GetMapping("/nowe")
    public String nowy(@ModelAttribute("raport") Raport raport) {
        return "sprawozdania/kwartalneMPRiPS/nowe";
    }

    @GetMapping("/lista")
    public String lista() {
        return "sprawozdania/kwartalneMPRiPS/lista";
    }

    /**
     * Binds the posted form fields onto a Raport under the same "raport" name that the nowe view
     * uses.
     */
    @PostMapping("/generuj")
    public String generuj(@ModelAttribute("raport") Raport raport) {

        Map<String, Object> wyniki = new HashMap<>();

        return "";
    }
}
