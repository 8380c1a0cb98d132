/*
 * Serves the content of a type A card in the 20150120 version, stored as XML text. GET either
 * builds a new XML object tree, when the card has no stored text yet, or parses the stored text,
 * and then renders the editing view. POST binds the edits onto the card's tree, writes it back to
 * text and saves the card. The karta model-attribute method loads the entity before each handler,
 * and the binder accepts only karty20150120.* fields from the request, so this form cannot change
 * other fields of the entity.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120.a;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.StringTrimmerEditor;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120.KartaV20150120Zapis;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.security.ZalogowanyPracownik;

@Controller
@RequestMapping(value = "/karty/v20150120/a/xml/{id}")
public class KartaXmlAV20150120Controller {
    @Autowired
    private KartaXmlAV20150120Service kartaXmlAV20150120Service;
    @Autowired
    private KartaV20150120Zapis kartaV20150120Zapis;

    @InitBinder
    public void initBinder(WebDataBinder binder) {
        binder.registerCustomEditor(String.class, new StringTrimmerEditor(false));
        // Request parameters for any property outside the karty20150120 tree, such as the card's
        // id or trescXml, are not bound.
        binder.setAllowedFields("karty20150120.*");
    }

    /**
     * The crumbs and read rules match the header form's. A reader with only the own-only role gets
     * through when the card's skladajacy id equals the principal's id.
     */
    @Breadcrumbs(value = {
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm",
                    visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba",
                    visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba",
                    visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "TREŚĆ KARTY")
    })
    @PreAuthorize("hasRole('ODCZYT_KAŻDEJ_KARTY') or hasRole('ODCZYT_KARTY_A') or (hasRole('ODCZYT_TYLKO_WLASNE') and #karta.skladajacy.id == principal.id)")
    @GetMapping
    public String edycja(@ZalogowanyPracownik Pracownik pracownik,
                         @PathVariable("id") Karta karta,
                         @RequestParam(value = "osoba") Osoba osoba,
                         Model model) throws IOException {
        try {
            // A null stored text means the content has never been saved, so it is generated.
            // Otherwise the saved text is parsed.
            boolean nowaKarta = karta.getTrescXml() == null;
            if (nowaKarta) {
                // The logged-in worker becomes the submitter only when none is set, so an existing
                // submitter is kept before generating.
                if (karta.getSkladajacy() == null) {
                    karta.setSkladajacy(pracownik);
                }
                kartaXmlAV20150120Service.generujTrescXml(karta, pracownik);
            } else {
                kartaXmlAV20150120Service.wczytajTrescXml(karta);
            }
        } catch (Exception e) {
            // Any failure, including the version or type mismatch thrown by the service, becomes
            // an error message instead of an error page. The view still renders with the card in
            // whatever state it had reached.
            model.addAttribute(Message.ERROR.type(),
                    "wystąpił błąd podczas wczytywania zawartości karty: " + e.getMessage());
        }
        kartaXmlAV20150120Service.uzupelnijModel(model, karta, osoba);
        return "karty/v20150120/a/karta";
    }

    @ModelAttribute("karta")
    public Karta karta(@PathVariable("id") Karta karta) {
        return karta;
    }

    /**
     * Saving requires both the worker role and the type A write role.
     */
    @PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_A')")
    @PostMapping
    public String zapisz(@ZalogowanyPracownik Pracownik pracownik,
                         @ModelAttribute(value = "karta") Karta karta,
                         @RequestParam(value = "osoba") Osoba osoba,
                         RedirectAttributes redirectAttributes) throws Exception {
        // The bound tree is written into trescXml before saving, so the stored text holds the
        // edits. The version and type are checked first, and a mismatch throws and stops the save.
        kartaXmlAV20150120Service.konwertujKarteXmlDoString(karta);
        kartaV20150120Zapis.aktualizuj(karta, osoba, pracownik);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        // After saving, the user returns to the person's card list, and the flash message is shown
        // there once.
        return "redirect:/spring/karty/lista?osoba=" + osoba.getId();
    }
}
