/*
 * Serves the form for a card of kind C at /kartyV20230906/C/{id}, with the id segment turned into
 * a Karta before either handler runs. Submitted strings are trimmed during binding, so both bean
 * validation and the kind-C validator see trimmed values. A GET checks for XML content, loads the
 * card through the shared service and renders the form. A POST validates, re-renders on errors, or
 * saves and redirects to the injured person's page.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906;

import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.StringTrimmerEditor;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.security.web.bind.annotation.AuthenticationPrincipal;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.FlashAttribute;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.karty.KartaV20230906Service;

@Controller
@RequestMapping("/kartyV20230906/C/{id}")
public class KartaCV20230906Controller {

    @Autowired
    private KartaV20230906Service kartaV20230906Service;
    @Autowired
    private KartaV20230906Helper karta20230906Helper;
    @Autowired
    private KartaV20230906Validator kartaV20230906Validator;

    // przycina białe znaki na początku i końcu pól tekstowych (puste pozostają puste, nie null)
    @InitBinder
    public void initBinder(WebDataBinder binder) {
        // The editor applies to every String field bound by this controller only. For example, "
        // Jan " becomes "Jan" before validation and saving.
        binder.registerCustomEditor(String.class, new StringTrimmerEditor(false));
    }

    /**
     * Reading needs one of the two broad read roles, or the own-only role when the card's
     * skladajacy id equals the principal's id.
     */
    @PreAuthorize("hasRole('ODCZYT_KAŻDEJ_KARTY') or hasRole('ODCZYT_KARTY_C')or (hasRole('ODCZYT_TYLKO_WLASNE') and #karta.skladajacy.id == principal.id)")
    @GetMapping
    public String edycja(@PathVariable("id") Karta karta, Model model, RedirectAttributes redirectAttributes) {
        // isEmpty treats null and "" alike. Either case redirects with a flash message, because a
        // model attribute would not survive the redirect.
        if (StringUtils.isEmpty(karta.getTrescXml())) {
            redirectAttributes.addFlashAttribute(FlashAttribute.Błąd.getValue(), "Nie można odnaleźć pliku z zawartością karty. Proszę sprawdzić czy na serwerze znajduje się (obok folderu bazy) folder 'NK' z plikiem: " + karta.getPlik());
            return "redirect:/spring/karty/osoba/" + karta.getPokrzywdzona().getId();
        }
        // Load errors are caught and reported in the model, and rendering continues. Only the
        // exception message reaches the user.
        try {
            this.kartaV20230906Service.wczytajSkladOsobowy(karta);
            this.kartaV20230906Service.wczytajTrescXml(karta);
        } catch (Exception e) {
            model.addAttribute(FlashAttribute.Błąd.getValue(), "wystąpił błąd podczas wczytywania zawartości karty: " + e.getMessage());
        }
        model.addAllAttributes(karta20230906Helper.modelKartaC(karta));
        return "karty/v20230906/kartaC";
    }

    @PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_C')")
    @PostMapping
    public String zapis(@ModelAttribute("karta") @Valid Karta karta, BindingResult binding, @AuthenticationPrincipal Pracownik pracownik, Model model, RedirectAttributes redirectAttributes) throws Exception {

        // The kind-C validator adds its errors to the same binding as the @Valid errors. It must
        // run before the hasErrors check.
        this.kartaV20230906Validator.walidacjaKartaC(karta).forEach(binding::addError);
        if (binding.hasErrors()) {
            // The form is rendered directly, not redirected, so the trimmed submitted values and
            // field errors stay visible.
            model.addAllAttributes(karta20230906Helper.modelKartaC(karta));
            return "karty/v20230906/kartaC";
        }
        // Exceptions from saving are not caught here and propagate to Spring.
        this.kartaV20230906Service.zapisEdytowanejKarty(karta, pracownik);
        redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Obiekt poprawnie zapisany");
        return "redirect:/spring/karty/osoba/" + karta.getPokrzywdzona().getId();
    }
}
