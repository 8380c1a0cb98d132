/*
 * Handles one existing person given by the {id} in the path: the edit form, update, delete, moving
 * to a family, and moving into or out of the archive. The id is converted to an Osoba. The osoba()
 * method puts it in the model before each handler runs, so the POST binds the form fields onto the
 * loaded person rather than onto a new object. The edit form also stores the person as
 * "osobaEdytowana", which @SessionAttributes keeps in the session. Each change records a Zdarzenie
 * and sets a flash message.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.osoby;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.OsobaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;

@Controller
@SessionAttributes("osobaEdytowana")
@RequestMapping("/osoby/{id}")
public class OsobaController {
    @Autowired
    private OsobaDAO osobaDAO;
    @Autowired
    private ZdarzenieService zdarzenieService;
    @Autowired
    private OsobaService osobaService;

    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm"),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{id}/panel", dynamic = "id"),
            @Breadcrumb(name = "DANE OSOBY")
    })
    @GetMapping
    public String edycja(@PathVariable("id") Osoba osoba, Model model) {
        model.addAttribute("osoba", osoba);
        // Stored under "osobaEdytowana" so the session keeps it. The panel controller uses the
        // same name.
        model.addAttribute("osobaEdytowana", osoba);
        return "osoby/osoba";
    }

    @GetMapping("/usun")
    public String usun(@PathVariable("id") Osoba osoba, RedirectAttributes redirectAttributes) {
        // Any exception from usun becomes an error flash message saying deletion is allowed only
        // when there are no procedures or family, suspect or witness data. The user is sent back
        // to the list, and no event is recorded.
        try {
            osobaDAO.usun(osoba);
        } catch (Exception  e) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(),
                    "Osoba może być usunięta tylko w przypadku braku procedur" +
                            " oraz braku informacji o składzie rodziny, osobach podejrzanych oraz świadkach");
            return "redirect:/spring/osoby";
        }

        // The event is recorded only after a successful delete, using the name from the object
        // still held in memory.
        zdarzenieService.zapisz(Zdarzenie.Obiekt.OSOBA, Zdarzenie.Operacja.USUNIECIE,
                String.format("osoba doznająca przemocy: %s", osoba.getImieNazwisko()));
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(),"Poprawnie usunięto dane osoby.");
        return "redirect:/spring/osoby";
    }

    /**
     * This runs before every handler in this controller, so "osoba" is in the model and POST
     * binding starts from the stored person.
     */
    @ModelAttribute("osoba")
    public Osoba osoba(@PathVariable("id") Osoba osoba) {
        return osoba;
    }

    @PostMapping
    public String zapisz(@ModelAttribute("osoba") Osoba osoba,
                         RedirectAttributes redirectAttributes)  {
        // The person is updated with the fields bound onto the loaded object, then the change is
        // recorded under the first and last name.
        osobaDAO.aktualizuj(osoba);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.OSOBA, Zdarzenie.Operacja.MODYFIKACJA,
                String.format("osoba doznająca przemocy: %s",
                        osoba.getImie() + " " + osoba.getNazwisko()));

        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(),"Poprawnie zmieniono dane osoby!");
        return String.format("redirect:/spring/osoby/%s/panel", osoba.getId());
    }

    @GetMapping("/rodzina")
    public String rodzina(@PathVariable("id") Osoba osoba) {
        // With exactly one family membership the user goes straight to that family's panel, so
        // person 7 in family 3 goes to "/spring/rodziny/3/panel?osoba=7". With zero or several
        // memberships the user goes to the person's family list.
        return osoba.getOsobaRodziny().size() == 1
                ? "redirect:/spring/rodziny/" + osoba.getOsobaRodziny().get(0).getRodzina().getId() +
                    "/panel?osoba=" + osoba.getId()
                : "redirect:/spring/osoby/" + osoba.getId() + "/rodziny";
    }

    @GetMapping("/do_archiwum")
    public String przeniesDoArchiwum(@PathVariable("id") Osoba osoba, RedirectAttributes redirectAttributes) {
        // Both archive handlers make this same call. They differ only in the operation recorded,
        // the flash text and the redirect target.
        osobaService.obsluzArchiwum(osoba);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.OSOBA, Zdarzenie.Operacja.PRZENIESIENIE_DO_ARCHIWUM,
                String.format("pracownik: %s", osoba.getImieNazwisko()));
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(),"Pomyślnie przeniesiono osobę do archiwum.");
        return "redirect:/spring/osoby/archiwum";
    }

    @GetMapping("/z_archiwum")
    public String przywrocZArchiwum(@PathVariable("id") Osoba osoba, RedirectAttributes redirectAttributes) {
        osobaService.obsluzArchiwum(osoba);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.OSOBA, Zdarzenie.Operacja.PRZYWROCENIE_Z_ARCHIWUM,
                String.format("pracownik: %s", osoba.getImieNazwisko()));
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(),"Pomyślnie przywrócono osobę do archiwum.");
        return "redirect:/spring/osoby";
    }
}
