/*
 * Manages the single protocol that belongs to a meeting. The GET handler shows the meeting's
 * existing protocol, or a fresh unsaved one, and proposes a number from autonumeracjaService only
 * when the protocol has no id yet. The POST binds the form, passes the number of a new protocol
 * through parsujNr, links meeting and protocol in both directions and saves through the meeting.
 * The delete handler clears the meeting's reference and saves. Both write paths record an event
 * with the meeting's planned date and then redirect to the meeting panel with a flash message.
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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.ProtokolSpotkania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Autonumeracja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.SpotkanieNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.AutonumeracjaService;

/**
 * Obsługa protokołu spotkania
 *
 */
@Controller
@RequestMapping("/spotkania/{id}/protokol")
public class SpotkanieProtokolController {

    /**
     * Every write here goes through the meeting; the protocol is never saved on its own in this
     * class.
     */
    @Autowired
    private SpotkanieDAO spotkanieDAO;

    /**
     * Records one event for each protocol save and each delete.
     */
    @Autowired
    private ZdarzenieService zdarzenieService;

    /**
     * Called twice for a new protocol: uzupelnijNr when the form opens, and parsujNr on the number
     * the form sends back.
     */
    @Autowired
    private AutonumeracjaService autonumeracjaService;

    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{idOsoby}/panel", dynamic = "idOsoby", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA SPOTKAŃ", url = "/spotkania?osoba={idOsoby}", dynamic = "idOsoby", visibleIf = SpotkanieNotNull.class),
            @Breadcrumb(name = "PANEL SPOTKANIA", url = "/spotkania/{idSpotkania}/panel?osoba={idOsoby}", dynamic = "idOsoby, idSpotkania", visibleIf = SpotkanieNotNull.class),
            @Breadcrumb(name = "PROTOKÓŁ SPOTKANIA") })
    @GetMapping
    public String dodawanieIEdycja(@PathVariable("id") Spotkanie spotkanie,
                                   @RequestParam(value = "idOsoby", required = false) Long idOsoby,
                                   @RequestParam(value = "idSpotkania", required = false) Long idSpotkania, Model model) {
        // Never null; see the helper at the bottom of the class.
        ProtokolSpotkania protokolSpotkania = protokolSpotkania(spotkanie);
        // A null id marks a protocol not yet persisted. Only such a protocol gets a number, so
        // opening an existing protocol for editing keeps its number.
        boolean nowyProtokol = protokolSpotkania.getId() == null;
        if (nowyProtokol) {
            // The number is set on an object that is not saved. Leaving the form without posting
            // stores nothing through this handler.
            protokolSpotkania.setNumer(autonumeracjaService.uzupelnijNr(Autonumeracja.Obiekt.PROTOKOL_SPOTKANIA));
        }
        // Unlike the procedures page, the entity itself goes to the view, not a DTO.
        model.addAttribute("spotkanie", spotkanie);
        model.addAttribute("protokolSpotkania", protokolSpotkania);
        model.addAttribute("idOsoby", idOsoby);
        model.addAttribute("idSpotkania", idSpotkania);
        return "spotkania/protokol";
    }

    @GetMapping("/{protokolId}/usun")
    public String usun(@PathVariable("id") Spotkanie spotkanie, @PathVariable("protokolId") ProtokolSpotkania protokolSpotkania,
        RedirectAttributes redirectAttributes) {
        // Deletion works by detaching the protocol: the meeting's reference is set to null and the
        // meeting is saved.
        spotkanie.setProtokolSpotkania(null);
        spotkanieDAO.aktualizuj(spotkanie);
        // The planned date is put into the message through %s, so it appears as its toString form.
        zdarzenieService.zapisz(Zdarzenie.Obiekt.PROTOKOL_SPOTKANIA, Zdarzenie.Operacja.USUNIECIE,
            String.format("protokół spotkanie z dnia: %s", spotkanie.getDataPlanowana()));
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie usunięty");
        // This redirect never adds an osoba parameter, unlike the one in zapisz.
        return "redirect:/spring/spotkania/" + spotkanie.getId() + "/panel";
    }

    @PostMapping
    public String zapisz(@ModelAttribute("protokolSpotkania") ProtokolSpotkania protokolSpotkania,
                         @PathVariable("id") Spotkanie spotkanie,
                         @RequestParam(value = "osoba", required = false) Osoba osoba,
                         RedirectAttributes redirectAttributes) {
        // This is the same new-protocol test as the GET. The number shown in the form comes back
        // as text and is converted only for new protocols.
        boolean nowyProtokol = protokolSpotkania.getId() == null;
        if (nowyProtokol) {
            protokolSpotkania.setNumer(autonumeracjaService.parsujNr(Autonumeracja.Obiekt.PROTOKOL_SPOTKANIA, protokolSpotkania.getNumer()));
        }
        // Both directions of the link are set before saving, so the two objects agree whichever
        // side the mapping treats as owner.
        protokolSpotkania.setSpotkanie(spotkanie);
        spotkanie.setProtokolSpotkania(protokolSpotkania);
        spotkanieDAO.aktualizuj(spotkanie);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.PROTOKOL_SPOTKANIA, Zdarzenie.Operacja.UTWORZENIE, String.format("protokół spotkanie z dnia: %s", spotkanie.getDataPlanowana()));
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        String baseUrl = "redirect:/spring/spotkania/" + spotkanie.getId() + "/panel";
        // For meeting 5 and person 12, the result is
        // "redirect:/spring/spotkania/5/panel?osoba=12". Without an osoba parameter, it is only
        // the panel URL.
        return osoba == null ? baseUrl : baseUrl + "?osoba=" + osoba.getId();
    }


    /**
     * Returns the meeting's protocol, or a new instance with a null id that callers treat as the
     * marker of a new protocol.
     */
    private static ProtokolSpotkania protokolSpotkania(Spotkanie spotkanie) {
        return spotkanie.getProtokolSpotkania() != null ? spotkanie.getProtokolSpotkania() : new ProtokolSpotkania();
    }

}
