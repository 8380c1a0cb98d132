/*
 * Serves the form for creating a version 20150120 type D card for a person and saves the submitted
 * form. The GET handler refuses with a flash error and redirects to the person's card list unless
 * the person already has a type A card. Otherwise it asks the service for a prefilled DTO and
 * renders the metryczka view. The POST handler validates the DTO and re-renders that view on
 * errors; otherwise it maps the DTO onto a new Karta, saves it and redirects to the XML page of
 * the new card. Both handlers require ROLA_PRACOWNIK and ZAPIS_KARTY_D.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120.d;

import java.io.IOException;

import javax.validation.ValidationException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.StringTrimmerEditor;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120.KartaV20150120Validator;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120.KartaV20150120Zapis;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.KartaDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.karty.KartaService;
import pl.ixranix.niebieskaKartaAplikacja.security.ZalogowanyPracownik;

@RequestMapping("/karty/v20150120/d")
@Controller
public class NowaKartaDV20150120Controller {

    @Autowired
    private KartaDV20150120Service kartaDV20150120Service;
    @Autowired
    private KartaService kartaService;
    @Autowired
    private KartaV20150120Validator kartaV20150120Validator;
    @Autowired
    private KartaV20150120Zapis kartaV20150120Zapis;
    @Autowired
    private KartaDtoMapper kartaMapper;

    @InitBinder
    public void initBinder(WebDataBinder binder) {
        // Trims every bound String parameter; with false, a blank value becomes an empty string
        // rather than null.
        binder.registerCustomEditor(String.class, new StringTrimmerEditor(false));
    }

    @Breadcrumbs({
            // The first three crumbs fill their placeholders from the named dynamic value and are
            // shown only when OsobaNotNull holds, while the last crumb is a plain label.
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "METRYCZKA KARTY")
    })
    @PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_D')")
    @GetMapping(value = "/nowa")
    public String nowa(@ZalogowanyPracownik Pracownik pracownik, @RequestParam("osoba") Osoba osoba, Model model,
                       RedirectAttributes redirectAttributes) throws IOException {

        // The throw and catch inside one method turn a missing type A card into a flash message
        // plus a redirect, so the metryczka view is never built for such a person.
        try {
            final boolean brakKartyA = !kartaService.osobaMaKarteA(osoba);
            if (brakKartyA) {
                throw new ValidationException("Aby dodać kartę B, C lub D musi wcześniej istnieć karta A");
            }
        } catch (ValidationException e) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), e.getMessage());
            // Flash attributes survive the redirect, so the list page can show the error once.
            return "redirect:/spring/karty/lista?osoba=" + osoba.getId();
        }

        // Any failure while building the DTO or the model is caught here. The same view is then
        // rendered with an error message and with whatever attributes were added before the
        // failure, instead of an error page.
        try {
            final KartaDTO kartaDTO = kartaDV20150120Service.nowaKarta(osoba, pracownik);
            kartaDV20150120Service.uzuapelnijModel(model, kartaDTO, osoba);

        } catch (Exception e) {
            model.addAttribute(Message.ERROR.type(), "wystąpił błąd podczas wczytywania zawartości karty: " + e.getMessage());
        }
        return "karty/v20150120/d/metryczka";
    }

    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "METRYCZKA KARTY")
    })
    @PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_D')")
    @PostMapping()
    public String zapisz(@ZalogowanyPracownik Pracownik pracownik,
                         @ModelAttribute("kartaDTO") KartaDTO kartaDTO,
                         BindingResult binding,
                         @RequestParam("osoba") Osoba osoba,
                         Model model,
                         RedirectAttributes redirectAttributes) throws Exception {

        // Validator errors are appended to the binding result, so hasErrors below also covers type
        // conversion errors from data binding.
        kartaV20150120Validator.walidacjaKartaD(kartaDTO).forEach(binding::addError);

        if (binding.hasErrors()) {
            // Re-rendering with the submitted DTO keeps the user's input in the form.
            kartaDV20150120Service.uzuapelnijModel(model, kartaDTO, osoba);
            return "karty/v20150120/d/metryczka";
        }

        // Merging into a fresh Karta means each successful POST creates a new card rather than
        // updating an existing one.
        final Karta karta = kartaMapper.mergeToKarta(kartaDTO, new Karta());

        kartaV20150120Zapis.zapisz(karta, osoba, pracownik);

        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        // karta.getId() is read only after zapisz, so the redirect targets the card just saved.
        return "redirect:/spring/karty/v20150120/d/xml/" + karta.getId() + "?osoba=" + osoba.getId();
    }

}
