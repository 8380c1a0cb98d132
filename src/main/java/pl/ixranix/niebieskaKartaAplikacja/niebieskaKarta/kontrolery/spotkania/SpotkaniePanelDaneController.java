/*
 * Shows a meeting's main panel and saves its basic data. The GET handler loads the print templates
 * of category SPOTKANIE and records osobaEdytowanaId, which @SessionAttributes keeps in the HTTP
 * session. The other meeting panel controllers read that value back with @SessionAttribute to
 * build their redirects. The POST handler persists the form, logs an event through
 * ZdarzenieService and redirects to the panel, following post-redirect-get.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.spotkania;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.SessionAttribute;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.FlashAttribute;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SzablonWydrukuDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.SzablonWydruku;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.KategoriaSzablonu;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;

@Controller
@RequestMapping(value = "/spotkania/{id}")
@SessionAttributes("osobaEdytowanaId")
public class SpotkaniePanelDaneController {

    @Autowired
    private SzablonWydrukuDAO szablonWydrukuDAO;

    @Autowired
    private ZdarzenieService zdarzenieService;

    @Autowired
    private SpotkanieDAO spotkanieDAO;

    @GetMapping(value = "/panel")
    public String panel(@PathVariable("id") Spotkanie spotkanie, @RequestParam(value = "osobaId", required = false) String osobaId, Model model) {
        List<SzablonWydruku> szablonyWydruku = szablonWydrukuDAO.znajdzPoKategorii(KategoriaSzablonu.SPOTKANIE);

        model.addAttribute("spotkanie", spotkanie);
        model.addAttribute("szablonyWydruku", szablonyWydruku);
        // When osobaId is absent, the four-character string "null" is stored instead. A later
        // redirect then yields ...panel?osobaId=null, and this method stores "null" again.
        model.addAttribute("osobaEdytowanaId", osobaId != null ? osobaId : "null");

        return "spotkania/panel";
    }

    @PostMapping(value = "/panel")
    public String zapisDanych(@ModelAttribute("spotkanie") Spotkanie spotkanie, @SessionAttribute(value = "osobaEdytowanaId", required = false) String osobaEdytowanaId, RedirectAttributes redirectAttributes) {
        spotkanieDAO.updateDane(spotkanie);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.SPOTKANIE, Zdarzenie.Operacja.MODYFIKACJA, String.format("aktualizacja spotkania z dnia: %s", spotkanie.getDataPlanowana()));
        redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Obiekt poprawnie zapisany");

        // Example: meeting id 7 and session value 12 give
        // redirect:/spring/spotkania/7/panel?osobaId=12. The flash message survives this one
        // redirect.
        return "redirect:/spring/spotkania/" + spotkanie.getId() + "/panel?osobaId=" + osobaEdytowanaId;
    }
}
