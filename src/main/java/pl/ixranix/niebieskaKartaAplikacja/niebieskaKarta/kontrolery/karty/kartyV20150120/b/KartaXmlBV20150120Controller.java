/*
 * Spring MVC controller for the content of a version-20150120 type B card, which is stored as XML
 * text on the Karta. GET generates new content when the card has no XML yet, and otherwise loads
 * the stored XML. Any failure becomes an ERROR message, and the model is filled and the view
 * rendered in both cases. The @ModelAttribute method puts the path-resolved Karta into the model
 * as "karta", so the POST handler binds form fields onto that loaded entity. POST converts the
 * bound data through the service, updates the card and redirects to the person's card list.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120.b;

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
@RequestMapping("/karty/v20150120/b/xml/{id}")
public class KartaXmlBV20150120Controller {

    @Autowired
    private KartaXmlBV20150120Service kartaXmlBV20150120Service;

    @Autowired
    private KartaV20150120Zapis kartaV20150120Zapis;

    @InitBinder
    public void initBinder(WebDataBinder binder) {
        binder.registerCustomEditor(String.class, new StringTrimmerEditor(false));
        // Binding is limited to property paths matching karty20150120.kartaB*; request parameters
        // for any other Karta property are ignored when the form is bound onto the entity.
        binder.setAllowedFields("karty20150120.kartaB*");
    }

    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "TREŚĆ KARTY")
    })
    @PreAuthorize("hasRole('ODCZYT_KAŻDEJ_KARTY') or hasRole('ODCZYT_KARTY_B') or (hasRole('ODCZYT_TYLKO_WLASNE') and #karta.skladajacy.id == principal.id)")
    @GetMapping
    public String edycja(@ZalogowanyPracownik Pracownik pracownik, @PathVariable(value = "id") Karta karta, @RequestParam(value = "osoba") Osoba osoba, Model model) throws IOException {
        try {
            // A null trescXml marks a card whose content has never been generated; any non-null
            // value, even an empty string, counts as existing content.
            boolean nowaKarta = karta.getTrescXml() == null;
            if (nowaKarta) {
                // An existing submitter is kept; the logged-in employee is set only when none is
                // recorded.
                if (karta.getSkladajacy() == null) {
                    karta.setSkladajacy(pracownik);
                }
                kartaXmlBV20150120Service.generujTrescXml(karta, pracownik);
            } else {
                // For existing content, the stored XML is read back into the card.
                kartaXmlBV20150120Service.wczytajTrescXml(karta);
            }
        } catch (Exception e) {
            // The failure message is added, but the code continues, so the page still opens with
            // whatever state the card reached.
            model.addAttribute(Message.ERROR.type(), "wystąpił błąd podczas wczytywania zawartości karty: " + e.getMessage());
        }
        // Outside the try block, so the model is filled even when generating or loading failed.
        kartaXmlBV20150120Service.uzupelnijModel(model, karta, osoba);
        return "karty/v20150120/b/karta";
    }

    @ModelAttribute("karta")
    public Karta karta(@PathVariable(value = "id") Karta karta) {
        return karta;
    }

    @PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_B')")
    @PostMapping
    public String zapisz(@ZalogowanyPracownik Pracownik pracownik, @ModelAttribute("karta") Karta karta, @RequestParam(value = "osoba") Osoba osoba, RedirectAttributes redirectAttributes) throws Exception {
        // Runs before aktualizuj, so whatever this call sets on the card is included in the
        // update.
        kartaXmlBV20150120Service.konwertujKarteXmlDoString(karta);
        kartaV20150120Zapis.aktualizuj(karta, osoba, pracownik);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        // Unlike the metryczka controllers, a finished content save returns to the person's card
        // list.
        return "redirect:/spring/karty/lista?osoba=" + osoba.getId();
    }


}
