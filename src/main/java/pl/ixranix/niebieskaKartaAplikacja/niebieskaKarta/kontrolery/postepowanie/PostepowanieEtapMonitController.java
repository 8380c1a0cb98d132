/*
 * Creates, edits, saves and deletes a Monit tied to one proceeding stage, whose id sits in the URL
 * prefix. Both GET form handlers fill the same postepowanie_monit view with the stage, a Monit,
 * the optional osoba and the Priorytet values: nowy builds an unsaved Monit, edycja uses one
 * converted from its id. The form posts to zapisz, which validates and then inserts or updates.
 * Saving and deleting both turn exceptions into a flash error and redirect to the proceedings list
 * in every case, passing the person's id as the osoba query parameter when one was given.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.postepowanie;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.PostepowanieEtap;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.ErrorsPrinter;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.MonitValidator;

@Controller
@RequestMapping("/postepowanieEtapy/{idEtapuPostepowania}/monit")
@Log4j2
public class PostepowanieEtapMonitController {

    /**
     * Applied explicitly in zapisz; its global errors become the page's error message.
     */
    @Autowired
    private MonitValidator monitValidator;
    /**
     * zapisz picks insert or update by whether the Monit already has an id, and usun deletes
     * through it.
     */
    @Autowired
    private MonitDAO monitDAO;

    /**
     * The person crumbs fill from {idOsoby}, the same name as the optional request parameter read
     * by this handler.
     */
    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}",dynamic = "initForm",visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{idOsoby}/panel",dynamic = "idOsoby",visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA POSTĘPOWAŃ", url = "/postepowania/lista?osoba={idOsoby}",dynamic = "idOsoby",visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "MONIT DOTYCZĄCY ETAPU POSTĘPOWANIA")
    })
    @GetMapping
    public String nowy(@PathVariable("idEtapuPostepowania") PostepowanieEtap postepowanieEtap,
                              @RequestParam(value = "idOsoby", required = false) Osoba osoba,
                              Model model) {
        // The new Monit is linked to the stage before rendering, so the form starts bound to that
        // stage; it has no id yet, which later makes zapisz insert it.
        Monit monit = new Monit();
        monit.setPostepowanieEtap(postepowanieEtap);
        model.addAttribute("postepowanieEtap", postepowanieEtap);
        model.addAttribute("monit", monit);
        // osoba may be null because idOsoby is optional; it is added to the model either way.
        model.addAttribute("osoba", osoba);
        model.addAttribute("priorytety",Monit.Priorytet.values());
        return "postepowania/postepowanie_monit";
    }

    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}",dynamic = "initForm",visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{idOsoby}/panel",dynamic = "idOsoby",visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA POSTĘPOWAŃ", url = "/postepowania/lista?osoba={idOsoby}",dynamic = "idOsoby",visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "MONIT DOTYCZĄCY ETAPU POSTĘPOWANIA")
    })
    @GetMapping("/{idMonitu}")
    public String edycja(@PathVariable ("idEtapuPostepowania") PostepowanieEtap postepowanieEtap,
                                         @PathVariable("idMonitu") Monit monit,
                                         @RequestParam(value = "idOsoby", required = false) Osoba osoba,
                         Model model){
        // Unlike nowy, the Monit comes from the idMonitu path segment and is shown as stored; the
        // stage is not reassigned to it.
        model.addAttribute("postepowanieEtap", postepowanieEtap);
        model.addAttribute("monit", monit);
        model.addAttribute("osoba", osoba);
        model.addAttribute("priorytety",Monit.Priorytet.values());
        return "postepowania/postepowanie_monit";
    }

    /**
     * The person crumbs here fill from {osoba}, not from {idOsoby} as in the two GET handlers.
     */
    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}",dynamic = "initForm",visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel",dynamic = "osoba",visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA POSTĘPOWAŃ", url = "/postepowania/lista?osoba={osoba}",dynamic = "osoba",visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "MONIT DOTYCZĄCY ETAPU POSTĘPOWANIA")
    })
    @PostMapping({"", "/{idMonitu}"})
    public String zapisz(@ModelAttribute("monit") Monit monit,
                         BindingResult bindingResult,
                         @PathVariable("idEtapuPostepowania") PostepowanieEtap postepowanieEtap,
                         @RequestParam(value = "idOsoby", required = false) Osoba osoba,
                         Model model,
                         RedirectAttributes redirectAttributes) {
        // Serves both the new and the edit post paths; the validator is called by hand because the
        // Monit parameter carries no @Valid, so its errors join any binding errors in the same
        // BindingResult.
        monitValidator.validate(monit,bindingResult);
        if (bindingResult.hasErrors()){
            // On failure the form is rendered again from the submitted Monit, so the entered
            // values are kept; osoba is added only when present.
            model.addAttribute("postepowanieEtap", postepowanieEtap);
            model.addAttribute("monit", monit);
            model.addAttribute("priorytety",Monit.Priorytet.values());
            if (osoba != null)
                model.addAttribute("osoba", osoba);
            // Only global, object-level errors are printed into the error message.
            model.addAttribute(Message.ERROR.type(), ErrorsPrinter.print(bindingResult.getGlobalErrors()));
            return "postepowania/postepowanie_monit";
        }
        try {

            // A null id means the Monit was never persisted, as with one started in nowy, so it is
            // inserted; a Monit that already has an id, as when editing, is updated.
            if (monit.getId()== null){
                monitDAO.zapisz(monit);
            }else {
                monitDAO.aktualizuj(monit);
            }
            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(),"Monit poprawnie zapisany");
        }catch (Exception e){
            // Any exception is logged by its message only and turned into a flash error; the
            // method still redirects, so the submitted form is not shown again.
            log.error(e.getMessage());
            redirectAttributes.addFlashAttribute(Message.ERROR.type(),"Błąd podczas zapisu monitu");
        }
        if (osoba != null){
            // addAttribute on RedirectAttributes becomes a query parameter: osoba id 12 gives
            // /spring/postepowania/lista?osoba=12, and without a person the list opens with no
            // parameter.
            redirectAttributes.addAttribute("osoba",osoba.getId());
        }
        return "redirect:/spring/postepowania/lista";
    }

    @GetMapping("/{idMonitu}/usun")
    public String usun(@PathVariable("idMonitu")Monit monit,
                       @RequestParam(value = "idOsoby", required = false) Osoba osoba,
                       RedirectAttributes redirectAttributes){

        try{
            // Only idMonitu selects what is deleted; the stage id in the URL prefix is not bound
            // here.
            monitDAO.usun(monit);
            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(),"Monit poprawnie usunięty");
        } catch (Exception e){
            log.error(e.getMessage());
            // Failure follows the same pattern as zapisz: the message is logged, a flash error is
            // set and the redirect still happens.
            redirectAttributes.addFlashAttribute(Message.ERROR.type(),"Błąd podczas usuwania monitu");
        }
        if (osoba != null){
            redirectAttributes.addAttribute("osoba",osoba.getId());
        }
        return "redirect:/spring/postepowania/lista";
    }
}
