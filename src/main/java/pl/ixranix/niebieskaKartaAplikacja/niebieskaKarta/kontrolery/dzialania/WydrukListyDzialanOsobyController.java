/*
 * Prints a filtered list of one person's actions at /wydrukDzialan/{osoba}, where the path
 * variable is converted to an Osoba. GET shows an empty filter form. A POST carrying the parameter
 * wynik only counts the matching actions and shows the form again with that count. Any other POST
 * runs the same query and renders the document produced by the print service in the generic print
 * view. Both POST handlers force the filter's victim to the path person before querying.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.dzialania;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.DzialanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SzablonWydrukuDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.Dzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrDzialan;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.KategoriaSzablonu;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.StatusDzialania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypDzialania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.wydruki.WydrukZSzablonuDzialanOsobyService;

@Controller
@RequestMapping("/wydrukDzialan/{osoba}")
public class WydrukListyDzialanOsobyController {

    @Autowired
    private DzialanieDAO dzialanieDAO;
    @Autowired
    private ServletContext servletContext;
    @Autowired
    private SzablonWydrukuDAO szablonWydrukuDAO;
    @Autowired
    private WydrukZSzablonuDzialanOsobyService wydrukZSzablonuDzialanOsobyService;

    @GetMapping
    public String formularz(@PathVariable("osoba") Osoba osoba, Model model) {
        model.addAttribute("filtrDzialan", new FiltrDzialan());
        ustawZmienne(osoba, model);
        return "dzialania/wydrukListyDzialanOsoby";
    }

    /**
     * Spring sends a POST to this handler only when it includes a wynik parameter, such as a
     * submit button with that name. Every other POST goes to drukuj.
     */
    @PostMapping(params = "wynik")
    public String podajWynik(@PathVariable("osoba") Osoba osoba, @ModelAttribute("filtrDzialan") FiltrDzialan filtrDzialan, Model model) {
        ustawZmienne(osoba, model);
        // Setting the victim from the path overrides anything in the submitted filter, so the
        // query is limited to this person. It must come before znajdzPoFiltrze.
        filtrDzialan.setOfiara(osoba);
        List<Dzialanie> dzialania = dzialanieDAO.znajdzPoFiltrze(filtrDzialan);
        // Only the number of matches reaches the view, not the actions themselves. With three
        // matching actions, wynik is 3.
        model.addAttribute("wynik", dzialania.size());
        return "dzialania/wydrukListyDzialanOsoby";
    }

    @PostMapping
    public String drukuj(@PathVariable("osoba") Osoba osoba, @ModelAttribute("filtrDzialan") FiltrDzialan filtrDzialan, Model model) throws IOException, TemplateException {
        // The same person restriction is applied here as in podajWynik. ustawZmienne is not
        // called, because the print view does not use the form's choice lists.
        filtrDzialan.setOfiara(osoba);
        List<Dzialanie> dzialania = dzialanieDAO.znajdzPoFiltrze(filtrDzialan);
        // The template used is the one chosen in the filter form, and it comes from the category
        // offered by ustawZmienne.
        model.addAttribute("wydruk", wydrukZSzablonuDzialanOsobyService.drukuj(osoba, dzialania, filtrDzialan.getSzablonWydruku()));
        // Passes the application's context path to the print view as root.
        model.addAttribute("root", servletContext.getContextPath());
        return "wydruk/genericWydruk";
    }

    /**
     * Fills the model shared by the form and the count view: templates of category
     * DZIALANIA_OSOBY, plus every action type and status value as choices for the filter.
     */
    private void ustawZmienne(Osoba osoba, Model model) {
        model.addAttribute("osoba", osoba);
        model.addAttribute("szablonyWydruku", szablonWydrukuDAO.znajdzPoKategorii(KategoriaSzablonu.DZIALANIA_OSOBY));
        model.addAttribute("typyDzialan", TypDzialania.values());
        model.addAttribute("statusyDzialan", StatusDzialania.values());
    }
}
