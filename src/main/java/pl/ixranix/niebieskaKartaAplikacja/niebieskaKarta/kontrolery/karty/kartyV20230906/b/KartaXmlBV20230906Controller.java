/*
 * Spring MVC controller for the XML content of a type B card. On GET it passes the card to
 * generujTrescXml when the stored XML string is null, or to wczytajTrescXml otherwise, then shows
 * the card for editing. On POST, Spring binds only the type B part of the card's container onto
 * the card loaded by path id. The card's content is then turned back into an XML string, the card
 * is updated, and the user is sent to the person's card list. Read and write access use the same
 * role rules as the header controller.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906.b;

import org.springframework.beans.factory.annotation.Autowired;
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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906.KartaV20230906Zapis;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.security.ZalogowanyPracownik;

@Controller
@RequestMapping("/karty/v20230906/b/xml/{id}")
public class KartaXmlBV20230906Controller {

    @Autowired
    private KartaXmlBV20230906Service kartaXmlBV20230906Service;
    @Autowired
    private KartaV20230906Zapis kartaV20230906Zapis;

    @Breadcrumbs({
        @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
        @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
        @Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
        @Breadcrumb(name = "TREŚĆ KARTY")
    })
    @PreAuthorize("hasRole('ODCZYT_KAŻDEJ_KARTY') or hasRole('ODCZYT_KARTY_B')or (hasRole('ODCZYT_TYLKO_WLASNE') and #karta.skladajacy.id == principal.id)")
    @GetMapping
    public String edycja(@ZalogowanyPracownik Pracownik pracownikZalogowany,
            @PathVariable("id") Karta karta,
            @RequestParam("osoba") Osoba osoba,
            Model model) {
        try {
            // Only a null XML string counts as a never-filled card; any stored string, even an
            // empty one, goes to wczytajTrescXml.
            boolean pustyFormularzKarty = karta.getTrescXml() == null;
            if (pustyFormularzKarty) {
                // A submitter already on the card is kept; a missing one is set to the logged-in
                // worker before generujTrescXml is called.
                if (karta.getSkladajacy() == null) {
                    karta.setSkladajacy(pracownikZalogowany);
                }
                kartaXmlBV20230906Service.generujTrescXml(karta);
            } else {
                kartaXmlBV20230906Service.wczytajTrescXml(karta);
            }
        } catch (Exception e) {
            // A failure becomes a message, and the card is still put in the model, so the page
            // renders with whatever content was set before the failure.
            model.addAttribute(Message.ERROR.type(), "wystąpił błąd podczas wczytywania zawartości karty: " + e.getMessage());
        }

        model.addAttribute("karta", karta);
        model.addAttribute("osoba", osoba);

        return "karty/v20230906/b/karta";
    }

    @InitBinder
    public void initBinder(WebDataBinder binder) {
        // Only request parameters whose paths match karty20230906.kartaB* are bound, so a POST
        // cannot change other card fields such as type, version or submitter through binding.
        binder.setAllowedFields("karty20230906.kartaB*");
    }

    /**
     * Runs before each handler of this controller, so the POST binds request values onto the card
     * loaded by id instead of onto a new object.
     */
    @ModelAttribute("karta")
    public Karta karta(@PathVariable("id") Karta karta) {
        return karta;
    }

    @PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_B')")
    @PostMapping
    public String zapis(@ZalogowanyPracownik Pracownik pracownik,
            @ModelAttribute("karta") Karta karta,
            @RequestParam("osoba") Osoba osoba,
            RedirectAttributes redirectAttributes) throws Exception {

        // The XML string is rebuilt from the bound content before aktualizuj, so the update stores
        // the edited form rather than the old string.
        kartaXmlBV20230906Service.konwertujKarteXmlDoString(karta);
        kartaV20230906Zapis.aktualizuj(karta, osoba, pracownik);

        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");

        return "redirect:/spring/karty/lista?osoba=" + osoba.getId();
    }
}
