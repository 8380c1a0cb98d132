/*
 * Spring MVC controller that creates a new C card in version 20230906, starting with its metadata
 * form. GET /nowa refuses when the person has no A card, redirecting back to the card list with an
 * error, and otherwise fills the model with a prefilled KartaDTO and supporting attributes from
 * KartaCV20230906Service. POST validates the DTO, re-renders the form with the errors when any are
 * found, and otherwise maps it onto a new Karta, saves it and redirects to the XML content page
 * handled by KartaXmlCV20230906Controller. Creating a card is therefore a two-step flow: metadata
 * first, then content.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906.c;

import javax.validation.ValidationException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.karty.KartaService;
import pl.ixranix.niebieskaKartaAplikacja.security.ZalogowanyPracownik;

@Controller
@RequestMapping("/karty/v20230906/c")
public class NowaKartaCV20230906Controller {
    @Autowired
    private KartaCV20230906Service kartaCV20230906Service;

    @Autowired
    private KartaV20230906Validator kartaV20230906Validator;

    @Autowired
    private KartaV20230906Zapis kartaV20230906Zapis;

    @Autowired
    private KartaService kartaService;

    @Autowired
    private KartaDtoMapper kartaMapper;

    @Breadcrumbs(
            {
                    @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
                    @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
                    @Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
                    @Breadcrumb(name = "METRYCZKA KARTY")
            }
    )
    @PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_C')")
    @GetMapping("/nowa")
    public String nowa(@ZalogowanyPracownik Pracownik pracownik, @RequestParam("osoba") Osoba osoba, Model model, RedirectAttributes redirectAttributes) {
        try {
            // The exception is thrown and caught in the same method so that the missing-A-card
            // case shares the one redirect path; only ValidationException is caught, so other
            // failures of osobaMaKarteA propagate.
            boolean brakKartyA = !kartaService.osobaMaKarteA(osoba);
            if (brakKartyA) {
                throw new ValidationException("Aby dodać kartę B, C lub D musi wcześniej istnieć karta A");
            }
        } catch (ValidationException e) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), e.getMessage());
            // Redirecting rather than rendering lets the error survive as a flash attribute on the
            // list page.
            return "redirect:/spring/karty/lista?osoba=" + osoba.getId();
        }

        // If building the DTO or the model fails, the metadata view still renders with only the
        // error message added, possibly without a kartaDTO attribute.
        try {
            KartaDTO kartaDTO = kartaCV20230906Service.nowaKarta(osoba, pracownik);
            model.addAllAttributes(kartaCV20230906Service.uzupelnijModel(kartaDTO, osoba));
        } catch (Exception e) {
            model.addAttribute(Message.ERROR.type(),
                    "wystąpił błąd podczas wczytywania zawartości karty: " + e.getMessage());
        }

        return "karty/v20230906/c/metryczka";
    }

    @Breadcrumbs(
            {
                    @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
                    @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
                    @Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
                    @Breadcrumb(name = "METRYCZKA KARTY")
            }
    )
    @PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_C')")
    @PostMapping
    public String zapis(@ZalogowanyPracownik Pracownik pracownik, @ModelAttribute("kartaDTO") KartaDTO kartaDTO, BindingResult binding, @RequestParam("osoba") Osoba osoba, Model model, RedirectAttributes redirectAttributes) throws Exception {
        // Each error returned by walidacjaKartaC goes into the same BindingResult as the binding
        // errors. Spring fills that BindingResult only because it directly follows the
        // @ModelAttribute parameter; without that position a binding error would throw instead of
        // reaching this check.
        kartaV20230906Validator.walidacjaKartaC(kartaDTO).forEach(binding::addError);

        if (binding.hasErrors()) {
            // The submitted kartaDTO stays in the model with the user's input, but the supporting
            // attributes from uzupelnijModel must be added again for the form to render.
            model.addAllAttributes(kartaCV20230906Service.uzupelnijModel(kartaDTO, osoba));
            return "karty/v20230906/c/metryczka";
        }

        // Merging onto a fresh Karta means a new card record is created rather than an existing
        // one changed; aktualizuj is used for existing cards in the XML controller.
        Karta karta = kartaMapper.mergeToKarta(kartaDTO, new Karta());

        kartaV20230906Zapis.zapisz(karta, osoba, pracownik);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");

        // The redirect reads the card's id after zapisz, so saving must have set the id on this
        // same instance. The target is the content page, which generates the XML when the card has
        // no stored string yet.
        return "redirect:/spring/karty/v20230906/c/xml/" + karta.getId() + "?osoba=" + osoba.getId();
    }

}
