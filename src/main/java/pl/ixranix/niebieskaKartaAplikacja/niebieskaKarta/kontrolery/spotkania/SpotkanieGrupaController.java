/*
 * Manages the diagnostic-support group of the meeting (Spotkanie) named by the {id} path segment.
 * The GET form shows the meeting and offers every employee and every support team as choices. The
 * POST to /dolacz adds chosen employees and/or a whole team's members, and the GET to /odlacz
 * removes one employee; each then saves the meeting through spotkanieDAO. Both changes redirect
 * back to the form, echoing idOsoby and idSpotkania as query parameters so the form receives them
 * again, with a one-shot flash message reporting the outcome.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.spotkania;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZespolDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.GrupaPracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.SpotkanieNotNull;

@Controller
@RequestMapping("/spotkania/{id}/grupa")
public class SpotkanieGrupaController {

    /**
     * pracownikDAO and zespolDAO supply the choice lists and turn submitted ids into entities;
     * spotkanieDAO persists the changed meeting.
     */
    @Autowired
    private PracownikDAO pracownikDAO;
    @Autowired
    private SpotkanieDAO spotkanieDAO;
    @Autowired
    private ZespolDAO zespolDAO;

    /**
     * Trail shown above the form; crumbs with visibleIf name a predicate class that decides
     * whether they appear, and each dynamic list names the placeholders used in that crumb's url.
     */
    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{idOsoby}/panel", dynamic = "idOsoby", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA SPOTKAŃ", url = "/spotkania?osoba={idOsoby}", dynamic = "idOsoby", visibleIf = SpotkanieNotNull.class),
            @Breadcrumb(name = "PANEL SPOTKANIA", url = "/spotkania/{idSpotkania}/panel?osoba={idOsoby}", dynamic = "idOsoby, idSpotkania", visibleIf = SpotkanieNotNull.class),
            @Breadcrumb(name = "GRUPA DIAGNOSTYCZNO-POMOCOWA")
    })
    @GetMapping
    public String formularz(@PathVariable("id") Spotkanie spotkanie,
                            @RequestParam(name = "osoba", required = false) Osoba osoba,
                            @RequestParam(value = "idOsoby", required = false) Long idOsoby,
                            @RequestParam(value = "idSpotkania", required = false) Long idSpotkania,
                            Model model) {
        model.addAttribute("spotkanie", spotkanie);
        // An empty GrupaPracownik backs the form; its idPracownikow and idGrupy fields are what
        // /dolacz reads after submission.
        model.addAttribute("grupaPracownik", new GrupaPracownik());
        model.addAttribute("wszyscyPracownicy", pracownikDAO.znajdzWszystko());
        model.addAttribute("grupyPomocowe", zespolDAO.grupyPomocowe());
        // idOsoby and idSpotkania go into the model even when null, under the same names as the
        // breadcrumb placeholders; both handlers below send them back as query parameters on
        // redirect.
        model.addAttribute("idOsoby", idOsoby);
        model.addAttribute("idSpotkania", idSpotkania);
        if (osoba != null) {
            model.addAttribute("osoba", osoba);
        }
        // An empty member list only adds a NOTE message; the form still renders normally.
        if (spotkanie.getPracownicy().isEmpty()) {
            model.addAttribute(Message.NOTE.type(), "Nie wskazano członków grupy diagnostyczno-pomocowej");
        }

        return "spotkania/grupaPomocowa";

    }

    /**
     * Adds members in two independent ways in one submit: first each listed employee id, then all
     * members of the chosen team, which also becomes the meeting's zespol. For example,
     * idPracownikow [3, 7] with idGrupy 2 adds employees 3 and 7, adds every member of team 2 and
     * sets team 2; either step is skipped when its field is null.
     */
    @PostMapping("/dolacz")
    public String dodajDoGrypy(@ModelAttribute("grupaPracownik") GrupaPracownik grupaPracownik,
                               @PathVariable("id") Spotkanie spotkanie,
                               @RequestParam(value = "idOsoby", required = false) Long idOsoby,
                               @RequestParam(value = "idSpotkania", required = false) Long idSpotkania,
                               RedirectAttributes redirectAttributes) {

        if(grupaPracownik == null){
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Nie wybrano pracownika");
            return "redirect:/spring/spotkania/" + spotkanie.getId() + "/grupa";
        }

        if (grupaPracownik.getIdPracownikow() != null) {
            for (Long idPracownika : grupaPracownik.getIdPracownikow()) {
                Pracownik _pracownik = pracownikDAO.znajdzPoId(idPracownika);
                spotkanie.getPracownicy().add(_pracownik);
            }
        }

        if (grupaPracownik.getIdGrupy() != null) {
            Zespol _grupa = zespolDAO.znajdzPoId(grupaPracownik.getIdGrupy());
            // The team's members are copied into the meeting's own collection, and setZespol
            // records which team was chosen.
            spotkanie.getPracownicy().addAll(_grupa.getCzlonkowie());
            spotkanie.setZespol(_grupa);
        }

        // Saved once after both steps, so a single aktualizuj covers the individual and the team
        // additions together.
        spotkanieDAO.aktualizuj(spotkanie);
        // addAttribute places the ids in the redirect URL as query parameters, while the flash
        // attribute lasts only until the next request, which is the redirected GET of the form.
        redirectAttributes.addAttribute("idOsoby", idOsoby);
        redirectAttributes.addAttribute("idSpotkania", idSpotkania);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie przypisano pracownika/ów do grupy DP");
        return "redirect:/spring/spotkania/" + spotkanie.getId() + "/grupa";

    }

    /**
     * Removes one employee on a GET request; Spring converts the path id and the idPracownika
     * parameter into entities before the call. Only the employee collection changes: a zespol set
     * by /dolacz stays on the meeting even after all its members are removed here.
     */
    @GetMapping("/odlacz")
    public String usunZGrupy(@RequestParam("idPracownika") Pracownik pracownik,
                             @PathVariable("id") Spotkanie spotkanie,
                             @RequestParam(value = "idOsoby", required = false) Long idOsoby,
                             @RequestParam(value = "idSpotkania", required = false) Long idSpotkania,
                             RedirectAttributes redirectAttributes) {

        spotkanie.getPracownicy().remove(pracownik);
        spotkanieDAO.aktualizuj(spotkanie);
        redirectAttributes.addAttribute("idOsoby", idOsoby);
        redirectAttributes.addAttribute("idSpotkania", idSpotkania);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie usunięto pracownika z grupy DP");
        return "redirect:/spring/spotkania/" + spotkanie.getId() + "/grupa";

    }

}
