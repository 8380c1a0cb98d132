/*
 * Serves the edit view for one action and its stages under /dzialania/{id}/etapy, plus two
 * operations on a single stage. edycja maps the action to a DTO, optionally with one selected
 * stage. It gathers procedures from the action and from either its meeting or its person, and
 * fills the model for the "dzialania/dzialanie" view. usun drops a stage from the action's stage
 * collection, saves the action through the DAO and redirects to the plan list. ustaw returns one
 * stage as a DTO in the response body.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.dzialania;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.DzialanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SzablonWydrukuDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.DzialanieDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.DzialanieEtapDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.ProceduraDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.Dzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.DzialanieDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.DzialanieEtap;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.DzialanieEtapDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.KategoriaSzablonu;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.SpotkanieNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.PracownikService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.procedury.ProceduraDTOService;

/**
 * Every mapping here works on one action, whose id is the {id} segment of the base path and is
 * bound to a Dzialanie parameter.
 */
@Controller
@RequestMapping(value = "/dzialania/{id}/etapy")
public class DzialanieEtapController {

    /**
     * Used only by usun, to save the action after a stage has been taken out of its collection.
     */
    private @Autowired
    DzialanieDAO dzialanieDAO;
    private @Autowired
    DzialanieEtapDtoMapper dzialanieEtapMapper;
    private @Autowired
    DzialanieDtoMapper dzialanieMapper;
    /**
     * Supplies the procedures of a meeting or of a person, which are appended after the action's
     * own procedure.
     */
    private @Autowired
    ProceduraDTOService proceduraDTOService;
    /**
     * Queried with the DZIALANIE category, so only templates of that category are offered in this
     * view.
     */
    private @Autowired
    SzablonWydrukuDAO szablonWydrukuDAO;
    private @Autowired
    PracownikService pracownikService;
    private @Autowired
    ProceduraDtoMapper proceduraMapper;

    /**
     * Breadcrumb trail for the edit view; the visibleIf predicate classes decide whether the
     * person and meeting steps appear, and the dynamic names list the placeholders used in each
     * url.
     */
    @Breadcrumbs(value = {@Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA SPOTKAŃ", url = "/spotkania?osoba={osoba}", dynamic = "osoba", visibleIf = SpotkanieNotNull.class),
            @Breadcrumb(name = "PANEL SPOTKANIA", url = "/spotkania/{spotkanie}/panel?osoba={osoba}", dynamic = "osoba, spotkanie", visibleIf = SpotkanieNotNull.class),
            @Breadcrumb(name = "PLAN_POMOCY", url = "/dzialania/lista?osoba={osoba}&spotkanie={spotkanie}", dynamic = "osoba, spotkanie"),
            @Breadcrumb(name = "DZIALANIE")
    })
    @GetMapping({"", "/{etap}"})
    public String edycja(@PathVariable("id") Dzialanie dzialanie,
                         @PathVariable(value = "etap", required = false) DzialanieEtap dzialanieEtap,
                         @RequestParam(value = "osoba", required = false) Osoba osoba,
                         @RequestParam(value = "spotkanie", required = false) Spotkanie spotkanie, Model model) {

        // The DTO starts from the action alone; with no {etap} segment no stage DTO is set on it.
        DzialanieDTO dzialanieDTO = dzialanieMapper.toDzialanieDTO(dzialanie);
        if (dzialanieEtap != null) {
            dzialanieDTO.setDzialanieEtapDTO(dzialanieEtapMapper.toDzialanieEtapDTO(dzialanieEtap));
        }

        // The action's own procedure always comes first, so the list holds at least one entry even
        // with neither osoba nor spotkanie.
        List<ProceduraDTO> procedury = new ArrayList<>();
        procedury.add(proceduraMapper.toProceduraDTO(dzialanie.getProcedura()));

        // The meeting takes precedence: when both spotkanie and osoba are given, only the
        // meeting's procedures are added. No duplicates are removed, so the action's procedure
        // appears twice if the service also returns it.
        if (spotkanie != null) {
            procedury.addAll(proceduraDTOService.procedurySpotkania(spotkanie));
        } else if (osoba != null) {
            procedury.addAll(proceduraDTOService.proceduryOsoby(osoba));
        }

        // Unlike the either-or procedure lookup above, each entity is added to the model on its
        // own whenever it is present.
        if (spotkanie != null) {
            model.addAttribute("spotkanie", spotkanie);
        }
        if (osoba != null) {
            model.addAttribute("osoba", osoba);
        }

        model.addAttribute("dzialanieDTO", dzialanieDTO);
        model.addAttribute("pracownicy", pracownikService.dajListeAktualnychPracownikow());
        model.addAttribute("szablonyWydruku", szablonWydrukuDAO.znajdzPoKategorii(KategoriaSzablonu.DZIALANIE));
        model.addAttribute("procedury", procedury);

        return "dzialania/dzialanie";

    }

    /**
     * Removal is matched only among this action's own stages, so an etapId from another action
     * removes nothing, yet the action is still saved and the success message still shown.
     */
    @GetMapping("{etapId}/usun")
    public String usun(@PathVariable("id") Dzialanie dzialanie,
                       @PathVariable("etapId") Long etapId,
                       @RequestParam(value = "osobaId", required = false) Long osobaId,
                       @RequestParam(value = "spotkanieId", required = false) Long spotkanieId,
                       RedirectAttributes redirectAttributes) {
        // Long.equals compares the ids by value; a plain == on two Long objects would compare
        // references.
        Optional<DzialanieEtap> etap = dzialanie.getEtapy().stream().filter(dzialanieEtap -> dzialanieEtap.getId().equals(etapId)).findFirst();
        etap.ifPresent(dzialanieEtap -> dzialanie.getEtapy().remove(dzialanieEtap));
        // Saved whether or not a stage matched and was removed.
        dzialanieDAO.aktualizuj(dzialanie);

        // The ids go into the redirect as query parameters named osoba and spotkanie, the names
        // that /dzialania/lista binds.
        if (osobaId != null) {
            redirectAttributes.addAttribute("osoba", osobaId);
        }
        if (spotkanieId != null) {
            redirectAttributes.addAttribute("spotkanie", spotkanieId);
        }

        // The flash attribute is kept across the redirect and keyed by the SUCCESS message type.
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Etap działania poprawnie usunięty");
        return "redirect:/spring/dzialania/lista";
    }

    /**
     * Returns the stage as the response body rather than a view name.
     */
    @GetMapping("{etapId}/ustaw")
    @ResponseBody
    public DzialanieEtapDTO ustaw(@PathVariable("id") Dzialanie dzialanie,
                                  @PathVariable("etapId") Long etapId) {
        // An id that matches none of the action's stages yields the DTO of a new, empty
        // DzialanieEtap instead of an error; for example, with stages 5 and 7, an etapId of 9
        // returns that blank DTO.
        DzialanieEtap etap = dzialanie.getEtapy().stream().filter(e -> e.getId().equals(etapId)).findFirst().orElse(new DzialanieEtap());
        return dzialanieEtapMapper.toDzialanieEtapDTO(etap);
    }

}
