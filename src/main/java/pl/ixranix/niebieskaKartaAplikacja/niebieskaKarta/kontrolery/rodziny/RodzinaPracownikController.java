/*
 * Manages which workers are assigned to a household: listing them with a picker of all workers,
 * adding the chosen one and removing one. The {id} path segment is bound to a Rodzina. Its
 * getPracownicy() collection is changed in memory and then saved through RodzinaDAO.aktualizuj.
 * Every change redirects back to the list page with the optional person id as the osoba query
 * parameter, so the person-based breadcrumbs stay available.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.rodziny;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.RodzinaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Rodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNull;

@Controller
@RequestMapping("/rodziny/{id}/pracownicy")
public class RodzinaPracownikController {

    @Autowired
    private PracownikDAO pracownikDAO;
    @Autowired
    private RodzinaDAO rodzinaDAO;

    /**
     * The OsobaNotNull and OsobaNull entries choose between the person-based trail and the
     * household-list trail, depending on the osoba parameter.
     */
    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "ŚRODOWISKO DOMOWE OSOBY", url = "/osoby/{osoba}/rodziny", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA_RODZIN", url = "/rodziny/lista", visibleIf = OsobaNull.class),
            @Breadcrumb(name = "PANEL RODZINY", url = "/rodziny/{id}/panel?osoba={osoba}", dynamic = "id, osoba"),
            @Breadcrumb(name = "PRZYPISANI PRACOWNICY")
    })
    @GetMapping("/lista")
    public String lista(@PathVariable("id") Rodzina rodzina,
                        @RequestParam(value = "osoba", required = false) Osoba osoba,
                        Model model) {
        model.addAttribute("rodzina", rodzina);
        // The empty Pracownik is the form-backing object. The picker binds the selected worker's
        // id into it, and dolacz then reads it as wybranyPracownik.
        model.addAttribute("wybranyPracownik", new Pracownik());
        model.addAttribute("wszyscyPracownicy", pracownikDAO.znajdzWszystko());
        if (osoba != null) {
            model.addAttribute("osoba", osoba);
        }
        return "rodziny/rodzina_pracownicy";
    }

    @PostMapping("/dolacz")
    public String dolacz(@ModelAttribute("wybranyPracownik") Pracownik wybranyPracownik,
                         @PathVariable("id") Rodzina rodzina,
                         @RequestParam(value = "idOsoby", required = false) Long idOsoby,
                         RedirectAttributes redirectAttributes) {
        // The id is null when the form is submitted without a choice, so the handler reports an
        // error and changes nothing.
        if (wybranyPracownik.getId() == null) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Nie wybrano pracownika do dodania do tej rodziny!");
            // Each branch builds the same redirect. For household 3 and idOsoby 12 it gives
            // "redirect:/spring/rodziny/3/pracownicy/lista?osoba=12". This maps idOsoby onto the
            // osoba parameter that lista reads.
            String baseURL = "redirect:/spring/rodziny/" + rodzina.getId() + "/pracownicy/lista?osoba=";
            return idOsoby == null ? baseURL : baseURL + idOsoby;
        }
        // The bound object carries little more than the id, so the full entity is reloaded before
        // it is compared and added.
        wybranyPracownik = pracownikDAO.znajdzPoId(wybranyPracownik.getId());
        // The duplicate check relies on the collection's contains, so it depends on how Pracownik
        // defines equality. An already assigned worker falls through to the error message below.
        if (!rodzina.getPracownicy().contains(wybranyPracownik)) {
            rodzina.getPracownicy().add(wybranyPracownik);
            rodzinaDAO.aktualizuj(rodzina);
            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie dodano pracownika do rodziny");
            String baseURL = "redirect:/spring/rodziny/" + rodzina.getId() + "/pracownicy/lista?osoba=";
            return idOsoby == null ? baseURL : baseURL + idOsoby;
        }
        redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Wybrany pracownik jest już przypisany do tej rodziny!");
        String baseURL = "redirect:/spring/rodziny/" + rodzina.getId() + "/pracownicy/lista?osoba=";
        return idOsoby == null ? baseURL : baseURL + idOsoby;
    }

    @GetMapping("{idPracownika}/odlacz")
    public String odlaczPracownia(@PathVariable("id") Rodzina rodzina,
                                  @PathVariable("idPracownika") Pracownik pracownik,
                                  @RequestParam(value = "idOsoby", required = false) Long idOsoby,
                                  RedirectAttributes redirectAttributes) {
        // If the worker is not in the collection, remove simply returns false, yet the household
        // is still updated and success is reported.
        rodzina.getPracownicy().remove(pracownik);
        rodzinaDAO.aktualizuj(rodzina);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie odłączono pracownika");
        String baseURL = "redirect:/spring/rodziny/" + rodzina.getId() + "/pracownicy/lista?osoba=";
        return idOsoby == null ? baseURL : baseURL + idOsoby;
    }
}
