/*
 * Maps two static help pages under /pomoc. Each GET returns only a view name, adds no model data
 * and gives the page its own breadcrumb label.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.pomoc;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;

@Controller
@RequestMapping(value = "/pomoc")
public class PomocController {

    @GetMapping(value = "/zamowienia")
    @Breadcrumb(name = "FORMULARZ ZAMÓWIEŃ")
    public String zamowienia() {
        return "pomoc/zamowienia";
    }

    @GetMapping(value = "/tv")
    @Breadcrumb(name = "WSPARCIE ONLINE")
    public String tv() {
        return "pomoc/tv";
    }
}
