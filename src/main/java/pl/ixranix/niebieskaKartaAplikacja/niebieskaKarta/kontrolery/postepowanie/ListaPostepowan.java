/*
 * Serves a person's list of proceedings. The path id is bound to an Osoba, the DAO looks up
 * Postepowanie records by that person's id, and both go into the model for the postepowania list
 * view.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.postepowanie;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PostepowanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;

@RequestMapping(value = "/postepowania")
@Controller
public class ListaPostepowan {

    @Autowired
    private PostepowanieDAO postepowanieDAO;

    /**
     * Together with the class mapping this answers GET /postepowania/osoba/{idOsoby}/lista.
     */
    @GetMapping("/osoba/{idOsoby}/lista")
    public String listaPostepowanie(@PathVariable("idOsoby") Osoba osoba, Model model) {
        model.addAttribute("postepowania", postepowanieDAO.postepowaniaWgOsoby(osoba.getId()));
        model.addAttribute("osoba", osoba);
        return "/postepowania/lista";
    }
}
