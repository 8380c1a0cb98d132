/*
 * Answers every GET on /wydruk with the fixed view wydruk/genericWydrukZFtl and puts nothing into
 * the model.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/wydruk")
public class WydrukController {

    @GetMapping
    public String otworzWNowymOknie() {
        return "wydruk/genericWydrukZFtl";
    }
}
