/*
 * Shows and saves the single ZmiennaWydruku record kept under id 0 at /zmienneWydruku. GET loads
 * that record, or an empty one when none exists. POST validates the bound object, then either
 * updates it or inserts it with id 0. Every outcome re-renders the same view, with an error or
 * success message.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.szablony;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZmiennaWydrukuDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.ZmiennaWydruku;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.ErrorsPrinter;

@Controller
@RequestMapping("/zmienneWydruku")
public class ZmienneWydrukuController {

    @Autowired
    private ZmiennaWydrukuDAO zmiennaWydrukuDAO;

    @Breadcrumb(name = "DEFINIOWANE ZMIENNE WYDRUKU")
    @GetMapping
    public String formularz(Model model) {
        // Id 0 is the fixed key of the one record. When that record is absent, a blank object is
        // shown so the form still renders.
        ZmiennaWydruku zmiennaWydruku = zmiennaWydrukuDAO.znajdzPoId(0);
        if (zmiennaWydruku == null) {
            zmiennaWydruku = new ZmiennaWydruku();
        }
        model.addAttribute("zmiennaWydruku", zmiennaWydruku);
        return "system/szablonyWydruku/zmienneWydruku";
    }

    @Breadcrumb(name = "DEFINIOWANE ZMIENNE WYDRUKU")
    @PostMapping
    public String zapis(@Valid @ModelAttribute("zmiennaWydruku") ZmiennaWydruku zmiennaWydruku, BindingResult bindingResult, Model model) {
        // Validation errors are printed into the ERROR message, and the form is returned without
        // saving.
        if (bindingResult.hasErrors()) {
            model.addAttribute(Message.ERROR.type(), ErrorsPrinter.print(bindingResult.getAllErrors()));
            return "system/szablonyWydruku/zmienneWydruku";
        }
        // A non-null id is taken to mean the row exists, so it is updated. A null id is treated as
        // the first save, so the id is forced to 0 before inserting and later loads by id 0 find
        // it.
        if (zmiennaWydruku.getId() != null) {
            zmiennaWydrukuDAO.aktualizuj(zmiennaWydruku);
        } else {
            zmiennaWydruku.setId(0);
            zmiennaWydrukuDAO.zapisz(zmiennaWydruku);
        }
        // Returns the view directly rather than redirecting, so the submitted object stays in the
        // model.
        model.addAttribute(Message.SUCCESS.type(), "Zmienne zostały poprawnie zapisane");
        return "system/szablonyWydruku/zmienneWydruku";
    }
}
