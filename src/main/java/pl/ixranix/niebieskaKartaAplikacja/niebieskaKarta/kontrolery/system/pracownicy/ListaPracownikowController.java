/*
 * Lists employees for users holding ROLA_PRACOWNIK; the class-level check covers both handlers. A
 * GET on /pracownicy shows the current list from pracownicyAktualni, and adding widok=archiwum
 * switches to pracownicyWArchiwum and the archive view. Both handlers put their result under the
 * same model name, pracownicy.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.pracownicy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;

@Controller
@RequestMapping(value = "/pracownicy")
@PreAuthorize("hasRole('ROLA_PRACOWNIK')")
public class ListaPracownikowController {

    @Autowired
    private PracownikDAO pracownikDAO;

    @Breadcrumb(name = "OSOBY PRZECIWDZIAŁAJĄCE PRZEMOCY")
    @GetMapping
    public String listAktualni(Model model) {
        model.addAttribute("pracownicy", pracownikDAO.pracownicyAktualni());
        return "pracownicy/lista";
    }

    @Breadcrumb(name = "OSOBY PRZECIWDZIAŁAJĄCE PRZEMOCY - ARCHIWUM")
    @GetMapping(params = "widok=archiwum")
    public String listaArchiwum(Model model) {
        model.addAttribute("pracownicy", pracownikDAO.pracownicyWArchiwum());
        return "pracownicy/archiwum";
    }

}
