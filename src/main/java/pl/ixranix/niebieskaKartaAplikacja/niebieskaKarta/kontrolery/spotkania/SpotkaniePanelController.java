/*
 * Serves two read-only pages for the meeting named by the {id} path segment: a panel and a data
 * page. The panel runs the meeting through SpotkanieDtoMapper and gives its view the resulting
 * DTO. The data page gives its view the meeting entity itself, together with the print templates
 * of category SPOTKANIE. Both pages add the optional osoba only when it is present, and their
 * breadcrumbs use osoba as a dynamic placeholder.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.spotkania;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SzablonWydrukuDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.SpotkanieDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.KategoriaSzablonu;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;

@Controller
@RequestMapping("/spotkania/{id}")
public class SpotkaniePanelController {

    /**
     * szablonWydrukuDAO supplies the print templates for dane; spotkanieMapper builds the DTO for
     * panel.
     */
    @Autowired
    private SzablonWydrukuDAO szablonWydrukuDAO;
    @Autowired
    private SpotkanieDtoMapper spotkanieMapper;

    /**
     * PANEL SPOTKANIA is the last crumb here and has no url, whereas in dane it becomes a link
     * built from id and osoba.
     */
    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA SPOTKAŃ", url = "/spotkania?osoba={osoba}", dynamic = "osoba"),
            @Breadcrumb(name = "PANEL SPOTKANIA")
    })
    @GetMapping("/panel")
    public String panel(@PathVariable("id") Spotkanie spotkanie,
                        @RequestParam(value = "osoba", required = false) Osoba osoba,
                        Model model) {
        // The panel view gets a DTO under the key spotkanie, while dane puts the entity under the
        // same key, so the two templates see different types.
        model.addAttribute("spotkanie", spotkanieMapper.toSpotkanieDTO(spotkanie));
        if (osoba != null) {
            model.addAttribute("osoba", osoba);
        }

        return "spotkania/panel";

    }

    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA SPOTKAŃ", url = "/spotkania?osoba={osoba}", dynamic = "osoba"),
            @Breadcrumb(name = "PANEL SPOTKANIA", url = "/spotkania/{id}/panel?osoba={osoba}", dynamic = "id, osoba"),
            @Breadcrumb(name = "DANE SPOTKANIA")
    })
    @GetMapping("/dane")
    public String dane(@PathVariable("id") Spotkanie spotkanie,
                       @RequestParam(value = "osoba", required = false) Osoba osoba,
                       Model model) {

        model.addAttribute("spotkanie", spotkanie);
        // Only templates of category SPOTKANIE are offered here, so the list of choices depends on
        // the category and not on the particular meeting.
        model.addAttribute("szablonyWydruku", szablonWydrukuDAO.znajdzPoKategorii(KategoriaSzablonu.SPOTKANIE));
        if (osoba != null) {
            model.addAttribute("osoba", osoba);
        }

        return "spotkania/dane";

    }

}
