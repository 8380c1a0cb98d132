/*
 * Shows a person's panel at /osoby/{id}?widok=panel, the page that each save in the person
 * controllers redirects to. It builds a snapshot of the person as of today and adds an information
 * message naming that date.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.osoby.pokrzywdzeni;

import java.time.LocalDate;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.FlashAttribute;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.osoba.OsobaSnapshot;

@Controller
@RequestMapping(value = "/osoby/{id}")
public class PanelOsobyController {

    @GetMapping(params = "widok=panel")
    public ModelAndView panel(@PathVariable("id") Osoba osoba, RedirectAttributes redirectAttributes) {
        // The date is taken once, so the snapshot and the message use the same day even across
        // midnight. LocalDate.toString renders it as ISO yyyy-MM-dd.
        final LocalDate data = LocalDate.now();
        final ModelAndView modelAndView = new ModelAndView("osoby/panel", "osobaSnapshot", OsobaSnapshot.of(osoba).at(data));
        modelAndView.addObject(FlashAttribute.Informacja.getValue(), "Wygenerowano na dzień " + data.toString());
        return modelAndView;
    }
}
