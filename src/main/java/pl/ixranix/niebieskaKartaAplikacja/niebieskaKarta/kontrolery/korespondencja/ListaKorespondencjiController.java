/*
 * Shows one person's correspondence list and a print version of it. modelDanych runs before each
 * handler: it puts in the model the person resolved from the required "osoba" parameter, that
 * person's correspondence from KorespondencjaService and the servlet context path. Both handlers
 * therefore only return view names, and both need ?osoba= in the request.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.korespondencja;

import javax.servlet.ServletContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.KorespondencjaService;

@Controller
@RequestMapping(value = "/korespondencje")
public class ListaKorespondencjiController {
    
    @Autowired private KorespondencjaService korespondencjaService;
    @Autowired private ServletContext servletContext;

    /**
     * Returns the Model itself, so the view also gets it under the key "model" next to the
     * separate attributes.
     */
    @ModelAttribute(value = "model")
    public Model modelDanych(@RequestParam(name = "osoba") Osoba osoba, Model model) {
        model.addAttribute("osoba", osoba);
        model.addAttribute("korespondencje", korespondencjaService.korespondencjaOsoby(osoba));
        // The context path lets the view build absolute links under the application root.
        model.addAttribute("root", servletContext.getContextPath());
        return model;
    }

    @Breadcrumbs(value = {
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KORESPONDENCJI")
    })
    @GetMapping(params = {"osoba"})
    public String lista() {
        return "korespondencja/lista";
    }
    
    @GetMapping(value = {"/wydrukListyKorespondencji"})
    public String wydrukListyKorespondencji() {
        return "korespondencja/wydrukListyKorespondencji";
    } 
}
