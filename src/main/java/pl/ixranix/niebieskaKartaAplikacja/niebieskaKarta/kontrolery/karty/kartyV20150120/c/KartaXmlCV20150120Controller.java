/*
 * Shows and saves the XML content of a card of type C in version V_20150120. On GET, a card with
 * no stored XML gets fresh content generated, while stored XML is parsed into its object tree. A
 * failure in either case becomes an error message and the page still renders. On POST, the Karta
 * supplied by the @ModelAttribute method receives only kartaC fields from the request, is
 * marshalled back into XML text, saved and followed by a redirect to the person's card list.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120.c;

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
@RequestMapping("/karty/v20150120/c/xml/{id}")
public class KartaXmlCV20150120Controller {

    @Autowired
    private KartaXmlCV20150120Service kartaXmlCV20150120Service;

    @Autowired
    private KartaV20150120Zapis kartaV20150120Zapis;

    @InitBinder
    public void initBinder(WebDataBinder binder) {
        // Trimmed empty strings are kept as "" rather than null.
        binder.registerCustomEditor(String.class, new StringTrimmerEditor(false));
        if ("karta".equals(binder.getObjectName())) {
            // Only paths under karty20150120.kartaC may be bound onto the "karta" attribute, so a
            // request cannot change other Karta properties such as the submitting employee.
            binder.setAllowedFields("karty20150120.kartaC*");
        }
    }

    @Breadcrumbs({
        @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
        @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
        @Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
        @Breadcrumb(name = "TREŚĆ KARTY")
    })
    @PreAuthorize("hasRole('ODCZYT_KAŻDEJ_KARTY') or hasRole('ODCZYT_KARTY_C') or (hasRole('ODCZYT_TYLKO_WLASNE') and #karta.skladajacy.id == principal.id)")
    @GetMapping
    public String edycja(@ZalogowanyPracownik Pracownik pracownik, @PathVariable("id") Karta karta, @RequestParam("osoba") Osoba osoba, Model model) throws IOException {
        try {
            // A null trescXml means no content has been saved yet, so it must be generated rather
            // than parsed.
            boolean nowaKarta = karta.getTrescXml() == null;
            if (nowaKarta) {
                if (karta.getSkladajacy() == null) {
                    // Fills in the submitting employee only when it is missing, so an already set
                    // one is kept.
                    karta.setSkladajacy(pracownik);
                }
                kartaXmlCV20150120Service.generujTrescXml(karta, pracownik);
            } else {
                kartaXmlCV20150120Service.wczytajTrescXml(karta);
            }
        } catch (Exception e) {
            // Any exception, including the version or type mismatch from the service, is shown as
            // an error, and the model is still filled below so the page renders.
            model.addAttribute(Message.ERROR.type(), "wystąpił błąd podczas wczytywania zawartości karty: " + e.getMessage());
        }
        kartaXmlCV20150120Service.uzupelnijModel(model, karta, osoba);
        return "karty/v20150120/c/karta";
    }

    /**
     * Runs before each handler here; on POST it provides the entity from the path as the object
     * that request parameters are bound onto, instead of a new Karta.
     */
    @ModelAttribute("karta")
    public Karta karta(@PathVariable("id") Karta karta) {
        return karta;
    }

    @PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_C')")
    @PostMapping
    public String zapisz(@ZalogowanyPracownik Pracownik pracownik,
            @ModelAttribute("karta") Karta karta,
            @RequestParam("osoba") Osoba osoba,
            RedirectAttributes redirectAttributes) throws Exception {
        // Turns the bound kartaC object tree into the trescXml string that gets stored.
        kartaXmlCV20150120Service.konwertujKarteXmlDoString(karta);

        kartaV20150120Zapis.aktualizuj(karta, osoba, pracownik);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        // Unlike the header screen, a successful save here returns to the person's card list.
        return "redirect:/spring/karty/lista?osoba=" + osoba.getId();
    }
}
