/*
 * Maps the static help pages /pomoc/zamowienia and /pomoc/tv to their view names without adding
 * any model data.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.procedury.pomoc;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/pomoc")
public class PomocController {
    @GetMapping("/zamowienia")
    public String zamowienia() {
        return "pomoc/zamowienia";
    }

    @GetMapping("/tv")
    public String tv() {
        return "pomoc/tv";
    }
}
