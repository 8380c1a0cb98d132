/*
 * Handles one existing employee addressed by /pracownicy/{id}: the edit form, the panel, saving
 * changes, deleting, and moving to or from the archive. The @ModelAttribute method resolves the
 * path id into a Pracownik and stores it as pracownik before every handler of this class. Handlers
 * taking @ModelAttribute("pracownik") therefore receive that loaded object, with request
 * parameters bound onto it. GET variants are told apart by the metoda parameter, and saving and
 * deleting require ROLA_ADMINISTRATOR. Each change is recorded through ZdarzenieService and ends
 * in a redirect with a flash message.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.pracownicy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.InstytucjaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZespolDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.InstytucjaNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.PracownikService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.security.ZalogowanyPracownik;

@Controller
@RequestMapping(value = "/pracownicy/{id}")
public class PracownikController {

    @Autowired
    private PracownikDAO pracownikDAO;
    @Autowired
    private InstytucjaDAO instytucjaDAO;
    @Autowired
    private ZespolDAO zespolDAO;
    @Autowired
    private ZdarzenieService zdarzenieService;
    @Autowired
    private PracownikService pracownikService;

    @Breadcrumbs({
            @Breadcrumb(name = "OSOBY PRZECIWDZIAŁAJĄCE PRZEMOCY",
                    url = "/pracownicy",
                    visibleIf = InstytucjaNull.class),
            @Breadcrumb(name = "PANEL PRACOWNIKA",
                    dynamic = "id",
                    url = "/pracownicy/{id}/panel"),
            @Breadcrumb(name = "DANE PRACOWNIKA")
    })
    @GetMapping
    public String edycja(@PathVariable(value = "id") Pracownik pracownik, Model model) {
        model.addAttribute("instytucje", instytucjaDAO.znajdzWszystko());
        model.addAttribute("zespoly", zespolDAO.znajdzWszystko());
        model.addAttribute("zespolyPracownika", pracownikDAO.aktualneZespolyPracownika(pracownik));
        return "pracownicy/pracownik";
    }

    @PreAuthorize("hasRole('ROLA_ADMINISTRATOR')")
    @GetMapping(params = "metoda=usun")
    public String usun(@ZalogowanyPracownik Pracownik zalogowanyPracownik, @ModelAttribute("pracownik") Pracownik pracownik, RedirectAttributes redirectAttributes) {
        // Each blocking reason is appended as its own <br />-prefixed sentence, and deletion
        // happens only when none applies. Example: an administrator deleting their own account
        // while it belongs to one team gets two reasons, and nothing is removed.
        StringBuilder bledy = new StringBuilder();
        // Comparing the ids with equals matches the same person even when the two objects are
        // different instances.
        if (zalogowanyPracownik.getId().equals(pracownik.getId())) {
            bledy.append("<br />Nie zalecamy usuwania własnego konta z uprawnieniami administratora uniemożliwi to ponowne zalogowanie do programu");
        }
        // A null team collection counts as empty.
        if (pracownik.getZespoly() != null && !pracownik.getZespoly().isEmpty()) {
            bledy.append("<br />Osoba jest obecnie w składzie minimum jednego zespołu interdyscyplinarnego");
        }
        if (!pracownik.getInstytucje().isEmpty()) {
            bledy.append("<br/>Osoba jest przypisana do minimum jednej instytucji");
        }
        if (!pracownik.getProcedury().isEmpty()) {
            bledy.append("<br/>Osoba jest powiązana z minimum jedną procedurą niebieskiej karty");
        }
        if (bledy.length() > 0) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), bledy.toString());
        } else {
            // The event is logged only after usunZBazy returns, using the name still held by the
            // in-memory object.
            pracownikService.usunZBazy(pracownik);
            zdarzenieService.zapisz(Zdarzenie.Obiekt.PRACOWNIK, Zdarzenie.Operacja.USUNIECIE, String.format("pracownik: %s", pracownik.getImieNazwisko()));
            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie usunięto pracownika.");
        }
        return "redirect:/spring/pracownicy";
    }

    @GetMapping(params = "metoda=do_archiwum")
    public String przeniesDoArchiwum(@ModelAttribute("pracownik") Pracownik pracownik, RedirectAttributes redirectAttributes) {
        // Both archive handlers make the same obsluzArchiwum call; only the logged operation, the
        // message and the redirect differ, and moves into the archive land on the archive list.
        pracownikService.obsluzArchiwum(pracownik);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.PRACOWNIK, Zdarzenie.Operacja.PRZENIESIENIE_DO_ARCHIWUM, String.format("pracownik: %s", pracownik.getImieNazwisko()));
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Pomyślnie przeniesiono osobę do archiwum.");
        return "redirect:/spring/pracownicy?widok=archiwum";
    }

    /**
     * GET /pracownicy/7?metoda=z_archiwum resolves employee 7 and afterwards returns the user to
     * the current list.
     */
    @GetMapping(params = "metoda=z_archiwum")
    public String przywrocZArchiwum(@ModelAttribute("pracownik") Pracownik pracownik, RedirectAttributes redirectAttributes) {
        pracownikService.obsluzArchiwum(pracownik);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.PRACOWNIK, Zdarzenie.Operacja.PRZYWROCENIE_Z_ARCHIWUM, String.format("pracownik: %s", pracownik.getImieNazwisko()));
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Pomyślnie przywrócono osobę do archiwum.");
        return "redirect:/spring/pracownicy";
    }


    /**
     * Runs before every handler in this controller, including panel, so each request here resolves
     * the {id} segment into a Pracownik.
     */
    @ModelAttribute("pracownik")
    public Pracownik pracownik(@PathVariable(value = "id") Pracownik pracownik) {
        return pracownik;
    }

    @PreAuthorize("hasRole('ROLA_ADMINISTRATOR')")
    @PostMapping
    public String zapisz(@ModelAttribute("pracownik") Pracownik pracownik, RedirectAttributes redirectAttributes) {
        // Uwierzytelnienie i grupa uprawnień nie pochodzą z formularza, więc są przepisywane z zapisanego pracownika
        Pracownik _pracownik = pracownikDAO.znajdzPoId(pracownik.getId());
        pracownik.setUwierzytelnienie(_pracownik.getUwierzytelnienie());
        pracownik.setGrupaUprawnien(_pracownik.getGrupaUprawnien());
        pracownikDAO.zapisz(pracownik);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.PRACOWNIK, Zdarzenie.Operacja.MODYFIKACJA, String.format("pracownik %s", pracownik.getImieNazwisko()));
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie zapisano pracownika.");
        // After saving, the user is redirected back to this employee's edit page, for example
        // /spring/pracownicy/7.
        return "redirect:/spring/pracownicy/" + pracownik.getId();
    }

    @Breadcrumbs({
            @Breadcrumb(name = "OSOBY PRZECIWDZIAŁAJĄCE PRZEMOCY",
                    url = "/pracownicy",
                    visibleIf = InstytucjaNull.class),
            @Breadcrumb(name = "PANEL PRACOWNIKA")
    })
    @GetMapping(value = "/panel")
    public String panel() {
        return "pracownicy/panel";
    }
}
