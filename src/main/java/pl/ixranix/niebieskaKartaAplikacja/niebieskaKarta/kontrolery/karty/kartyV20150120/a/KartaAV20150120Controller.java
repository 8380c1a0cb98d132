/*
 * Serves the header form ("metryczka") of a type A card in the 20150120 version. GET maps the
 * loaded Karta to a KartaDTO and renders it. POST validates the submitted DTO, merges it into the
 * card and saves it. Both handlers fill the model through KartaAV20150120Service.uzuapelnijModel,
 * so a form shown again after failed validation has the same select lists as on first display. A
 * successful save redirects to the XML content controller for the same card and keeps the osoba
 * parameter, so editing moves on from the header to the card's content.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120.a;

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
@RequestMapping(value = "/karty/v20150120/a/{id}")
public class KartaAV20150120Controller {

    @Autowired
    private KartaAV20150120Service kartaAV20150120Service;
    @Autowired
    private KartaV20150120Validator kartaAValidator;
    @Autowired
    private KartaV20150120Zapis kartaV20150120Zapis;
    @Autowired
    private KartaDtoMapper kartaMapper;

    @InitBinder
    public void initBinder(WebDataBinder binder) {
        // Every bound String is trimmed, and with false a blank input stays an empty string
        // instead of becoming null, so the validator and mapper see "" for cleared fields.
        binder.registerCustomEditor(String.class, new StringTrimmerEditor(false));
    }

    /**
     * The first three crumbs show only when the OsobaNotNull predicate holds. Reading is allowed
     * with a read-any or read-type-A role, or with the own-only role when the card's skladajacy id
     * equals the logged-in principal's id. The {id} path segment is resolved into the Karta entity
     * before the check runs.
     */
    @Breadcrumbs(value = {
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm",
                    visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba",
                    visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba",
                    visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "METRYCZKA KARTY")
    })
    @PreAuthorize("hasRole('ODCZYT_KAŻDEJ_KARTY') or hasRole('ODCZYT_KARTY_A') or (hasRole('ODCZYT_TYLKO_WLASNE') and #karta.skladajacy.id == principal.id)")
    @GetMapping
    public String edycja(@PathVariable(value = "id") Karta karta,
                         @RequestParam(value = "osoba") Osoba osoba,
                         Model model) throws IOException {
        // The view is built on the DTO rather than on the entity, and the POST handler binds the
        // form back into the same DTO type.
        KartaDTO kartaDTO = kartaMapper.toKartaDTO(karta);

        kartaAV20150120Service.uzuapelnijModel(model, kartaDTO, osoba);
        return "karty/v20150120/a/metryczka";
    }

    /**
     * Saving needs both the worker role and the type A write role, and there is no own-card
     * exception as there is for reading.
     */
    @Breadcrumbs(value = {
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm",
                    visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba",
                    visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba",
                    visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "METRYCZKA KARTY")
    })
    @PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_A')")
    @PostMapping
    public String zapisz(@ZalogowanyPracownik Pracownik pracownik,
                         @PathVariable(value = "id") Karta karta,
                         @ModelAttribute(value = "kartaDTO") KartaDTO kartaDTO,
                         BindingResult binding,
                         @RequestParam(value = "osoba") Osoba osoba,
                         Model model, RedirectAttributes redirectAttributes) throws Exception {

        // walidacja
        kartaAValidator.walidacjaKartaA(kartaDTO).forEach(binding::addError);
        // The BindingResult holds Spring's own conversion errors and every error from
        // walidacjaKartaA. If there is any error, the user's DTO is rendered again unsaved and the
        // card entity is not merged.
        if (binding.hasErrors()) {
            kartaAV20150120Service.uzuapelnijModel(model, kartaDTO, osoba);
            return "karty/v20150120/a/metryczka";
        }

        // The DTO's values are merged into the entity loaded from {id}, and the returned instance
        // replaces karta, so the save and the redirect both use the merged object.
        karta = kartaMapper.mergeToKarta(kartaDTO, karta);
        // Persists the card together with the person from the request and the logged-in worker.
        kartaV20150120Zapis.aktualizuj(karta, osoba, pracownik);

        // A flash attribute survives the redirect, so the success message is shown once on the
        // next page.
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        // Goes on to the XML content editor of the same card, passing osoba because that handler
        // requires it as a request parameter.
        return "redirect:/spring/karty/v20150120/a/xml/" + karta.getId() + "?osoba=" + osoba.getId();
    }
}
