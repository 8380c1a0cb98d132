/*
 * Serves the metadata form of a type A card in version V_20230906 at /karty/v20230906/a/{id}. The
 * card comes from the path id and the person from the osoba request parameter. GET maps the card
 * to a KartaDTO and fills the view with the DTO and the option lists from KartaAV20230906Service.
 * POST validates the submitted DTO, and on errors re-renders the same view with refilled lists.
 * Otherwise it merges the DTO into the loaded card, updates the card through KartaV20230906Zapis
 * and redirects to the XML content editor of the same card.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906.a;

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
@RequestMapping("/karty/v20230906/a/{id}")
public class KartaAV20230906Controller {
    @Autowired
    private KartaAV20230906Service kartaAV20230906Service;
    @Autowired
    private KartaV20230906Validator kartaV20230906Validator;
    @Autowired
    private KartaV20230906Zapis kartaV20230906Zapis;
    @Autowired
    private KartaDtoMapper kartaMapper;

    /**
     * Read access needs a card-wide read role or ODCZYT_KARTY_A. With ODCZYT_TYLKO_WLASNE alone,
     * access needs the logged-in principal's id to equal the id of the card's skladajacy.
     */
    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "METRYCZKA KARTY")
    })
    @PreAuthorize("hasRole('ODCZYT_KAŻDEJ_KARTY') or hasRole('ODCZYT_KARTY_A')" +
            "or (hasRole('ODCZYT_TYLKO_WLASNE') and #karta.skladajacy.id == principal.id)")
    @GetMapping
    public String edycja(@PathVariable("id") Karta karta, @RequestParam("osoba") Osoba osoba, Model model) {
        // The template is bound to a KartaDTO, not the entity. zapis builds the same model keys on
        // its error path, so both render one template.
        KartaDTO kartaDTO = kartaMapper.toKartaDTO(karta);
        model.addAllAttributes(kartaAV20230906Service.uzupelnijModel(kartaDTO, osoba));
        return "karty/v20230906/a/metryczka";
    }

    /**
     * Writing needs both ROLA_PRACOWNIK and ZAPIS_KARTY_A. The breadcrumbs match the GET, so a
     * re-render after errors shows the same trail.
     */
    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "METRYCZKA KARTY")
    })
    @PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_A')")
    @PostMapping
    public String zapis(@ZalogowanyPracownik Pracownik pracownik, @PathVariable("id") Karta karta,
                        @ModelAttribute("kartaDTO") KartaDTO kartaDTO, BindingResult binding, @RequestParam("osoba") Osoba osoba,
                        Model model, RedirectAttributes redirectAttributes) throws Exception {
        // Validator errors go into the same BindingResult that holds binding errors, so the single
        // hasErrors check covers both.
        kartaV20230906Validator.walidacjaKartaA(kartaDTO).forEach(binding::addError);

        if (binding.hasErrors()) {
            // The submitted DTO is used, not the stored card, so the user's input stays on the
            // form. The option lists are rebuilt because this request's model does not hold them.
            model.addAllAttributes(kartaAV20230906Service.uzupelnijModel(kartaDTO, osoba));
            return "karty/v20230906/a/metryczka";
        }

        // The DTO is merged onto the card loaded from the path id. The returned card is the one
        // passed to the update and used for the redirect.
        karta = kartaMapper.mergeToKarta(kartaDTO, karta);
        // aktualizuj rejects cards not marked V_20230906 and wraps any failure in a
        // RuntimeException. In that case no success message is set and no redirect happens.
        kartaV20230906Zapis.aktualizuj(karta, osoba, pracownik);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        // Leads to the XML controller's GET for the same card and person. For example, card 15 and
        // person 7 give redirect:/spring/karty/v20230906/a/xml/15?osoba=7.
        return "redirect:/spring/karty/v20230906/a/xml/" + karta.getId() + "?osoba=" + osoba.getId();
    }
}
