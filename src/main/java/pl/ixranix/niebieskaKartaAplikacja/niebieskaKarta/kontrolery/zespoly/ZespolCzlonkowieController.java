/*
 * Manages which employees belong to a team and what role each member has. The members page shows
 * the team together with every employee for a picker. dolacz adds the chosen employee to the
 * team's member collection and odlacz removes one; each saves the team through the DAO and logs a
 * modification event. The role page builds a ZespolPracownik pairing for one employee, and the
 * POST to the base path rebuilds that pairing from the submitted ids, prepares it and saves the
 * team. All writes redirect back to the members page with a flash message.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.zespoly;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZespolDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.ZespolPracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;

@Controller
@RequestMapping("/zespoly/{id}/czlonkowie")
public class ZespolCzlonkowieController {

    @Autowired
    private PracownikDAO pracownikDAO;
    @Autowired
    private ZespolDAO zespolDAO;
    @Autowired
    private ZdarzenieService zdarzenieService;

    @Breadcrumbs({
            @Breadcrumb(name = "ZESPOŁY INTERDYSCYPLINARNE / GRUPY DP", url = "/zespoly"),
            @Breadcrumb(name = "PANEL ZESPOŁU / GRUPY", dynamic = "id", url = "/zespoly/{id}/panel"),
            @Breadcrumb(name = "CZŁONKOWIE ZESPOŁU / GRUPY")
    })
    @GetMapping
    public String czlonkowie(@PathVariable("id") Zespol zespol, Model model) {
        model.addAttribute("zespol", zespol);
        // An empty Pracownik is exposed as wybranyPracownik so the picker form has an object to
        // bind to; dolacz reads it back under the same name.
        model.addAttribute("wybranyPracownik", new Pracownik());
        model.addAttribute("wszyscyPracownicy", pracownikDAO.znajdzWszystko());
        return "zespoly/zespol_pracownicy";
    }

    @Breadcrumbs({
            @Breadcrumb(name = "ZESPOŁY INTERDYSCYPLINARNE / GRUPY DP", url = "/zespoly"),
            @Breadcrumb(name = "PANEL ZESPOŁU / GRUPY", dynamic = "id", url = "/zespoly/{id}/panel"),
            @Breadcrumb(name = "CZŁONKOWIE ZESPOŁU / GRUPY", dynamic = "id", url = "/zespoly/{id}/czlonkowie"),
            @Breadcrumb(name = "ROLA CZŁONKA ZESPOŁU / GRUPY")
    })
    @GetMapping(value = "/pracownik")
    public String rolaCzlonkaZespolu(@PathVariable("id") Zespol zespol, @RequestParam("idPracownika") Pracownik pracownik, Model model) {
        ZespolPracownik zespolPracownik = new ZespolPracownik();
        zespolPracownik.setZespol(zespol);
        zespolPracownik.setPracownik(pracownik);
        // The pairing is not persisted here. przygotujDoOdczytu is called only after both sides
        // are set, and the object is exposed as zespolPracownik, the name that zapisz binds on
        // POST.
        zespolPracownik.przygotujDoOdczytu();
        model.addAttribute("zespolPracownik", zespolPracownik);
        return "zespoly/zespol_pracownik";
    }

    @PostMapping(value = "/dolacz")
    public String dolacz(@ModelAttribute("wybranyPracownik") Pracownik pracownik, @PathVariable("id") Zespol zespol, RedirectAttributes redirectAttributes) {
        // A form submitted without a selection leaves the id null; the method then returns early
        // with an error and changes nothing.
        if (pracownik.getId() == null) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Nie wskazano pracownika do dołączenia");
            return "redirect:/spring/zespoly/" + zespol.getId() + "/czlonkowie";
        }
        // The bound Pracownik holds only the submitted fields, so it is replaced by the entity
        // loaded by id before it goes into the member collection.
        pracownik = pracownikDAO.znajdzPoId(pracownik.getId());
        zespol.getCzlonkowie().add(pracownik);
        zespolDAO.aktualizuj(zespol);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.ZESPOL, Zdarzenie.Operacja.MODYFIKACJA, String.format("nazwa: %s", zespol.getNazwa()));
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie przypisano członka zespołu");
        return "redirect:/spring/zespoly/" + zespol.getId() + "/czlonkowie";
    }

    @GetMapping(value = "/odlacz")
    public String odlacz(@PathVariable("id") Zespol zespol, @RequestParam("idPracownika") Pracownik pracownik, RedirectAttributes redirectAttributes) {

        // The result of remove is not checked: if the employee is not a member, the team is still
        // saved, the event is logged and success is shown.
        zespol.getCzlonkowie().remove(pracownik);
        zespolDAO.aktualizuj(zespol);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.ZESPOL, Zdarzenie.Operacja.MODYFIKACJA, String.format("nazwa: %s", zespol.getNazwa()));
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie odłączono członka zespołu");
        return "redirect:/spring/zespoly/" + zespol.getId() + "/czlonkowie";
    }

    @PostMapping
    public String zapisz(@ModelAttribute("zespolPracownik") ZespolPracownik zespolPracownik, RedirectAttributes redirectAttributes) {
        // The submitted pairing carries only ids, so both sides are reloaded from the DAOs before
        // przygotujDoZapisu runs. The save goes through the team, and unlike dolacz and odlacz, no
        // event is logged.
        zespolPracownik.setZespol(zespolDAO.znajdzPoId(zespolPracownik.getZespol().getId()));
        zespolPracownik.setPracownik(pracownikDAO.znajdzPoId(zespolPracownik.getPracownik().getId()));
        zespolPracownik.przygotujDoZapisu();
        zespolDAO.aktualizuj(zespolPracownik.getZespol());
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie zmieniono zmiany roli pracownika.");
        return "redirect:/spring/zespoly/" + zespolPracownik.getZespol().getId() + "/czlonkowie";
    }
}
