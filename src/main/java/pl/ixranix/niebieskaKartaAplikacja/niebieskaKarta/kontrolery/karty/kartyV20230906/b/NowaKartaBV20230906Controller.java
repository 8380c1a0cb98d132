/*
 * Handles creating a new version V_20230906 type B card for a person. The GET handler refuses to
 * open the form unless the person already has a type A card. Otherwise it asks
 * KartaBV20230906Service for a new DTO and the form model, and renders the form. The POST handler
 * validates the DTO, copies the victims and perpetrators from the chosen procedure, and maps the
 * DTO onto a new Karta. It saves the card and redirects to that card's XML page.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906.b;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.KartaDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.ProceduraDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.karty.KartaService;
import pl.ixranix.niebieskaKartaAplikacja.security.ZalogowanyPracownik;

@Controller
@RequestMapping("/karty/v20230906/b")
public class NowaKartaBV20230906Controller {

    @Autowired
    private KartaBV20230906Service kartaBV20230906Service;
    @Autowired
    private KartaV20230906Validator kartaV20230906Validator;
    @Autowired
    private KartaV20230906Zapis kartaV20230906Zapis;
    @Autowired
    private ProceduraDAO proceduraDAO;
    @Autowired
    private KartaService kartaService;
    @Autowired
    private KartaDtoMapper kartaMapper;
    @Autowired
    private ProceduraDtoMapper proceduraMapper;

    /**
     * The breadcrumb trail uses the person's id for its links, and each of the first three entries
     * is tied to OsobaNotNull.
     */
    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "METRYCZKA KARTY")
    })
    @PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_B')")
    @GetMapping("/nowa")
    public String nowa(@ZalogowanyPracownik Pracownik pracownik,
                       @RequestParam("osoba") Osoba osoba, Model model,
                       RedirectAttributes redirectAttributes) {
        // The ValidationException is thrown and caught in the same block, so only this check leads
        // to the redirect. An exception from osobaMaKarteA itself propagates out of the handler.
        try {
            boolean brakKartyA = !kartaService.osobaMaKarteA(osoba);
            if (brakKartyA) {
                throw new ValidationException("Aby dodać kartę B, C lub D musi wcześniej istnieć karta A");
            }
        } catch (ValidationException e) {
            // A flash attribute survives the redirect, so the card list can show the message once.
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), e.getMessage());
            return "redirect:/spring/karty/lista?osoba=" + osoba.getId();
        }

        // Any failure while building the new card or its model is turned into an error message on
        // the same page, not into an error response. The form view is rendered anyway, possibly
        // without kartaDTO or its select lists.
        try {
            KartaDTO kartaDTO = kartaBV20230906Service.nowaKarta(osoba, pracownik);
            model.addAllAttributes(kartaBV20230906Service.uzupelnijModel(kartaDTO, osoba));
        } catch (Exception e){
            model.addAttribute(Message.ERROR.type(), "wystąpił błąd podczas wczytywania zawartości karty: " + e.getMessage());
        }

        return "karty/v20230906/b/metryczka";
    }

    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "METRYCZKA KARTY")
    })
    @PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_B')")
    @PostMapping
    public String zapis(@ZalogowanyPracownik Pracownik pracownik,
                        @ModelAttribute("kartaDTO") KartaDTO kartaDTO,
                        BindingResult binding,
                        @RequestParam("osoba") Osoba osoba, Model model, RedirectAttributes redirectAttributes) throws Exception {
        // Validator errors are merged with any binding errors, such as failed type conversions,
        // into one BindingResult.
        kartaV20230906Validator.walidacjaKartaB(kartaDTO).forEach(binding::addError);

        // On any error the form is rendered again with the submitted DTO and freshly loaded select
        // lists, and nothing is saved.
        if (binding.hasErrors()) {
            model.addAllAttributes(kartaBV20230906Service.uzupelnijModel(kartaDTO, osoba));
            return "karty/v20230906/b/metryczka";
        }

        // Runs after validation, so the validator sees the submitted victims and perpetrators.
        // Those values are then replaced by the ones from the procedure.
        ustawSkladOsobowyPrzedZapisem(kartaDTO);

        // Always merges into a new Karta, so this endpoint only creates cards and never updates
        // one.
        var karta = kartaMapper.mergeToKarta(kartaDTO, new Karta());
        kartaV20230906Zapis.zapisz(karta, osoba, pracownik);

        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        // Reads the id after zapisz, because the redirect target is the XML page of the card that
        // was just saved.
        return "redirect:/spring/karty/v20230906/b/xml/" + karta.getId() + "?osoba=" + osoba.getId();
    }

    /**
     * Loads the procedure chosen in the form by proceduraId and overwrites the DTO's victim and
     * perpetrator lists with the procedure's own lists.
     */
    private void ustawSkladOsobowyPrzedZapisem(KartaDTO kartaDTO) {
        var procedura = proceduraDAO.znajdzPoId(kartaDTO.getProceduraId());
        var proceduraDTO = proceduraMapper.toProceduraDTO(procedura);
        kartaDTO.setOfiaryPrzemocy(proceduraDTO.getOfiary());
        kartaDTO.setSprawcyPrzemocy(proceduraDTO.getSprawcy());
    }
}
