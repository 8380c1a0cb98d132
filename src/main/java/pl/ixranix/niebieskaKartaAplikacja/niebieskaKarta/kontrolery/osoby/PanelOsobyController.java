/*
 * Shows a person's panel. The path id is converted to an Osoba and put in the model as "osoba" and
 * as "osobaEdytowana", which @SessionAttributes keeps in the session.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.osoby;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;

@Controller
@SessionAttributes("osobaEdytowana")
@RequestMapping("/osoby/{idOsoby}/panel")
public class PanelOsobyController {
    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm"),
            @Breadcrumb(name = "PANEL OSOBY")
    })
    @GetMapping
    public String panel(@PathVariable("idOsoby") Osoba osoba, Model model) {
        model.addAttribute("osoba", osoba);
        // This uses the same session name as the edit form in OsobaController, so opening either
        // page replaces the person held in the session.
        model.addAttribute("osobaEdytowana", osoba);
        return "osoby/panel";
    }
}
