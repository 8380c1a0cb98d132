/*
 * Handles one person's membership in a household: showing the role form, saving changes and
 * detaching the person. Every handler loads the OsobaRodzina through OsobaRodzinaService by the
 * osobaRodzinaId path segment. OsobaRodzinaDtoMapper turns that entity into the form DTO, and on
 * save it merges the submitted DTO back onto a freshly loaded entity. The typyRelacji attribute is
 * built before each handler and lists relation types chosen by the person's sex. The optional
 * osobaId is passed on through the model and the redirects so that the person-based navigation is
 * kept.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.rodziny;

import java.util.List;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.OsobaRodzinaDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.OsobaRodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.OsobaRodzinaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Rodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypRelacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.OsobaRodzinaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;

/**
 * All routes sit under rodziny/{id}/osobyRodziny/{osobaRodzinaId}. The GET handlers bind {id}
 * straight to a Rodzina, while the POST handler does not read it.
 */
@Controller
@RequestMapping("rodziny/{id}/osobyRodziny/{osobaRodzinaId}")
public class RodzinaOsobaController {

    @Autowired
    private ZdarzenieService zdarzenieService;
    @Autowired
    private OsobaRodzinaService osobaRodzinaService;
    @Autowired
    private OsobaRodzinaDtoMapper osobaRodzinaMapper;

    /**
     * The breadcrumb entries gated by OsobaNotNull and OsobaNull choose between a person-based
     * start and the household-list start. The later entries are filled from the id and osobaId
     * values.
     */
    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osobaId}/panel", dynamic = "osobaId", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "ŚRODOWISKA DOMOWE", url = "/osoby/{osobaId}/rodziny", dynamic = "osobaId", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "ŚRODOWISKA DOMOWE", url = "/rodziny/lista", visibleIf = OsobaNull.class),
            @Breadcrumb(name = "PANEL ŚROD. DOMOWEGO", url = "/rodziny/{id}/panel?osoba={osobaId}", dynamic = "id, osobaId" ),
            @Breadcrumb(name = "OSOBY W ŚROD. DOMOWYM", url = "/rodziny/{id}/sklad?osoba={osobaId}", dynamic = "id, osobaId" ),
            @Breadcrumb(name = "ROLA OSOBY")
    })
    @GetMapping
    public String edytuj(@PathVariable("id") Rodzina rodzina,
                         @PathVariable("osobaRodzinaId") String osobaRodzinaId,
                         @RequestParam(value = "osobaId", required = false) Long osobaId,
                         Model model) {
        // Loads the entity by its id string and converts it to the DTO. The view binds that DTO as
        // osobaRodzinaDTO, the same name the POST handler reads back.
        OsobaRodzina osobaRodzina = osobaRodzinaService.pobierzOsobaRodzina(osobaRodzinaId);
        OsobaRodzinaDTO osobaRodzinaDTO = osobaRodzinaMapper.toOsobaRodzinaDTO(osobaRodzina);
        // osobaId is added only when it is present, so the view gets no attribute at all rather
        // than a null.
        if (osobaId != null) {
            model.addAttribute("osobaId", osobaId);
        }
        model.addAttribute("rodzina", rodzina);
        model.addAttribute("osobaRodzinaDTO", osobaRodzinaDTO);
        return "rodziny/rodzina_osobaRodzina";
    }

    @PostMapping
    public String zapisz(@PathVariable("osobaRodzinaId") String osobaRodzinaId,
                         @ModelAttribute("osobaRodzinaDTO") OsobaRodzinaDTO osobaRodzinaDTO,
                         @RequestParam(value = "osobaId", required = false) Long osobaId,
                         RedirectAttributes redirectAttributes) {
        OsobaRodzina osobaRodzina = osobaRodzinaService.pobierzOsobaRodzina(osobaRodzinaId);
        // The DTO is merged onto the entity loaded just above, and that entity, not the DTO, is
        // what aktualizuj receives.
        osobaRodzinaMapper.margeToOsobaRodzina(osobaRodzina, osobaRodzinaDTO);
        osobaRodzinaService.aktualizuj(osobaRodzina);
        // Records a POWIAZANIE modification event naming the person, which needs getOsoba() to be
        // non-null.
        zdarzenieService.zapisz(Zdarzenie.Obiekt.POWIAZANIE, Zdarzenie.Operacja.MODYFIKACJA, String.format("dane osoby: %s zostały zaktualizowane", osobaRodzina.getOsoba().getImieNazwisko()));
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        // This is a plain redirect attribute, not a flash one, so Spring appends it to the target
        // URL as an osobaId query parameter.
        if (osobaId != null) {
            redirectAttributes.addAttribute("osobaId", osobaId);
        }
        // The household id is taken from the loaded entity, because this handler does not take the
        // {id} path segment.
        return "redirect:/spring/rodziny/" + osobaRodzina.getRodzina().getId() + "/sklad";
    }

    @GetMapping("/odlacz")
    public String odlacz(@PathVariable("id") Rodzina rodzina,
                         @PathVariable("osobaRodzinaId") String osobaRodzinaId,
                         @RequestParam(value = "osobaId", required = false) Long osobaId,
                         RedirectAttributes redirectAttributes) {
        OsobaRodzina osobaRodzina = osobaRodzinaService.pobierzOsobaRodzina(osobaRodzinaId);
        osobaRodzinaService.usun(osobaRodzina);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Osoba została odłączona od składu");
        // For household 5, a null osobaId gives "redirect:/spring/rodziny/5/sklad?osoba=" and
        // osobaId 7 gives "...sklad?osoba=7". The parameter name here is osoba, not osobaId.
        String baseURL = "redirect:/spring/rodziny/" + rodzina.getId() + "/sklad?osoba=";
        return osobaId == null ? baseURL : baseURL + osobaId;
    }

    @ModelAttribute("typyRelacji")
    public List<TypRelacji> getTypyRelacji(@PathVariable("osobaRodzinaId") String osobaRodzinaId) {
        OsobaRodzina osobaRodzina = osobaRodzinaService.pobierzOsobaRodzina(osobaRodzinaId);
        // Switching on a null enum throws NullPointerException, so a missing sex is handled first
        // and falls back to all relation types. For example, M selects TypRelacji.male() and K
        // selects female().
        if(osobaRodzina.getOsoba().getPlec() == null) {
            return TypRelacji.wszystkie();
        }
         switch (osobaRodzina.getOsoba().getPlec()) {
             case M: return TypRelacji.male();
             case K: return TypRelacji.female();
             default: return TypRelacji.wszystkie();
         }
    }

}
