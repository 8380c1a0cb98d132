/*
 * Creates a new Monit attached to related records chosen by optional request parameters, then
 * saves it. The GET handler prefills the link fields and puts the optional osoba and the priority
 * list in the model. It then lets MonitService.linkForward pick the form view from the first link
 * set in its fixed order. The POST handler validates the Monit, saves it through MonitDAO and, on
 * success, redirects via MonitService.lindRedirect to the list page of the linked record type,
 * carrying the osoba id. On a validation or save failure it rebuilds osoba and the priority list
 * and re-renders the form view with an error message.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.monity;

import java.util.Optional;

import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.MonitDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.korespondencja.Korespondencja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.MonitoringDzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.notatka.Notatka;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.PostepowanieEtap;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.MonitService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.ErrorsPrinter;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.MonitValidator;

@Controller
@Log4j2
@RequestMapping("/monity")
public class NowyMonitController {

    @Autowired
    private MonitDAO monitDAO;
    @Autowired
    private MonitService monitService;
    @Autowired
    private MonitValidator monitValidator;


    /**
     * Every parameter is optional, and an absent one leaves the matching Monit field unset. osoba
     * is never stored on the Monit; it is only placed in the model for the view and is read again
     * from the POST request.
     */
    @GetMapping
    public String nowy(@RequestParam(value = "osoba", required = false) Optional<Osoba> osoba,
                       @RequestParam(value = "korespondencja", required = false) Optional<Korespondencja> korespondencja,
                       @RequestParam(value = "monitoringDzialanie", required = false) Optional<MonitoringDzialanie> monitoringDzialanie,
                       @RequestParam(value = "notatka", required = false) Optional<Notatka> notatka,
                       @RequestParam(value = "postepowanieEtap", required = false) Optional<PostepowanieEtap> postepowanieEtap,
                       @RequestParam(value = "spotkanie", required = false) Optional<Spotkanie> spotkanie,
                       Model model) {


        // Several links can be set at once, and linkForward then chooses by its fixed order. For
        // example, notatka and spotkanie together give notatki/notatka_monit.
        Monit monit = new Monit();
        korespondencja.ifPresent(monit::setKorespondencja);
        monitoringDzialanie.ifPresent(monit::setMonitoringDzialanie);
        notatka.ifPresent(monit::setNotatka);
        postepowanieEtap.ifPresent(monit::setPostepowanieEtap);
        spotkanie.ifPresent(monit::setSpotkanie);

        model.addAttribute("osoba", osoba.orElse(null));
        model.addAttribute("monit", monit);
        model.addAttribute("priorytety", Monit.Priorytet.values());
        // The view name depends only on which link fields are set, not on osoba.
        return monitService.linkForward(monit);
    }


    /**
     * The Monit here is a new instance filled from the posted request parameters. Its link fields
     * are set only if the form sends them back, and both linkForward and lindRedirect rely on
     * them.
     */
    @PostMapping
    public String zapisz(@ModelAttribute("monit") Monit monit,
                         BindingResult bindingResult,
                         @RequestParam(value = "osoba", required = false) Optional<Osoba> osoba,
                         Model model,
                         RedirectAttributes redirectAttributes) {
        monitValidator.validate(monit, bindingResult);
        if (bindingResult.hasErrors()) {
            model.addAttribute("osoba", osoba.orElse(null));
            model.addAttribute("monit", monit);
            model.addAttribute("priorytety", Monit.Priorytet.values());
            // Only global errors are joined into the message text.
            model.addAttribute(Message.ERROR.type(), ErrorsPrinter.print(bindingResult.getGlobalErrors()));
            return monitService.linkForward(monit);
        }

        try {
            // A failed save keeps the user on the form with the data they entered. The success
            // flash is added only after this call returns normally.
            this.monitDAO.zapisz(monit);
        } catch (Exception e) {
            log.error(e.getMessage());
            model.addAttribute("osoba", osoba.orElse(null));
            model.addAttribute("monit", monit);
            model.addAttribute("priorytety", Monit.Priorytet.values());
            model.addAttribute(Message.ERROR.type(), "Nie udało się zapisać monitu");
            return monitService.linkForward(monit);
        }

        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Monit poprawnie zapisany");
        // Passing the Optional itself lets lindRedirect put the osoba id, or an empty value, into
        // the redirect query.
        return monitService.lindRedirect(monit, osoba);
    }
}
