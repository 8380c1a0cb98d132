/*
 * Shows and saves the header data of a card of type C in version V_20150120. A GET turns the Karta
 * from the path into a KartaDTO with the mapper and renders the metryczka view, with its select
 * lists filled by KartaCV20150120Service. A POST validates the bound DTO, merges it into the
 * entity, stores it through KartaV20150120Zapis and redirects to the XML content screen of the
 * same card, so editing the header always leads on to editing the content.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120.c;

import java.io.IOException;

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
import org.springframework.web.bind.annotation.PathVariable;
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
import pl.ixranix.niebieskaKartaAplikacja.security.ZalogowanyPracownik;

@Controller
@RequestMapping("/karty/v20150120/c/{id}")
public class KartaCV20150120Controller {
    
    /**
     * Fills the model on both the GET and a failed POST, so the view always gets the same
     * attributes.
     */
    @Autowired
    private KartaCV20150120Service kartaCV20150120Service;

    /**
     * Supplies the card C rules whose errors are added to the POST binding result.
     */
    @Autowired
    private KartaV20150120Validator kartaAValidator;
    
    /**
     * Persists the merged entity together with the person and the logged-in employee.
     */
    @Autowired
    private KartaV20150120Zapis kartaV20150120Zapis;
    
    /**
     * Converts the entity to the form DTO for display and merges a submitted DTO back into the
     * entity.
     */
    @Autowired
    private KartaDtoMapper kartaMapper;

    @InitBinder
    public void initBinder(WebDataBinder binder) {
        // With false, trimmed empty strings stay empty strings rather than becoming null, so blank
        // form fields reach the validator as "".
        binder.registerCustomEditor(String.class, new StringTrimmerEditor(false));
    }

    @Breadcrumbs({
        // The first three links show only when OsobaNotNull allows it; the last one, with no url,
        // names the current page.
        @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
        @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
        @Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
        @Breadcrumb(name = "METRYCZKA KARTY")
    })
    @PreAuthorize("hasRole('ODCZYT_KAŻDEJ_KARTY') or hasRole('ODCZYT_KARTY_C') or (hasRole('ODCZYT_TYLKO_WLASNE') and #karta.skladajacy.id == principal.id)")
    @GetMapping
    public String edycja(@PathVariable("id") Karta karta, @RequestParam("osoba") Osoba osoba, Model model) throws IOException {
        // The form works on a DTO copy, so binding never writes straight into the entity.
        KartaDTO kartaDTO = kartaMapper.toKartaDTO(karta);
        kartaCV20150120Service.uzuapelnijModelKartaC(model, kartaDTO, osoba);
        return "karty/v20150120/c/metryczka";
    }

    @Breadcrumbs({
        @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
        @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
        @Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
        @Breadcrumb(name = "METRYCZKA KARTY")
    })
    @PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_C')")
    @PostMapping
    public String zapisz(@ZalogowanyPracownik Pracownik pracownik,
            @PathVariable("id") Karta karta, @ModelAttribute("kartaDTO") KartaDTO kartaDTO,
            BindingResult binding, @RequestParam("osoba") Osoba osoba, Model model, RedirectAttributes redirectAttributes) throws Exception {
        // Validator errors are added to the same BindingResult that already holds type-conversion
        // errors, so one hasErrors check covers both.
        kartaAValidator.walidacjaKartaC(kartaDTO).forEach(binding::addError);
        if (binding.hasErrors()) {
            // The select lists are not part of the submitted form, so they must be rebuilt before
            // re-rendering, or the view would lack them.
            kartaCV20150120Service.uzuapelnijModelKartaC(model, kartaDTO, osoba);
            return "karty/v20150120/c/metryczka";
        }
        // The result of the merge is what gets saved, and its id builds the redirect.
        karta = kartaMapper.mergeToKarta(kartaDTO, karta);

        kartaV20150120Zapis.aktualizuj(karta, osoba, pracownik);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        // The osoba id is passed on so the next screen can keep the person and its breadcrumbs.
        return "redirect:/spring/karty/v20150120/c/xml/" + karta.getId()+"?osoba="+osoba.getId();
    }
}
