/*
 * Serves the list of cards for one person and the deletion of a single card. Both handlers bind
 * the person from the osoba request parameter. Deletion always ends with a redirect back to that
 * person's list. The redirect carries a flash message telling the list view whether the card was
 * kept, could not be deleted, or was deleted and recorded in the event log.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKarta.mapper.ProceduraKartaMapper;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.KartaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;

@Controller
@RequestMapping("/karty")
public class ListaKartController {

    @Autowired private KartaDAO kartaDAO;
    @Autowired private ZdarzenieService zdarzenieService;
    @Autowired private ProceduraKartaMapper proceduraKartaMapper;

    /**
     * Breadcrumb trail for the list screen. The first two entries fill their URLs from the
     * initForm and osoba placeholders and carry the OsobaNotNull visibility condition.
     */
    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KART")
    })
    @GetMapping("/lista")
    public String lista(@RequestParam("osoba") Osoba osoba, Model model) {
        // Procedures and their cards are looked up by the person's id, so osoba must be bound to a
        // non-null person or this line throws NullPointerException.
        model.addAttribute("proceduryDTO", proceduraKartaMapper.wyszukajProceduryKartyWgOsoby(osoba.getId()));
        model.addAttribute("osoba", osoba);
        return "karty/lista";
    }

    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KART")
    })
    @GetMapping("/{id}/usun")
    public String usun(@PathVariable("id") Karta karta, @RequestParam("osoba") Osoba osoba, RedirectAttributes redirectAttributes) throws IOException {
        // A card whose procedure already has a final protocol is never deleted; only the warning
        // is flashed. getProcedura() must be non-null here.
        if (karta.getProcedura().getProtokolKoncowy() != null) {
            redirectAttributes.addFlashAttribute(Message.WARNING.type(), "Uwaga! Na podstawie karty utworzono protokół końcowy");
        } else {
            try {
                kartaDAO.usun(karta);
            } catch (Exception e) {
                redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Nie udało się usunąć karty - istnieją powiązane z nią dane");
                return "redirect:/spring/karty/lista?osoba=" + osoba.getId();
            }
            // Logged only after a successful delete. For a type A card the description reads "typ:
            // A na osobę: " followed by the person's full name.
            zdarzenieService.zapisz(
                    Zdarzenie.Obiekt.KARTA,
                    Zdarzenie.Operacja.USUNIECIE,
                    String.format("typ: %s", karta.getTyp() + " na osobę: " + osoba.getImieNazwisko())
            );
            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie usunięty");
        }
        // Reached from both the warning and the success branch; with osoba id 42 this yields
        // redirect:/spring/karty/lista?osoba=42.
        return "redirect:/spring/karty/lista?osoba=" + osoba.getId();
    }
}
