/*
 * Handles four POST endpoints, one per card kind A to D, that regenerate a card's XML content from
 * the submitted form. Each runs only that kind's validator, with no @Valid bean validation. Only
 * when there are no errors does it fill in a missing skladajacy and call generujTrescXml. Every
 * endpoint then renders the matching form view with the bound card, any errors and, on success, a
 * success message, without building the helper's attributes.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.web.bind.annotation.AuthenticationPrincipal;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.FlashAttribute;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.karty.KartaV20230906Service;

@Controller
@RequestMapping("/karta20230906Ajax")
public class KartaV20230906Ajax {

    @Autowired
    private KartaV20230906Service kartaV20230906Service;
    @Autowired
    private KartaV20230906Validator kartaV20230906Validator;

    /**
     * The bound karta is placed in the model under "karta", so the returned view renders the
     * submitted values whether or not generation ran.
     */
    @PostMapping("/uzupelnijDaneXmlKartyA")
    public String uzupelnijDaneXmlKartyA(@ModelAttribute("karta") Karta karta, BindingResult binding, @AuthenticationPrincipal Pracownik pracownikZalogowany, Model model) {
        // Only kind-A rules apply here. Any error skips generation and the view shows the errors
        // without a success message.
        this.kartaV20230906Validator.walidacjaKartaA(karta).forEach(binding::addError);
        if (!binding.hasErrors()) {
            // A missing skladajacy is set to the logged-in employee before generation, so the XML
            // has a submitting person. An existing one is kept.
            if(karta.getSkladajacy() == null) {
                karta.setSkladajacy(pracownikZalogowany);
            }
            this.kartaV20230906Service.generujTrescXml(karta);
            model.addAttribute(FlashAttribute.Sukces.getValue(), "Poprawnie wygenerowano treść karty");
        }
        return "karty/v20230906/kartaA";
    }

    @PostMapping("/uzupelnijDaneXmlKartyB")
    public String uzupelnijDaneXmlKartyB(@ModelAttribute("karta") Karta karta, BindingResult binding, @AuthenticationPrincipal Pracownik pracownikZalogowany, Model model) {
        // Kind-B rules only. When errors exist, the card is rendered unchanged.
        this.kartaV20230906Validator.walidacjaKartaB(karta).forEach(binding::addError);
        if (!binding.hasErrors()) {
            if(karta.getSkladajacy() == null) {
                karta.setSkladajacy(pracownikZalogowany);
            }
            this.kartaV20230906Service.generujTrescXml(karta);
            model.addAttribute(FlashAttribute.Sukces.getValue(), "Poprawnie wygenerowano treść karty");
        }
        return "karty/v20230906/kartaB";
    }

    @PostMapping("/uzupelnijDaneXmlKartyC")
    public String uzupelnijDaneXmlKartyC(@ModelAttribute("karta") Karta karta, BindingResult binding, @AuthenticationPrincipal Pracownik pracownikZalogowany, Model model) {
        // Kind-C rules only. Strings here are not trimmed, because this class registers no
        // trimming editor.
        this.kartaV20230906Validator.walidacjaKartaC(karta).forEach(binding::addError);
        if (!binding.hasErrors()) {
            if(karta.getSkladajacy() == null) {
                karta.setSkladajacy(pracownikZalogowany);
            }
            this.kartaV20230906Service.generujTrescXml(karta);
            model.addAttribute(FlashAttribute.Sukces.getValue(), "Poprawnie wygenerowano treść karty");
        }
        return "karty/v20230906/kartaC";
    }

    @PostMapping("/uzupelnijDaneXmlKartyD")
    public String uzupelnijDaneXmlKartyD(@ModelAttribute("karta") Karta karta, BindingResult binding, @AuthenticationPrincipal Pracownik pracownikZalogowany, Model model) {
        // Kind-D rules only. When errors exist, the form is returned with the errors and no
        // success message.
        this.kartaV20230906Validator.walidacjaKartaD(karta).forEach(binding::addError);
        if (!binding.hasErrors()) {
            if(karta.getSkladajacy() == null) {
                karta.setSkladajacy(pracownikZalogowany);
            }
            // Runs only after the validator found no errors and skladajacy has been set.
            this.kartaV20230906Service.generujTrescXml(karta);
            model.addAttribute(FlashAttribute.Sukces.getValue(), "Poprawnie wygenerowano treść karty");
        }
        return "karty/v20230906/kartaD";
    }
}
