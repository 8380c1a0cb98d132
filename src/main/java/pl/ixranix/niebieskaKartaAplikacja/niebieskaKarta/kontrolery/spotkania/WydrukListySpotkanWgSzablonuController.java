/*
 * Handles printing a list of meetings through a chosen print template, optionally limited to one
 * person. A GET shows the filter form. A POST carrying the wynik parameter re-renders that form
 * with the count of matching meetings. Any other POST renders the matching meetings through the
 * service into the generic print view. The form-rendering handlers fill the model with template
 * choices and enum lists through ustawZmienne, and both POST handlers select meetings through
 * spotkania.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.spotkania;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.ServletContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SzablonWydrukuDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrSpotkan;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.KategoriaSzablonu;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.wydruki.WydrukListySpotkanWgSzablonuService;

@Controller
@RequestMapping({"/szablony/wydrukZSzablonu"})
public class WydrukListySpotkanWgSzablonuController {
    
    @Autowired
    private SpotkanieDAO spotkanieDAO;
    
    @Autowired
    private ServletContext servletContext;

    @Autowired
    private SzablonWydrukuDAO szablonWydrukuDAO;

    @Autowired
    private WydrukListySpotkanWgSzablonuService wydrukListySpotkanWgSzablonuService;

    @GetMapping
    public String formularz(@RequestParam(value = "osoba", required = false) Osoba osoba, Model model) {
        model.addAttribute("filtrSpotkan", new FiltrSpotkan());
        ustawZmienne(osoba, model);
        return "spotkania/wydrukListySpotkanWgSzablonu";
    }

    // Spring prefers this mapping over the plain POST whenever the request contains wynik, so the
    // same form can either preview the count or print.
    @PostMapping(params = "wynik")
    public String podajWynik(
        @RequestParam(value = "osoba", required = false) Osoba osoba,
        @ModelAttribute("filtrSpotkan") FiltrSpotkan filtrSpotkan,
        Model model
    ) {
        ustawZmienne(osoba, model);
        List<Spotkanie> spotkania = spotkania(osoba, filtrSpotkan);
        model.addAttribute("wynik", spotkania.size());
        return "spotkania/wydrukListySpotkanWgSzablonu";
    }

    @PostMapping
    public String drukuj(
        @RequestParam(value = "osoba", required = false) Osoba osoba,
        @ModelAttribute("filtrSpotkan") FiltrSpotkan filtrSpotkan,
        Model model
    ) throws IOException {
        List<Spotkanie> spotkania = spotkania(osoba, filtrSpotkan);
        model.addAttribute("wydruk", wydrukListySpotkanWgSzablonuService.drukuj(spotkania, osoba, filtrSpotkan.getSzablonWydruku()));
        // Passed as root so the print view can prefix paths with the application's context path.
        model.addAttribute("root", servletContext.getContextPath());
        return "wydruk/genericWydruk";
    }

    // With a person, offers templates of category SPOTKANIA_OSOBY and exposes the person to the
    // view; without one, offers SPOTKANIA templates; both cases also list every meeting type and
    // status.
    private void ustawZmienne(Osoba osoba, Model model) {
        if (osoba != null) {
            model.addAttribute("osoba", osoba);
            model.addAttribute("szablonyWydruku", szablonWydrukuDAO.znajdzPoKategorii(KategoriaSzablonu.SPOTKANIA_OSOBY));
        } else {
            model.addAttribute("szablonyWydruku", szablonWydrukuDAO.znajdzPoKategorii(KategoriaSzablonu.SPOTKANIA));
        }
        model.addAttribute("typy", Spotkanie.Typ.values());
        model.addAttribute("statusy", Spotkanie.Status.values());
    }
    // With a person, runs the filter twice, each time from a wariantBezOsob copy: once with the
    // person as gosc and once as ofiara. The results are merged and duplicates removed by equals,
    // so 3 and 2 results sharing one meeting give 4. addAll needs the first DAO list to be
    // modifiable.
    private List<Spotkanie> spotkania(Osoba osoba, FiltrSpotkan filtrSpotkan) {
        if (osoba != null) {
            FiltrSpotkan filtrSpotkanFosc = filtrSpotkan.wariantBezOsob();
            filtrSpotkanFosc.setGosc(osoba);
            FiltrSpotkan filtrSpotkanOfiara = filtrSpotkan.wariantBezOsob();
            filtrSpotkanOfiara.setOfiara(osoba);
            List<Spotkanie> spotkania = spotkanieDAO.znajdzPoFiltrze(filtrSpotkanFosc);
            spotkania.addAll(spotkanieDAO.znajdzPoFiltrze(filtrSpotkanOfiara));
            return spotkania.stream().distinct().collect(Collectors.toList());
        }
        return spotkanieDAO.znajdzPoFiltrze(filtrSpotkan);
    }
    
}
