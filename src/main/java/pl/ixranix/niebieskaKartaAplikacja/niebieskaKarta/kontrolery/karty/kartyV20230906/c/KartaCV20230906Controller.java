/*
 * Shows and updates an existing version V_20230906 type C card, found by the id in the request
 * path. A GET maps the stored Karta to a DTO and renders the form with the select lists from
 * KartaCV20230906Service. A POST validates the submitted DTO and merges it into the same loaded
 * Karta. It then updates the card through KartaV20230906Zapis and redirects to the card's XML
 * page. Unlike the type B creation controller, it does not replace the submitted victims and
 * perpetrators with those of the procedure.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906.c;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906.KartaV20230906Validator;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906.KartaV20230906Zapis;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.KartaDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.security.ZalogowanyPracownik;

@Controller
@RequestMapping("/karty/v20230906/c/{id}")
public class KartaCV20230906Controller {

    @Autowired
    private KartaCV20230906Service kartaCV20230906Service;
    @Autowired
    private KartaV20230906Validator kartaV20230906Validator;
    @Autowired
    private KartaV20230906Zapis kartaV20230906Zapis;
    @Autowired
    private KartaDtoMapper kartaMapper;

    /**
     * Trims every bound String field. With false, a blank value becomes an empty string rather
     * than null, so "  " binds as "".
     */
    @InitBinder
    public void initBinder(WebDataBinder binder) {
        binder.registerCustomEditor(String.class, new StringTrimmerEditor(false));
    }

    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "METRYCZKA KARTY")
    })
    @PreAuthorize("hasRole('ODCZYT_KAŻDEJ_KARTY') or hasRole('ODCZYT_KARTY_C')"
            + "or (hasRole('ODCZYT_TYLKO_WLASNE') and #karta.skladajacy.id == principal.id)")
    @GetMapping
    public String edycja(@PathVariable("id") Karta karta,
                         @RequestParam("osoba") Osoba osoba, Model model) {
        // The form always works on a DTO, never on the entity itself.
        KartaDTO kartaDTO = kartaMapper.toKartaDTO(karta);
        model.addAllAttributes(kartaCV20230906Service.uzupelnijModel(kartaDTO, osoba));
        return "karty/v20230906/c/metryczka";
    }

    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "METRYCZKA KARTY")
    })
    @PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_C')")
    @PostMapping
    public String zapis(@ZalogowanyPracownik Pracownik pracownik,
                        @PathVariable("id") Karta karta,
                        @ModelAttribute("kartaDTO") KartaDTO kartaDTO,
                        BindingResult binding,
                        @RequestParam("osoba") Osoba osoba,
                        Model model, RedirectAttributes redirectAttributes) throws Exception {
        // Validator errors join any binding errors. One error of either kind is enough to show the
        // form again.
        kartaV20230906Validator.walidacjaKartaC(kartaDTO).forEach(binding::addError);

        if (binding.hasErrors()) {
            // On failure the model is rebuilt from the submitted DTO, so the user keeps what they
            // typed.
            model.addAllAttributes(kartaCV20230906Service.uzupelnijModel(kartaDTO, osoba));
            return "karty/v20230906/c/metryczka";
        }

        // Merges into the entity loaded from the path, so this endpoint updates that card in place
        // and uses aktualizuj, not zapisz.
        karta = kartaMapper.mergeToKarta(kartaDTO, karta);
        kartaV20230906Zapis.aktualizuj(karta, osoba, pracownik);

        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        // Flash success message plus redirect to this card's XML page, with the person's id kept
        // as a query parameter.
        return "redirect:/spring/karty/v20230906/c/xml/" + karta.getId() + "?osoba=" + osoba.getId();
    }

}
