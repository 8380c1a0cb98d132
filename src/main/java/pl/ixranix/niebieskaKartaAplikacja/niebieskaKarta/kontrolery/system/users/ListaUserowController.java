/*
 * Lists the application's users: GET /users/lista puts the result of uzytkownicyAplikacji into the
 * model as "pracownicy" and renders the list view. The class-level PreAuthorize restricts it to
 * holders of ROLA_ADMINISTRATOR.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.users;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;

@Controller
@RequestMapping("/users")
@PreAuthorize("hasRole('ROLA_ADMINISTRATOR')")
public class ListaUserowController {

    @Autowired
    private PracownikDAO pracownikDAO;

    @Breadcrumb(name = "UŻYTKOWNICY APLIKACJI")
    @GetMapping("/lista")
    public String showUsers(Model model) {
        model.addAttribute("pracownicy", pracownikDAO.uzytkownicyAplikacji());
        return "system/users/lista";
    }
}
