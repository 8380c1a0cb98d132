/*
 * Edit, save and delete for one permission group addressed by the path id, with each handler
 * limited to holders of ROLA_ADMINISTRATOR. Before every handler, two model entries are filled:
 * the group converted from the path id, and the roles grouped by category for the form. The POST
 * binds form fields onto the loaded group and saves it, while a GET with metoda=usun deletes it.
 * Both then redirect to the group list.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.grupyUprawnien;

import java.util.Collection;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.narzedzia.Role;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.GrupaUprawnienDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.uprawnienia.GrupaUprawnien;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.uprawnienia.Rola;

@Controller
@RequestMapping(value = "/grupy/{id}")
public class GrupaController {

    @Autowired
    private GrupaUprawnienDAO grupaUprawnienDAO;

    /**
     * Because this runs first, the delete and save handlers operate on the stored group rather
     * than on a newly built one.
     */
    @ModelAttribute("grupa")
    public GrupaUprawnien grupaUprawnien(@PathVariable("id") GrupaUprawnien grupaUprawnien) {
        return grupaUprawnien;
    }

    @ModelAttribute("mapaRol")
    public Map<String, Collection<Rola>> role() {
        return Role.roleWgKategorii();
    }

    @PreAuthorize("hasRole('ROLA_ADMINISTRATOR')")
    @GetMapping
    public String edycja() {
        return "system/grupyUprawnien/grupa";
    }

    @PreAuthorize("hasRole('ROLA_ADMINISTRATOR')")
    @GetMapping(params = "metoda=usun")
    public String usun(@ModelAttribute("grupa") GrupaUprawnien grupaUprawnien) {
        grupaUprawnienDAO.usun(grupaUprawnien);
        return "redirect:/spring/grupy";
    }

    @PreAuthorize("hasRole('ROLA_ADMINISTRATOR')")
    @PostMapping
    public String zapisz(@ModelAttribute("grupa") GrupaUprawnien grupaUprawnien) {
        grupaUprawnienDAO.zapisz(grupaUprawnien);
        return "redirect:/spring/grupy";
    }

}
