/*
 * Shows and saves the unit data held on the single user record. GET puts the entity and a list of
 * voivodeship options into the model. POST binds the form onto the entity from the @ModelAttribute
 * method, validates it, saves it through the DAO and redirects with a flash message. There is no
 * Errors parameter after the validated argument, so Spring raises a binding exception on invalid
 * input and the save never runs.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.uzytkownik;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.UzytkownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.uzytkownik.Uzytkownik;
import pl.ixranix.niebieska_karta.typydanych.v1.Wojewuf3dztwo;

@Controller
@RequestMapping("/uzytkownik")
public class UzytkownikController {

    @Autowired
    private UzytkownikDAO uzytkownikDAO;

    @Breadcrumb(name = "DANE JEDNOSTKI")
    @PreAuthorize("hasRole('ODCZYT_DANE_UZYTKOWNIKA')")
    @GetMapping
    public String uzytkownik(Model model) {
        // The @ModelAttribute method has already stored this attribute. This line fetches the
        // entity again and replaces it.
        model.addAttribute("uzytkownik", uzytkownikDAO.get());
        model.addAttribute("wojewodztwa", wojewodztwa());
        return "system/uzytkownik";
    }

    @ModelAttribute("uzytkownik")
    public Uzytkownik uzytkownik() {
        return uzytkownikDAO.get();
    }

    @PreAuthorize("hasRole('ROLA_ADMINISTRATOR') or hasRole('ZAPIS_DANE_UZYTKOWNIKA')")
    @PostMapping
    public String zapisz(@Validated @ModelAttribute("uzytkownik") Uzytkownik uzytkownik, RedirectAttributes redirectAttributes) {
        uzytkownikDAO.zapiszDaneJednostki(uzytkownik);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        return "redirect:/spring/uzytkownik";
    }

    /**
     * EnumSet iterates in declaration order, so the options keep the enum's order. Each entry
     * pairs the constant's name() as key with its value() string as label.
     */
    private Collection<Map.Entry<String, String>> wojewodztwa() {
        return EnumSet.allOf(Wojewuf3dztwo.class).stream()
            .map(w -> Maps.immutableEntry(w.name(), w.value()))
            .collect(Collectors.toList());
    }
}
