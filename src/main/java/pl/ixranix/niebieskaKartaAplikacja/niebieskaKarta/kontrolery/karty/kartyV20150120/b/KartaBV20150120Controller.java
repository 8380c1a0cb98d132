/*
 * Spring MVC controller for viewing and editing the metryczka of an existing version-20150120 type
 * B card. Spring resolves the {id} path variable into a Karta. GET maps that entity to a KartaDTO
 * and renders the form. POST validates the bound DTO, re-renders on errors, or merges the DTO back
 * into the loaded Karta, updates it through KartaV20150120Zapis and redirects to the card's XML
 * page. Reading needs a role that covers any card or type B cards, or the own-only role on a card
 * whose skladajacy id equals the principal's id. Writing needs both ROLA_PRACOWNIK and
 * ZAPIS_KARTY_B.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120.b;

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
@RequestMapping("/karty/v20150120/b/{id}")
public class KartaBV20150120Controller {

    @Autowired
    private KartaBV20150120Service kartaBV20150120Service;

    /**
     * Shared version-20150120 validator; this controller calls only its type B check.
     */
    @Autowired
    private KartaV20150120Validator kartaAValidator;

    @Autowired
    private KartaV20150120Zapis kartaV20150120Zapis;

    @Autowired
    private KartaDtoMapper kartaMapper;


    @InitBinder
    public void initBinder(WebDataBinder binder) {
        // Same trimming as the other card controllers: bound Strings are trimmed, and empty ones
        // stay empty strings rather than null.
        binder.registerCustomEditor(String.class, new StringTrimmerEditor(false));
    }

    /**
     * In the access rule on this handler, #karta is the Karta resolved from the path, and it is
     * compared with the principal's id for the own-only role.
     */
    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "METRYCZKA KARTY")
    })
    @PreAuthorize("hasRole('ODCZYT_KAŻDEJ_KARTY') or hasRole('ODCZYT_KARTY_B') or (hasRole('ODCZYT_TYLKO_WLASNE') and #karta.skladajacy.id == principal.id)")
    @GetMapping
    public String edycja(@PathVariable(value = "id") Karta karta, @RequestParam(value = "osoba") Osoba osoba, Model model) throws IOException {

        // The form binds to a DTO copy of the card, so editing fields on the page does not touch
        // the entity until the POST handler merges them.
        KartaDTO kartaDTO = kartaMapper.toKartaDTO(karta);
        kartaBV20150120Service.uzuapelnijModelKartaB(model, kartaDTO, osoba);
        return "karty/v20150120/b/metryczka";
    }

    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "METRYCZKA KARTY")
    })
    @PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_B')")
    @PostMapping
    public String zapisz(@ZalogowanyPracownik Pracownik pracownik, @PathVariable(value = "id") Karta karta, @ModelAttribute("kartaDTO") KartaDTO kartaDTO, BindingResult binding, @RequestParam(value = "osoba") Osoba osoba, Model model, RedirectAttributes redirectAttributes) throws Exception {
        // Type B rules are added to the BindingResult alongside any conversion errors from
        // binding.
        kartaAValidator.walidacjaKartaB(kartaDTO).forEach(binding::addError);
        if (binding.hasErrors()) {
            // On errors the form is refilled from the submitted DTO; the stored card stays
            // unchanged.
            kartaBV20150120Service.uzuapelnijModelKartaB(model, kartaDTO, osoba);
            return "karty/v20150120/b/metryczka";
        }

        // The merge target is the Karta loaded from the path, not a new one, so the id is kept and
        // the save below is an update; compare with the type A controller, which merges into new
        // Karta().
        karta = kartaMapper.mergeToKarta(kartaDTO, karta);
        // aktualizuj, not zapisz, because the card already exists.
        kartaV20150120Zapis.aktualizuj(karta, osoba, pracownik);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        // After a successful update the user continues to the type B XML content page for the same
        // card and person.
        return "redirect:/spring/karty/v20150120/b/xml/" + karta.getId() + "?osoba=" + osoba.getId();
    }

}
