/*
 * Serves the page listing one employee's procedures; the employee comes from the URL path, and
 * nothing else is loaded here.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.pracownicy;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;

@Controller
@RequestMapping("/pracownicy/{pracownik}/procedury")
public class ListaProcedurPracownikaController {
    /**
     * Runs before the handler, so the model always holds the Pracownik converted from the
     * {pracownik} path segment by a converter registered with Spring.
     */
    @ModelAttribute("pracownik")
    public Pracownik pracownik(@PathVariable("pracownik") Pracownik pracownik) {
        return pracownik;
    }

    @GetMapping
    public String lista(@ModelAttribute("pracownik") Pracownik pracownik) {
        return "system/pracownicy/procedury";
    }
}
