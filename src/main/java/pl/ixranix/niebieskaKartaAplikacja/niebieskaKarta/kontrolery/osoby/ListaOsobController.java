/*
 * Lists people for a form type and also lists the archive. The form type comes from the request
 * parameter, then the session, then a default. The list can be narrowed to people assigned to the
 * logged-in employee. The chosen type is written back as "initForm", which @SessionAttributes
 * keeps in the session, so later visits with no parameter reuse it. The private helpers only pick
 * which OsobaDAO query to run.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.osoby;

import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.SessionAttribute;
import org.springframework.web.bind.annotation.SessionAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Ustawienie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypFormularza;
import pl.ixranix.niebieskaKartaAplikacja.security.ZalogowanyPracownik;

@Controller
@SessionAttributes("initForm")
@RequestMapping("/osoby")
public class ListaOsobController {
    @Autowired
    private OsobaDAO osobaDAO;
    /**
     * Used when neither the request nor the session gives a form type.
     */
    private static final TypFormularza DOMYSLNY_FORMULARZ
            = TypFormularza.OSOBY_DOZNAJACE_PRZEMOCY;

    @Breadcrumb(name = "LISTA OSÓB")
    @GetMapping
    public String lista(@ZalogowanyPracownik Pracownik pracownik,
                        @RequestParam(value = "typFormularza", required = false) TypFormularza typFormularza,
                        @SessionAttribute(value = "initForm", required = false) TypFormularza initForm,
                        Model model,
                        HttpServletRequest request) {
        // The filter setting is read from the HTTP session under the enum constant's name. If it
        // is missing, or its value for this employee is not Boolean.TRUE (null counts as false),
        // the full lists are shown.
        Ustawienie filtrListyOsob = (Ustawienie) request.getSession()
                .getAttribute(Ustawienie.Parametr.FILTR_LISTY_OSOB_WG_PRACOWNIKA.name());
        boolean tylkoListaOsobPrzypisanychDoPracownika = filtrListyOsob != null &&
                Boolean.TRUE.equals(filtrListyOsob.getWartoscLogiczna(pracownik));


        // The request parameter wins, then the session value, then the default. For example, with
        // no parameter and a session value of OSOBY_STOSUJACE_PRZEMOC, that session value is used.
        TypFormularza formularzPrzekierowanie = Stream.of(typFormularza, initForm)
                .filter(Objects::nonNull)
                .findFirst()
                .orElse(DOMYSLNY_FORMULARZ);

        // Putting the type in the model under "initForm" lets @SessionAttributes store it, and the
        // {initForm} breadcrumb links read the same name.
        model.addAttribute("initForm", formularzPrzekierowanie);

        switch (formularzPrzekierowanie) {
            case OSOBY_DOZNAJACE_PRZEMOCY:
                model.addAttribute("osoby", osobyDoznajacePrzemocy(
                        tylkoListaOsobPrzypisanychDoPracownika, pracownik));
                return "osoby/lista";
            case OSOBY_STOSUJACE_PRZEMOC:
                model.addAttribute("osoby", osobyStosujacePrzemoc(
                        tylkoListaOsobPrzypisanychDoPracownika, pracownik));
                return "osoby/lista";
            // The family list lives under another path, so this case loads no people and only
            // redirects.
            case lISTA_RODZIN:
                return "redirect:/spring/rodziny/lista";
            // Any other type shows the current people, and the employee filter does not apply.
            default:
                model.addAttribute("osoby", osobyAtkualne());
                return "osoby/lista";
        }

    }

    @Breadcrumb(name = "LISTA OSÓB - ARCHIWUM")
    @GetMapping("/archiwum")
    public String archiwum(Model model) {
        model.addAttribute("osoby", osobyArchiwumn());
        return "osoby/archiwum";
    }


    /**
     * With the filter on, the query uses the employee's id. Otherwise every person who experiences
     * violence is returned.
     */
    private List<Osoba> osobyDoznajacePrzemocy(boolean tylkoListaOsobPrzypisanychDoPracownika, Pracownik pracownik) {
        List<Osoba> osoby;

        if(tylkoListaOsobPrzypisanychDoPracownika) {
            osoby = osobaDAO.osobyDoznajacePrzemocyWgPracownika(pracownik.getId());
        } else {
            osoby = osobaDAO.osobyDoznajacePrzemocy();
        }
        return osoby;
    }

    /**
     * This has the same two-way choice as above, but for people who use violence.
     */
    private List<Osoba> osobyStosujacePrzemoc(boolean tylkoListaOsobPrzypisanychDoPracownika, Pracownik pracownik) {
        List<Osoba> osoby;
        if(tylkoListaOsobPrzypisanychDoPracownika){
            osoby = osobaDAO.osobyStosujacePrzemocWgPracownika(pracownik.getId());
        }else{
            osoby = osobaDAO.osobyStosujacePrzemoc();
        }
        return osoby;
    }

    private List<Osoba> osobyAtkualne() {
        return osobaDAO.osobyAktualne();
    }

    private List<Osoba> osobyArchiwumn() {
        return osobaDAO.osobyArchiwum();
    }
}
