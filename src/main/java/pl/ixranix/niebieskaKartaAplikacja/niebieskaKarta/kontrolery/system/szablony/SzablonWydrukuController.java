/*
 * Serves the print-template screens: GET on the root shows every template with an empty form, and
 * POST on the root validates and saves a new template, then redirects to its page. GET on a
 * template's path shows it with the variable groups of its category, and POST on that path updates
 * it and redirects back. kategorie() fills every model before each handler runs, so each view can
 * offer the category choice. When validation fails, the list is rendered directly rather than
 * through a redirect, so its data must be loaded again.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.szablony;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.FlashAttribute;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SzablonWydrukuDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.SzablonWydruku;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.KategoriaSzablonu;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.GrupyZmiennychFtlXmlService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.ErrorsPrinter;

/**
 * Print templates: the list with the form of a new one, and a template's page (its text, its FTL
 * blocks, the variables of its category), to which NowyBlokFtlController returns after saving a block.
 */
@Controller
@RequestMapping("/szablonyWydruku")
public class SzablonWydrukuController {

    @Autowired
    private SzablonWydrukuDAO szablonWydrukuDAO;

    @Autowired
    private SzablonWydrukuValidator szablonWydrukuValidator;

    @Autowired
    private GrupyZmiennychFtlXmlService grupyZmiennychFtlXmlService;

    @ModelAttribute
    public void kategorie(Model model) {
        model.addAttribute("kategorie", KategoriaSzablonu.values());
    }

    @Breadcrumb(name = "SZABLONY WYDRUKU")
    @GetMapping
    public String lista(Model model) {
        // The empty template backs the new-template form, which nowy binds under the same name.
        model.addAttribute("szablonWydruku", new SzablonWydruku());
        model.addAttribute("szablony", szablonWydrukuDAO.znajdzWszystko());
        return "system/szablonyWydruku/lista";
    }

    /**
     * A new template; its name must not be taken (SzablonWydrukuValidator).
     */
    @Breadcrumb(name = "SZABLONY WYDRUKU")
    @PostMapping
    public String nowy(@ModelAttribute("szablonWydruku") SzablonWydruku szablonWydruku, BindingResult bindingResult, Model model) {
        // The validator adds its errors to bindingResult, so hasErrors also counts binding errors
        // such as failed conversions.
        szablonWydrukuValidator.bledy(bindingResult, szablonWydruku);
        if (bindingResult.hasErrors()) {
            model.addAttribute(Message.ERROR.type(), ErrorsPrinter.print(bindingResult.getAllErrors()));
            // The submitted template stays in the model, so the form shows the values typed in;
            // only the list has to be loaded again.
            model.addAttribute("szablony", szablonWydrukuDAO.znajdzWszystko());
            return "system/szablonyWydruku/lista";
        }
        szablonWydrukuDAO.zapisz(szablonWydruku);
        // Redirecting after the save sends the browser to the new template's page, so a refresh
        // does not resubmit the form.
        return "redirect:/spring/szablonyWydruku/" + szablonWydruku.getId();
    }

    @Breadcrumbs({@Breadcrumb(name = "SZABLONY WYDRUKU", url = "/szablonyWydruku"), @Breadcrumb(name = "SZABLON WYDRUKU")})
    @GetMapping("/{szablonWydruku}")
    public String szablon(@ModelAttribute("szablonWydruku") SzablonWydruku szablonWydruku, Model model) {
        // The template comes from the path segment of the same name; the variables offered depend
        // on its category.
        model.addAttribute("grupyZmiennych", grupyZmiennychFtlXmlService.getGrupyZmiennych(szablonWydruku.getKategoria()));
        return "system/szablonyWydruku/szablon";
    }

    /**
     * The form's fields are bound onto the stored template, so its blocks stay as they are.
     */
    @PostMapping("/{szablonWydruku}")
    public String zapisz(@ModelAttribute("szablonWydruku") SzablonWydruku szablonWydruku, RedirectAttributes redirectAttributes) {
        szablonWydrukuDAO.aktualizuj(szablonWydruku);
        // A flash attribute survives exactly one redirect, so the success message appears on the
        // template page and not on later requests.
        redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Obiekt poprawnie zapisany");
        return "redirect:/spring/szablonyWydruku/" + szablonWydruku.getId();
    }
}
