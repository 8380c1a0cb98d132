/*
 * Creates permission groups under the same /grupy path as the list controller. A GET with
 * widok=nowa renders the shared group form with an empty group and the categorised roles. The POST
 * binds the form onto a new object, refuses one that already carries an id, saves it and redirects
 * to the new group's edit page.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.grupyUprawnien;

import com.google.common.base.Preconditions;

import java.util.Collection;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.narzedzia.Role;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.GrupaUprawnienDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.uprawnienia.GrupaUprawnien;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.uprawnienia.Rola;

@Controller
@RequestMapping(value = "/grupy")
public class NowaGrupaController {

    @Autowired
    private GrupaUprawnienDAO grupaUprawnienDAO;

    @PreAuthorize("hasRole('ROLA_ADMINISTRATOR')")
    @GetMapping(params = "widok=nowa")
    public String nowa(Model model) {
        model.addAttribute("grupa", new GrupaUprawnien());
        return "system/grupyUprawnien/grupa";
    }

    @PreAuthorize("hasRole('ROLA_ADMINISTRATOR')")
    @PostMapping
    public String zapisz(@ModelAttribute("grupa") GrupaUprawnien grupa) {
        // Throws IllegalStateException when the posted form includes an id, for example id=7, so
        // an existing group is not saved through the create path.
        Preconditions.checkState(grupa.getId() == null, "Niepoprawne żądanie. Nie można wprowadzić nowej grupy dla id = " + grupa.getId());
        grupaUprawnienDAO.zapisz(grupa);
        // The id is read after saving, so this redirect relies on zapisz setting the id on the
        // same object.
        return "redirect:/spring/grupy/" + grupa.getId();
    }

    @ModelAttribute("mapaRol")
    public Map<String, Collection<Rola>> role() {
        return Role.roleWgKategorii();
    }

}
