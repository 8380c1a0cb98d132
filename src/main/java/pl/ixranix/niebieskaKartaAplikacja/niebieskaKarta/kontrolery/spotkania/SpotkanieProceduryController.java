/*
 * Lets a user attach existing procedures to a meeting and detach them again. The GET handler
 * renders the meeting as a DTO together with every procedure, sorted for the picker, and an empty
 * form object that receives the choice. The POST /dolacz and GET /odlacz handlers change the
 * meeting's getSprawy() collection, save the meeting through spotkanieDAO.aktualizuj and redirect
 * back to the GET page with a one-time success message. The optional idOsoby and idSpotkania
 * parameters are carried unchanged through the model and every redirect, and the breadcrumb URLs
 * use the same placeholder names.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.spotkania;

import java.util.Comparator;
import java.util.stream.Collectors;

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

import pl.ixranix.niebieskaKarta.mapper.ProceduraMapper;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.SpotkanieDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.SpotkanieNotNull;

/**
 * Obsługa przypisywania procedur do spotkań
 *
 */
@Controller
@RequestMapping("/spotkania/{id}/procedury")
public class SpotkanieProceduryController {

    /**
     * Used only to reload the chosen procedure by its id before it is attached.
     */
    @Autowired
    private ProceduraDAO proceduraDAO;

    /**
     * Saves the meeting after its procedure collection changes. Both write handlers call it once.
     */
    @Autowired
    private SpotkanieDAO spotkanieDAO;

    /**
     * Turns the meeting entity into the DTO the view reads.
     */
    @Autowired
    private SpotkanieDtoMapper spotkanieMapper;

    /**
     * Supplies the full list of procedures, already as DTOs, for the picker.
     */
    @Autowired
    private ProceduraMapper proceduraMapper;

    /**
     * The last crumb, for this page, has no URL. The other crumbs fill {initForm}, {idOsoby} and
     * {idSpotkania}, which is why the handlers keep idOsoby and idSpotkania in the model.
     */
    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{idOsoby}/panel", dynamic = "idOsoby", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA SPOTKAŃ", url = "/spotkania?osoba={idOsoby}", dynamic = "idOsoby", visibleIf = SpotkanieNotNull.class),
            @Breadcrumb(name = "PANEL SPOTKANIA", url = "/spotkania/{idSpotkania}/panel?osoba={idOsoby}", dynamic = "idOsoby, idSpotkania", visibleIf = SpotkanieNotNull.class),
            @Breadcrumb(name = "PROCEDURY") })
    @GetMapping()
    public String procedury(@PathVariable("id") Spotkanie spotkanie, @RequestParam(value = "idOsoby", required = false) Long idOsoby,
                            @RequestParam(value = "idSpotkania", required = false) Long idSpotkania, Model model) {
        // The view gets a DTO rather than the entity.
        model.addAttribute("spotkanie", spotkanieMapper.toSpotkanieDTO(spotkanie));
        // Procedures are ordered by start date, and ties are broken by id. For example, two
        // procedures starting on the same day with ids 7 and 3 are listed as 3 and then 7.
        model.addAttribute("wszystkieProcedury",
                proceduraMapper.wszystkie().stream()
                        .sorted(Comparator.comparing(ProceduraDTO::getDataRozpoczecia).thenComparing(ProceduraDTO::getId))
                        .collect(Collectors.toList()));
        // This empty DTO backs the form. The POST binds it back under the same name
        // "wybranaProcedura", as a Procedura, and reads only its id.
        model.addAttribute("wybranaProcedura", new ProceduraDTO());
        model.addAttribute("idOsoby", idOsoby);
        model.addAttribute("idSpotkania", idSpotkania);
        return "spotkania/spotkanie_procedury";
    }

    @PostMapping(value = {"/dolacz"})
    public String dolacz(@PathVariable("id") Spotkanie spotkanie, @ModelAttribute("wybranaProcedura") Procedura wybranaProcedura,
            @RequestParam(value = "idOsoby", required = false) Long idOsoby, @RequestParam(value = "idSpotkania", required = false) Long idSpotkania,
                         RedirectAttributes redirectAttributes) {
        // The bound object holds only the posted fields, so it is replaced by the stored procedure
        // loaded by that id. The collection then receives the persisted entity instead of a form
        // copy.
        wybranaProcedura = proceduraDAO.znajdzPoId(wybranaProcedura.getId());
        // The collection change reaches the database only through the aktualizuj call on the next
        // line.
        spotkanie.getSprawy().add(wybranaProcedura);
        spotkanieDAO.aktualizuj(spotkanie);
        // Spring appends these values as query parameters of the redirect URL. The flash message
        // survives only for the next request.
        redirectAttributes.addAttribute("idOsoby", idOsoby);
        redirectAttributes.addAttribute("idSpotkania", idSpotkania);
        redirectAttributes
                .addFlashAttribute(Message.SUCCESS.type(), "Poprawnie przypisano procedurę do spotkania");
        // Redirect-after-POST back to this meeting's list, so a browser refresh repeats the GET
        // rather than the attach.
        return "redirect:/spring/spotkania/" + spotkanie.getId() + "/procedury";
    }

    /**
     * Detaching runs on a GET. The idProcedury parameter is converted to a Procedura, and remove
     * matches it by the entity's equality. If the procedure is not in the collection, nothing is
     * removed, but the meeting is still saved and the success message is still shown.
     */
    @GetMapping(value = {"/odlacz"})
    public String odlacz(@PathVariable("id") Spotkanie spotkanie, @RequestParam("idProcedury") Procedura wybranaProcedura,
            @RequestParam(value = "idOsoby", required = false) Long idOsoby, @RequestParam(value = "idSpotkania", required = false) Long idSpotkania,
                         RedirectAttributes redirectAttributes) {
        spotkanie.getSprawy().remove(wybranaProcedura);
        spotkanieDAO.aktualizuj(spotkanie);
        redirectAttributes.addAttribute("idOsoby", idOsoby);
        redirectAttributes.addAttribute("idSpotkania", idSpotkania);
        redirectAttributes
                .addFlashAttribute(Message.SUCCESS.type(), "Poprawnie usunięto procedurę z omawianych na spotkaniu");
        return "redirect:/spring/spotkania/" + spotkanie.getId() + "/procedury";
    }

}
