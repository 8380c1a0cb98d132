/*
 * Edits the XML content of a type A card in version V_20230906 at /karty/v20230906/a/xml/{id}, the
 * page the metadata form redirects to. If the card has no stored XML, GET generates its content
 * and first sets the logged-in employee as submitter when none is set. Otherwise GET loads the
 * stored XML into the card. A failure in either case shows as an error message on the page instead
 * of breaking it. POST binds only content fields onto the card loaded from the path and passes it
 * to konwertujKarteXmlDoString. It then updates the card through KartaV20230906Zapis and returns
 * to the person's card list.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906.a;

import lombok.val;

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
@RequestMapping("/karty/v20230906/a/xml/{id}")
public class KartaXmlAV20230906Controller {

    @Autowired
    private KartaXmlAV20230906Service kartaXmlAV20230906Service;
    @Autowired
    private KartaV20230906Zapis kartaV20230906Zapis;

    /**
     * Uses the same read rule as the metadata page. The logged-in employee is injected only to
     * fill a missing submitter.
     */
    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KART", url = "/karty/lista?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "TREŚĆ KARTY")
    })
    @PreAuthorize("hasRole('ODCZYT_KAŻDEJ_KARTY') or hasRole('ODCZYT_KARTY_A')" +
            "or (hasRole('ODCZYT_TYLKO_WLASNE') and #karta.skladajacy.id == principal.id)")
    @GetMapping
    public String edycja(@ZalogowanyPracownik Pracownik pracownikZalogowany, @PathVariable("id") Karta karta, @RequestParam("osoba") Osoba osoba, Model model) {
        try {
            // Only a null trescXml sends the card to generation; any stored value goes to
            // wczytajTrescXml.
            val pustyFormularzKarty = karta.getTrescXml() == null;
            if (pustyFormularzKarty) {
                // An existing submitter is kept, so reopening a card never replaces who filed it.
                if (karta.getSkladajacy() == null) {
                    karta.setSkladajacy(pracownikZalogowany);
                }
                kartaXmlAV20230906Service.generujTrescXml(karta);
            } else {
                kartaXmlAV20230906Service.wczytajTrescXml(karta);
            }
        } catch (Exception e) {
            // The view still renders with the card in whatever state it reached, and the message
            // carries the exception text.
            model.addAttribute(Message.ERROR.type(), "wystąpił błąd podczas wczytywania zawartości karty: " + e.getMessage());
        }
        model.addAttribute("karta", karta);
        model.addAttribute("osoba", osoba);
        return "karty/v20230906/a/karta";
    }

    /**
     * Runs before every handler of this controller and puts the card loaded from the path id into
     * the model as "karta". The POST then binds request fields onto this loaded entity rather than
     * onto a new Karta.
     */
    @ModelAttribute("karta")
    public Karta karta(@PathVariable("id") Karta karta) {
        return karta;
    }

    @InitBinder("karta")
    public void initBinder(WebDataBinder binder) {
        // WebDataBinder checks disallowed patterns after allowed ones, so these identity and link
        // fields stay blocked even if the allowed pattern is widened.
        binder.setDisallowedFields("id", "typ", "wersja", "procedura", "procedura.*", "skladajacy", "skladajacy.*");
        // Only the card's content binds, so no other field of the loaded card is overwritten.
        binder.setAllowedFields("karty20230906.kartaA*");
    }

    /**
     * Uses the same write rule as the metadata POST.
     */
    @PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_A')")
    @PostMapping
    public String zapis(@ZalogowanyPracownik Pracownik pracownik, @ModelAttribute("karta") Karta karta, @RequestParam("osoba") Osoba osoba, RedirectAttributes redirectAttributes) throws Exception {
        // Called on the bound card before aktualizuj, which then writes that same card.
        kartaXmlAV20230906Service.konwertujKarteXmlDoString(karta);
        // Passes the version check because initBinder keeps the request from changing wersja.
        kartaV20230906Zapis.aktualizuj(karta, osoba, pracownik);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        // Unlike the metadata POST, this ends on the person's card list. For example, person 7
        // gives redirect:/spring/karty/lista?osoba=7.
        return "redirect:/spring/karty/lista?osoba=" + osoba.getId();
    }
}
