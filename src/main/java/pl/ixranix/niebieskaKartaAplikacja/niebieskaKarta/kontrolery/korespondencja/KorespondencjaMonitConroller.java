/*
 * Manages reminders (Monit) tied to a correspondence record: it shows an empty or existing
 * reminder form, saves it after validation and deletes it. The new-form and edit handlers fill one
 * shared view with the same four attributes (correspondence, reminder, person, priority list), and
 * zapisz refills exactly these when validation fails so that view can be shown again. zapisz
 * inserts or updates depending on whether the bound reminder already has an id. Save and delete
 * both catch any exception, log only its message and redirect to the person's correspondence list
 * with an error flash in place of the success flash.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.korespondencja;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.korespondencja.Korespondencja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.ErrorsPrinter;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.MonitValidator;

@Log4j2
@Controller
@RequestMapping("/korespondencje/{idKorespondencji}/monit")
public class KorespondencjaMonitConroller {
    
    @Autowired
    private MonitValidator monitValidator;
    @Autowired
    private MonitDAO monitDAO;
    
    @Breadcrumbs(value = {
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{idOsoby}/panel", dynamic = "idOsoby", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KORESPONDENCJI", url = "/korespondencje?osoba={idOsoby}", dynamic = "idOsoby"),
            @Breadcrumb(name = "MONIT DOTYCZĄCY KORESPONDENCJI")
    })
    @GetMapping
    public String nowy(
            @PathVariable(value = "idKorespondencji") Korespondencja korespondencja,
            @RequestParam(value = "idOsoby") Osoba osoba,
            Model model) {
        
        // A new reminder has no id, so when the form posts back, zapisz takes the insert branch.
        Monit monit = new Monit();
        // Linking the correspondence up front lets the form show and post a reminder already
        // attached to its record.
        monit.setKorespondencja(korespondencja);
        
        model.addAttribute("korespondencja", korespondencja);
        model.addAttribute("monit", monit);
        model.addAttribute("osoba", osoba);
        // Enum values in declaration order feed the priority selection list.
        model.addAttribute("priorytety", Monit.Priorytet.values());
        return "korespondencja/korespondencja_monit";
    }
    
    @Breadcrumbs(value = {
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{idOsoby}/panel", dynamic = "idOsoby", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KORESPONDENCJI", url = "/korespondencje?osoba={idOsoby}", dynamic = "idOsoby"),
            @Breadcrumb(name = "MONIT DOTYCZĄCY KORESPONDENCJI")
    })
    @GetMapping(value = "/{idMonitu}")
    public String edycja(
            @PathVariable(value = "idKorespondencji") Korespondencja korespondencja,
            @PathVariable(value = "idMonitu") Monit monit,
            @RequestParam(value = "idOsoby") Osoba osoba,
            Model model) {
        
        model.addAttribute("korespondencja", korespondencja);
        model.addAttribute("monit", monit);
        model.addAttribute("osoba", osoba);
        model.addAttribute("priorytety", Monit.Priorytet.values());
        return "korespondencja/korespondencja_monit";
    }
    
    @Breadcrumbs(value = {
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{idOsoby}/panel", dynamic = "idOsoby", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KORESPONDENCJI", url = "/korespondencje?osoba={idOsoby}", dynamic = "idOsoby"),
            @Breadcrumb(name = "MONIT DOTYCZĄCY KORESPONDENCJI")
    })
    @PostMapping(value = {"", "/{idMonitu}"})
    public String zapisz(
            @ModelAttribute(value = "monit") Monit monit,
            BindingResult bindingResult,
            @PathVariable(value = "idKorespondencji") Korespondencja korespondencja,
            @RequestParam(value = "idOsoby") Osoba osoba,
            Model model,
            RedirectAttributes redirectAttributes) {
        
        // The validator adds its errors to the same BindingResult that already holds data-binding
        // errors, so hasErrors below covers both kinds.
        monitValidator.validate(monit, bindingResult);
        if (bindingResult.hasErrors()) {
            model.addAttribute("korespondencja", korespondencja);
            model.addAttribute("osoba", osoba);
            model.addAttribute("monit", monit);
            model.addAttribute("priorytety", Monit.Priorytet.values());
            // Only global errors are printed into the message; field errors stay in bindingResult
            // for the view to show next to fields.
            model.addAttribute(Message.ERROR.type(), ErrorsPrinter.print(bindingResult.getGlobalErrors()));
            // The view is rendered directly rather than redirected, so the user's posted values
            // stay in the form.
            return "korespondencja/korespondencja_monit";
        }
        try {
            // Insert versus update depends only on the id bound from the request; the idMonitu
            // path segment is not read here.
            if (monit.getId() == null) {
                monitDAO.zapisz(monit);
            } else {
                monitDAO.aktualizuj(monit);
            }
        } catch (Exception e) {
            // Only the exception message is logged, without the stack trace.
            log.error(e.getMessage());
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Nie udało się zapisać monitu");
            // Failure and success both end at the same list page and differ only in which flash
            // key carries the text.
            return "redirect:/spring/korespondencje?osoba=" + osoba.getId();
        }
        
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Monit poprawnie zapisany");
        return "redirect:/spring/korespondencje?osoba=" + osoba.getId();
    }
    
    /**
     * Only the reminder id and the person are read; the correspondence segment of the path serves
     * only to route the request.
     */
    @GetMapping(value = "/{idMonitu}/usun")
    public String usun(
            @PathVariable(value = "idMonitu") Monit monit,
            @RequestParam(value = "idOsoby") Osoba osoba,
            RedirectAttributes redirectAttributes) {
        
        try {
            // Any exception from deletion is caught below, so the user always ends up back at the
            // list.
            monitDAO.usun(monit);
        } catch (Exception e) {
            log.error(e.getMessage());
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Nie udało się usunąć monitu");
            return "redirect:/spring/korespondencje?osoba=" + osoba.getId();
        }

        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Monit poprawnie usunięty");
        return "redirect:/spring/korespondencje?osoba=" + osoba.getId();
    }
}
