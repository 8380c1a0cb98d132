/*
 * Creates a new resocialization program participation for the person given in the path. GET nowy
 * builds a fresh program bound to that person, optionally turns on reminders from a session
 * setting, and shows the form. The POST saves whatever the form binds, logs a creation event and
 * redirects to the person's program list.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.programyResocjalizacyjne;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.programResocjalizacyjny.ProgramResocjalizacyjny;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Ustawienie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ProgramResocjalizacyjnyService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;

@Controller
@RequestMapping("/programyResocjalizacyjne/{idOsoby}")
public class NowyProgramResocjalizacyjnyController {

    @Autowired
    private ProgramResocjalizacyjnyService programResocjalizacyjnyService;
    @Autowired
    private ZdarzenieService zdarzenieService;

    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby"),
            @Breadcrumb(name = "PANEL OSOBY", dynamic = "idOsoby", url = "/osoby/{idOsoby}/panel"),
            @Breadcrumb(name = "UCZESTNICTWO W PROGAMACH KE i PT", dynamic = "idOsoby", url = "/programyResocjalizacyjne/{idOsoby}/lista"),
            @Breadcrumb(name = "UCZESTNICTWO W PROGAMIE KE i PT")
    })
    @GetMapping("/nowy")
    public String nowy(@PathVariable("idOsoby") Osoba osoba, Model model, HttpServletRequest request) {
        // The new program is attached to the path person here; on POST, the person must come back
        // through the form, because this controller has no model-attribute method that reloads it.
        ProgramResocjalizacyjny programResocjalizacyjny = new ProgramResocjalizacyjny();
        programResocjalizacyjny.setOsoba(osoba);
        // The setting is read from the HTTP session under the enum constant's name. If it is
        // absent or its logical value is false, czyMonitowac is left at the object's default.
        Ustawienie monitProgramyResoc = (Ustawienie) request.getSession().getAttribute(Ustawienie.Parametr.MONIT_PROGRAM_RESOC.name());
        if (monitProgramyResoc != null && monitProgramyResoc.getWartoscLogiczna()) {
            programResocjalizacyjny.setCzyMonitowac(true);
        }
        model.addAttribute("osoba", osoba);
        model.addAttribute("programResocjalizacyjny", programResocjalizacyjny);
        return "programyResocjalizacyjne/programResocjalizacyjny";
    }

    @PostMapping
    public String zapisz(@ModelAttribute("programResocjalizacyjny") ProgramResocjalizacyjny programResocjalizacyjny) throws Exception {
        programResocjalizacyjnyService.zapisz(programResocjalizacyjny);
        // The event is logged only after the service save returns; an exception from the save
        // propagates and skips both the log and the redirect.
        zdarzenieService.zapisz(Zdarzenie.Obiekt.PROGRAM_RESOC, Zdarzenie.Operacja.UTWORZENIE, String.format("opis: %s", programResocjalizacyjny.dotyczyOsoby()));
        // %d takes the person's id, for example a person with id 12 gives
        // redirect:/spring/programyResocjalizacyjne/12/lista.
        return String.format("redirect:/spring/programyResocjalizacyjne/%d/lista", programResocjalizacyjny.getOsoba().getId());
    }

}
