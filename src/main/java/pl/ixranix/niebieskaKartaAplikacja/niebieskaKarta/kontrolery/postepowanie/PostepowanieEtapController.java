/*
 * Serves one stage of a proceeding, addressed by the proceeding id and stage id in the URL,
 * through an edit form, a JSON lookup and a deletion. Each handler receives the Postepowanie
 * already converted from the id path segment and finds the stage by scanning its getEtapy()
 * collection for an element whose id equals etapId. The edit and JSON handlers fall back to a new
 * empty PostepowanieEtap when nothing matches, so they render or return blank stage data instead
 * of failing. Deletion persists the whole proceeding through PostepowanieDAO, then records an
 * event before redirecting to the proceedings list.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.postepowanie;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PostepowanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.PostepowanieDtoEtapMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.PostepowanieDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.Postepowanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.PostepowanieDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.PostepowanieEtap;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.PostepowanieEtapDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.PracownikService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;

@Controller
@RequestMapping("/postepowania/{id}/etapy/{etapId}")
public class PostepowanieEtapController {

    /**
     * Turns the Postepowanie entity into the PostepowanieDTO that the form view binds to; the
     * stage DTO is attached to it separately in edytuj.
     */
    @Autowired
    private  PostepowanieDtoMapper postepowanieMapper;
    @Autowired
    private PostepowanieDtoEtapMapper postepowanieEtapMapper;
    @Autowired
    private PostepowanieDAO postepowanieDAO;
    /**
     * Used only by usun, to record the stage deletion as an event.
     */
    @Autowired
    private  ZdarzenieService zdarzenieService;
    @Autowired
    private PracownikService pracownikService;

    /**
     * The first three crumbs name OsobaNotNull as their visibleIf condition and fill their
     * {initForm} or {osoba} placeholders dynamically; the last crumb has no url.
     */
    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}",dynamic = "initForm",visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel",dynamic = "osoba",visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA POSTĘPOWAŃ", url = "/postepowania/lista?osoba={osoba}",dynamic="osoba",visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "POSTĘPOWANIE PRZED PROCEDURĄ")
    })
    @GetMapping
    public String edytuj(@PathVariable("id") Postepowanie postepowanie,
                         @PathVariable("etapId") Long etapId,
                         @RequestParam("osoba") Osoba osoba,
                         Model model) {

        // The stage is looked up in the proceeding's own collection, not loaded by id, so a stage
        // id from another proceeding yields the empty fallback: etapId 5 with stages [3, 5]
        // selects the second, and etapId 9 selects a new PostepowanieEtap.
        PostepowanieDTO postepowanieDTO = postepowanieMapper.toPostepowanieDTO(postepowanie);
                PostepowanieEtap postepowanieEtap = postepowanie.getEtapy().stream()
                .filter(etap -> etap.getId().equals(etapId))
                .findFirst().orElse(new PostepowanieEtap());
        // Embedding the stage DTO in the proceeding DTO lets one view show both; the model also
        // carries every Zagrozenie value and the staff DTO list for the view to choose from.
        postepowanieDTO.setEtapDTO(postepowanieEtapMapper.toPostepowanieEtapDTO(postepowanieEtap));
        model.addAttribute("postepowanieDTO", postepowanieDTO);
        model.addAttribute("listaZagrozen", Postepowanie.Zagrozenie.values());
        model.addAttribute("osoba", osoba);
        model.addAttribute("pracownicyDTO", pracownikService.listaPracownikowDTO());

        return "/postepowania/postepowanie";
    }

    @GetMapping("/usun")
    public String usun(@PathVariable("id") Postepowanie postepowanie,
                       @PathVariable("etapId") Long etapId,
                       @RequestParam("osoba") Osoba osoba,
                       Model model, RedirectAttributes redirectAttributes) {
        // Only the first stage with a matching id is removed; if none matches, the collection is
        // left unchanged, yet the update, the event and the success message below still run.
        postepowanie.getEtapy().stream()
                .filter(etap -> etap.getId().equals(etapId))
                .findFirst()
                .ifPresent(postepowanieEtap -> postepowanie.getEtapy().remove(postepowanieEtap));
        // The removal reaches storage by updating the parent proceeding; no separate delete of the
        // stage is issued here.
        postepowanieDAO.aktualizuj(postepowanie);

        // The event text names the proceeding's victim from getOfiara, not the osoba request
        // parameter.
        zdarzenieService.zapisz(Zdarzenie.Obiekt.POSTEPOWANIE_ETAP,Zdarzenie.Operacja.USUNIECIE,String.format("etap postępowania wobec osoby %s",postepowanie.getOfiara().getImieNazwisko()));
        model.addAttribute("postepowania", postepowanieDAO.postepowaniaWgOsoby(postepowanie.getOfiara().getId()));
        model.addAttribute("osoba",osoba);
        // The flash message survives the redirect and shows on the list of the osoba passed in the
        // request, e.g. osoba id 12 gives /spring/postepowania/lista?osoba=12.
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Operacja poprawnie wykonana");
        return "redirect:/spring/postepowania/lista?osoba="+osoba.getId();
    }

    @GetMapping("/ustaw")
    @ResponseBody
    public PostepowanieEtapDTO ustaw(@PathVariable("id") Postepowanie postepowanie,
                          @PathVariable("etapId") Long etapId){
       // The stage goes out as JSON through @ResponseBody instead of a view; an unknown etapId
       // gives the DTO of an empty PostepowanieEtap, not an error.
       PostepowanieEtap etap = postepowanie.getEtapy().stream()
               .filter(ep -> ep.getId().equals(etapId))
               .findFirst().orElse(new PostepowanieEtap());

        return postepowanieEtapMapper.toPostepowanieEtapDTO(etap);

    }
}
