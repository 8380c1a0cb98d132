/*
 * Shows and saves the metadata form of an existing card. The GET handler maps the stored Karta to
 * a KartaDTO and renders it. The POST handler validates the submitted DTO, merges it into the
 * stored entity, updates it through KartaV20230906Zapis, and then redirects to the XML content
 * editor for the same card. Both handlers take their select lists and form object from
 * KartaDV20230906Service.uzupelnijModel, so the form always gets the same set of attributes.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906.d;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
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
@RequestMapping("/karty/v20230906/d/{id}")
public class KartaDV20230906Controller {

    @Autowired
    private KartaDV20230906Service kartaDV20230906Service;

    @Autowired
    private KartaV20230906Validator kartaV20230906Validator;

    @Autowired
    private KartaV20230906Zapis kartaV20230906Zapis;

    @Autowired
    private KartaDtoMapper kartaMapper;

    /**
     * The first three crumbs are shown only when the OsobaNotNull predicate holds, and their URLs
     * are filled in from the named dynamic values. The last crumb has no URL, so it marks the
     * current page.
     */
    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "METRYCZKA KARTY")
    })
    @PreAuthorize("hasRole('ODCZYT_KAŻDEJ_KARTY') or hasRole('ODCZYT_KARTY_D')"
            + "or (hasRole('ODCZYT_TYLKO_WLASNE') and #karta.skladajacy.id == principal.id)")
    @GetMapping
    public String metryczka(@PathVariable("id") Karta karta, @RequestParam("osoba") Osoba osoba, Model model) {
        // The form works on a DTO rather than the entity, so the entity stays unchanged until a
        // valid POST is merged into it.
        KartaDTO kartaDTO = kartaMapper.toKartaDTO(karta);
        // The DTO goes into the model as "kartaDTO", which is the name the POST handler binds back
        // from.
        model.addAllAttributes(kartaDV20230906Service.uzupelnijModel(kartaDTO, osoba));
        return "karty/v20230906/d/metryczka";
    }

    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "METRYCZKA KARTY")
    })
    @PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_D')")
    @PostMapping
    public String zapis(@ZalogowanyPracownik Pracownik pracownik, @PathVariable("id") Karta karta, @ModelAttribute("kartaDTO") KartaDTO kartaDTO, BindingResult binding, @RequestParam("osoba") Osoba osoba, Model model, RedirectAttributes redirectAttributes) throws Exception {
        // BindingResult must directly follow the @ModelAttribute parameter; otherwise Spring
        // raises binding errors instead of collecting them here. The validator's errors are added
        // alongside any type-conversion errors already recorded.
        kartaV20230906Validator.walidacjaKartaD(kartaDTO).forEach(binding::addError);
        // On failure the same view is rendered again with the submitted DTO and its errors, and
        // the entity is not touched.
        if (binding.hasErrors()) {
            model.addAllAttributes(kartaDV20230906Service.uzupelnijModel(kartaDTO, osoba));
            return "karty/v20230906/d/metryczka";
        }
        // The merge runs only after validation has passed, so the loaded entity receives only
        // accepted values before aktualizuj stores it.
        karta = kartaMapper.mergeToKarta(kartaDTO, karta);
        kartaV20230906Zapis.aktualizuj(karta, osoba, pracownik);
        // A flash attribute outlives the redirect and is shown once on the next page.
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        // After the metadata is saved, the user is sent straight on to editing the card's XML
        // content, and the person id is kept in the query.
        return "redirect:/spring/karty/v20230906/d/xml/" + karta.getId() + "?osoba=" + osoba.getId();
    }
}
