/*
 * Serves the edit page for one existing Monit, identified by the {id} path segment, and handles
 * saving changes to it and deleting it. The @ModelAttribute method puts that Monit into the model
 * before every handler here, so the POST form is bound onto the loaded object rather than a fresh
 * one. A successful save, and every delete attempt, redirects to the index with
 * monityWlaczone=true and a flash message. A failed validation or update re-renders planer/monit
 * with an error message.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.monity;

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
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.MonitDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.ErrorsPrinter;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.MonitValidator;

@Controller
@Log4j2
@RequestMapping("/monityView/{id}")
public class MonitViewController {

    @Autowired
    private MonitDAO monitDAO;
    @Autowired
    private MonitValidator monitValidator;

    /**
     * This mapping has no method restriction, but POST requests go to zapisz because its mapping
     * is more specific. The priority values fill the form's choice list.
     */
    @RequestMapping
    public String edycja(@PathVariable("id") Monit monit, Model model) {
        model.addAttribute("monit", monit);
        model.addAttribute("priorytety", Monit.Priorytet.values());
        return "planer/monit";
    }

    @GetMapping("/usun")
    public String usun(@PathVariable("id") Monit monit, RedirectAttributes redirectAttributes) {
        try {
            // Any exception is caught and logged by its message only, then turned into an error
            // flash. The redirect target is the same whether the delete succeeds or fails.
            this.monitDAO.usun(monit);
        } catch (Exception e) {
            log.error(e.getMessage());
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Nie udało się usunąć monitu");
            return "redirect:/spring/index?monityWlaczone=true";
        }
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Monit poprawnie usunięty");
        return "redirect:/spring/index?monityWlaczone=true";
    }


    /**
     * Runs before each handler in this class, so the "monit" attribute always holds the entity
     * from the path. zapisz binds the posted fields onto it, and its catch branch can re-render
     * without adding the Monit again.
     */
    @ModelAttribute("monit")
    public Monit monit(@PathVariable("id") Monit monit) {
        return monit;
    }

    @PostMapping
    public String zapisz(@ModelAttribute("monit") Monit monit,
                         BindingResult bindingResult,
                         Model model,
                         RedirectAttributes redirectAttributes) {
        // Only global errors are printed into the message. Field errors still make hasErrors true
        // but do not appear in the text.
        monitValidator.validate(monit, bindingResult);
        if (bindingResult.hasErrors()) {
            model.addAttribute("monit", monit);
            model.addAttribute("priorytety", Monit.Priorytet.values());
            model.addAttribute(Message.ERROR.type(), ErrorsPrinter.print(bindingResult.getGlobalErrors()));
            return "planer/monit";
        }

        try {
            // On failure the form view is rendered directly instead of redirecting, so the user
            // keeps the values they edited.
            this.monitDAO.aktualizuj(monit);
        } catch (Exception e) {
            log.error(e.getMessage());
            model.addAttribute("priorytety", Monit.Priorytet.values());
            model.addAttribute(Message.ERROR.type(), "Nie udało się zapisać monitu");
            return "planer/monit";
        }

        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Monit poprawnie zapisany");
        return "redirect:/spring/index?monityWlaczone=true";
    }
}
