/*
 * Creates, edits and deletes reminders attached to one stage of an action, under
 * /dzialania/{id}/etapy/{etap}/monity. formularz prepares the form, creating a new reminder tied
 * to the stage when no {monit} segment is given. zapisz runs MonitValidator on the posted reminder
 * and shows the form again on errors; otherwise it inserts or updates, depending on whether the
 * reminder has an id. Both zapisz and usun catch any exception, log it and turn it into an error
 * flash, then redirect to the plan list, forwarding osobaId and spotkanieId as osoba and
 * spotkanie. formularz and the error path of zapisz fill the same model keys, so a change to one
 * should be matched in the other.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.dzialania;

import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.MonitDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.Dzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.DzialanieEtap;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.SpotkanieNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.ErrorsPrinter;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.MonitValidator;

@Controller
@RequestMapping("/dzialania/{id}/etapy/{etap}/monity")
@Log4j2
public class DzialanieMonitController {

    /**
     * Persistence for reminders: zapisz for new ones, aktualizuj for ones with an id, usun for
     * removal.
     */
    private @Autowired
    MonitDAO monitDAO;
    /**
     * Called explicitly in zapisz, so its errors are added to the same BindingResult that holds
     * the binding errors.
     */
    private @Autowired
    MonitValidator monitValidator;

    /**
     * Same trail as the stage view, but the placeholders are named osobaId and spotkanieId to
     * match this controller's request parameters.
     */
    @Breadcrumbs(value = {@Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osobaId}/panel", dynamic = "osobaId", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA SPOTKAŃ", url = "/spotkania?osoba={osobaId}", dynamic = "osobaId", visibleIf = SpotkanieNotNull.class),
            @Breadcrumb(name = "PANEL SPOTKANIA", url = "/spotkania/{spotkanieId}/panel?osoba={osobaId}", dynamic = "osobaId, spotkanieId", visibleIf = SpotkanieNotNull.class),
            @Breadcrumb(name = "PLAN_POMOCY", url = "/dzialania/lista?osoba={osobaId}&spotkanie={spotkanieId}", dynamic = "osobaId, spotkanieId"),
            @Breadcrumb(name = "MONIT DOT. ETAPU DZIAŁANIA")})
    @GetMapping({"", "/{monit}"})
    public String formularz(@PathVariable("id") Dzialanie dzialanie,
                            @PathVariable("etap") DzialanieEtap dzialanieEtap,
                            @PathVariable(value = "monit", required = false) Monit monit,
                            @RequestParam(value = "osobaId", required = false) Long osobaId,
                            @RequestParam(value = "spotkanieId", required = false) Long spotkanieId,
                            Model model) {

        // With no {monit} segment a fresh reminder is created and tied to the stage from the path;
        // an existing reminder is shown as loaded, keeping the stage it already has.
        if (monit == null) {
            monit = new Monit();
            monit.setDzialanieEtap(dzialanieEtap);
        }

        model.addAttribute("dzialanie", dzialanie);
        model.addAttribute("etap", dzialanieEtap);
        model.addAttribute("monit", monit);
        // Every Priorytet constant, in declaration order, is offered as a choice.
        model.addAttribute("priorytety", Monit.Priorytet.values());
        // The ids are put in the model only when present.
        if(osobaId != null) {
            model.addAttribute("osobaId", osobaId);
        }
        if(spotkanieId != null) {
            model.addAttribute("spotkanieId", spotkanieId);
        }
        return "dzialania/dzialanie_monit";

    }

    /**
     * Only {monit} is bound here; the {id} and {etap} segments of the path are matched by the URL
     * but not read.
     */
    @GetMapping("/{monit}/usun")
    public String usun(@PathVariable("monit") Monit monit,
                       @RequestParam(value = "osobaId", required = false) Long osobaId,
                       @RequestParam(value = "spotkanieId", required = false) Long spotkanieId,
                       RedirectAttributes redirectAttributes) {
        // Whether the delete succeeds or throws, the method ends in the same redirect; only the
        // flash message differs.
        try {
            monitDAO.usun(monit);
            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Monit poprawnie usunięty");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Nie udało się usunąć monitu");
        }

        // Received as osobaId and spotkanieId but forwarded as osoba and spotkanie, the parameter
        // names /dzialania/lista reads.
        if (osobaId != null) {
            redirectAttributes.addAttribute("osoba", osobaId);
        }
        if (spotkanieId != null) {
            redirectAttributes.addAttribute("spotkanie", spotkanieId);
        }

        return "redirect:/spring/dzialania/lista";
    }

    /**
     * Handles both create (POST to the base path) and update (POST to /{monit}); the form fields
     * are bound into the "monit" model attribute, and the trail is the same one the form uses.
     */
    @Breadcrumbs(value = {@Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osobaId}/panel", dynamic = "osobaId", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA SPOTKAŃ", url = "/spotkania?osoba={osobaId}", dynamic = "osobaId", visibleIf = SpotkanieNotNull.class),
            @Breadcrumb(name = "PANEL SPOTKANIA", url = "/spotkania/{spotkanieId}/panel?osoba={osobaId}", dynamic = "osobaId, spotkanieId", visibleIf = SpotkanieNotNull.class),
            @Breadcrumb(name = "PLAN_POMOCY", url = "/dzialania/lista?osoba={osobaId}&spotkanie={spotkanieId}", dynamic = "osobaId, spotkanieId"),
            @Breadcrumb(name = "MONIT DOT. ETAPU DZIAŁANIA")})
    @PostMapping({"", "/{monit}"})
    public String zapisz(@ModelAttribute("monit") Monit monit, BindingResult bindingResult,
                         @PathVariable("id") Dzialanie dzialanie,
                         @PathVariable("etap") DzialanieEtap dzialanieEtap,
                         @RequestParam(value = "osobaId", required = false) Long osobaId,
                         @RequestParam(value = "spotkanieId", required = false) Long spotkanieId,
                         Model model, RedirectAttributes redirectAttributes) {

        // Runs before the error check, so hasErrors sees the binding errors and the validator's
        // errors together.
        monitValidator.validate(monit, bindingResult);

        // On errors the view is rendered directly instead of redirecting, so the bound reminder
        // with the user's input stays in the model under "monit", and the other attributes
        // formularz sets have to be added again here.
        if (bindingResult.hasErrors()) {
            model.addAttribute("dzialanie", dzialanie);
            model.addAttribute("etap", dzialanieEtap);
            model.addAttribute("priorytety", Monit.Priorytet.values());
            if(osobaId != null) {
                model.addAttribute("osobaId", osobaId);
            }
            if(spotkanieId != null) {
                model.addAttribute("spotkanieId", spotkanieId);
            }

            // Only global errors go into this message; field errors are not included in it.
            model.addAttribute(Message.ERROR.type(), ErrorsPrinter.print(bindingResult.getGlobalErrors()));

            return "dzialania/dzialanie_monit";
        }

        try {
            // A null id marks a new reminder: a post with no id inserts, while one carrying id 12
            // updates reminder 12.
            if (monit.getId() == null) {
                monitDAO.zapisz(monit);
            } else {
                monitDAO.aktualizuj(monit);
            }
            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Monit poprawnie zapisany");
        } catch (Exception e) {
            // The exception is logged with its stack trace, and the user sees only a general error
            // flash.
            log.error(e.getMessage(), e);
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Nie udało się zapisać monitu");
        }

        if (osobaId != null) {
            redirectAttributes.addAttribute("osoba", osobaId);
        }
        if (spotkanieId != null) {
            redirectAttributes.addAttribute("spotkanie", spotkanieId);
        }

        return "redirect:/spring/dzialania/lista";

    }
}
