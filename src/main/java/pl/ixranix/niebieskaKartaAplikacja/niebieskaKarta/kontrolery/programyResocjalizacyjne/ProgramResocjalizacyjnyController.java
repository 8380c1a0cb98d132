/*
 * Handles one existing resocialization program participation, addressed by person id and program
 * id, through view, delete and save actions. Before each handler, modelDanych puts the program and
 * the person loaded from the path onto the model. Each handler then receives the program under the
 * name "programResocjalizacyjny". The delete and save handlers call the service, record an
 * event-log entry and redirect to the person's program list.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.programyResocjalizacyjne;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.programResocjalizacyjny.ProgramResocjalizacyjny;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ProgramResocjalizacyjnyService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;

@Controller
@RequestMapping("/programyResocjalizacyjne/{idOsoby}/{id}")
public class ProgramResocjalizacyjnyController {

    @Autowired
    private ProgramResocjalizacyjnyService programResocjalizacyjnyService;
    @Autowired
    private ZdarzenieService zdarzenieService;


    /**
     * Runs before every handler in this controller and adds the entity under the same name the
     * handlers bind. That is why usun and zapisz work on the stored program rather than a new
     * instance.
     */
    @ModelAttribute("programResocjalizacyjny")
    public Model modelDanych(@PathVariable("idOsoby") Osoba osoba,
            @PathVariable("id") ProgramResocjalizacyjny programResocjalizacyjny, Model model
    ) {
        model.addAttribute("programResocjalizacyjny", programResocjalizacyjny);
        model.addAttribute("osoba", osoba);
        return model;
    }

    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby"),
            @Breadcrumb(name = "PANEL OSOBY", dynamic = "idOsoby", url = "/osoby/{idOsoby}/panel"),
            @Breadcrumb(name = "UCZESTNICTWO W PROGAMACH KE i PT", dynamic = "idOsoby", url = "/programyResocjalizacyjne/{idOsoby}/lista"),
            @Breadcrumb(name = "UCZESTNICTWO W PROGAMIE KE i PT")
    })
    @GetMapping
    public String edycja() {
        return "programyResocjalizacyjne/programResocjalizacyjny";
    }
    
    /**
     * The deletion runs on a GET request, so following a link to this path deletes the program.
     */
    @GetMapping("/usun")
    public String usun(@ModelAttribute("programResocjalizacyjny") ProgramResocjalizacyjny programResocjalizacyjny, RedirectAttributes redirectAttributes) {
        // The service removes the program first; the flash attributes, event log and redirect only
        // follow if that call returns normally.
        programResocjalizacyjnyService.usun(programResocjalizacyjny);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Usunięto poprawnie.");
        // The person is passed as a flash attribute so the list page can show it once after the
        // redirect.
        redirectAttributes.addFlashAttribute("osoba", programResocjalizacyjny.getOsoba());
        // dotyczyOsoby is called on the in-memory object after deletion, so the log description
        // still uses the removed program's data.
        zdarzenieService.zapisz(Zdarzenie.Obiekt.PROGRAM_RESOC, Zdarzenie.Operacja.USUNIECIE, String.format("opis: %s", programResocjalizacyjny.dotyczyOsoby()));
        // The person id for the redirect is read from the program itself, not from the idOsoby
        // path variable.
        return String.format("redirect:/spring/programyResocjalizacyjne/%d/lista", programResocjalizacyjny.getOsoba().getId());
    }
    
    @PostMapping
    public String zapisz(@ModelAttribute("programResocjalizacyjny") ProgramResocjalizacyjny programResocjalizacyjny) throws Exception {
        programResocjalizacyjnyService.zapisz(programResocjalizacyjny);
        // Logged as MODYFIKACJA, where the create controller logs UTWORZENIE. Like creation, it is
        // written only after the save succeeds.
        zdarzenieService.zapisz(Zdarzenie.Obiekt.PROGRAM_RESOC, Zdarzenie.Operacja.MODYFIKACJA, String.format("opis: %s", programResocjalizacyjny.dotyczyOsoby()));
        return String.format("redirect:/spring/programyResocjalizacyjne/%d/lista", programResocjalizacyjny.getOsoba().getId());
    }

}
