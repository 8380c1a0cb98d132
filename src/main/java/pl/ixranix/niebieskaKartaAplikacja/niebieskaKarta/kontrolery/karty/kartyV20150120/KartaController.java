/*
 * Serves an existing card of version 20150120 at /karty/{typ}/{id}: showing it for editing, saving
 * changes and deleting it. Spring runs the @ModelAttribute methods before every handler. karta()
 * loads the card's XML content and fills the model with the card's pokrzywdzona person,
 * institutions, suspects, employees and procedures. The other @ModelAttribute methods add
 * Wojewuf3dztwo entries, StanCywilny labels and the four property maps. Each handler checks access
 * with @PreAuthorize based on the card's type. Successful writes log an event and redirect to the
 * person's card list with a flash message.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120;

import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.StringTrimmerEditor;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.security.web.bind.annotation.AuthenticationPrincipal;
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
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.FlashAttribute;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.StanCywilny;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.InstytucjaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.karty.KartaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.PracownikService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.karty.KartaV20150120Service;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.KartaAValidator;
import pl.ixranix.niebieska_karta.typydanych.v1.Wojewuf3dztwo;
import pl.ixranix.niebieska_karta.v20150120.KartaProperties;

@Controller
@RequestMapping(value = "/karty/{typ}/{id}")
public class KartaController {

    @Autowired
    private KartaV20150120Service kartyV20150120Service;

    @Autowired
    private ZdarzenieService zdarzenieService;

    @Autowired
    private PracownikService pracownikService;

    @Autowired
    private KartaService kartaService;

    @Autowired
    private KartaAValidator kartaAValidator;

    @Autowired
    private InstytucjaService instytucjaService;

    /**
     * Applies to every request of this controller: each bound String is trimmed, and the false
     * flag keeps blank input as an empty string instead of turning it into null.
     */
    @InitBinder
    public void initBinder(WebDataBinder binder) {
        //trimowanie wszystkich ciągów znaków
        binder.registerCustomEditor(String.class, new StringTrimmerEditor(false));
    }

    /**
     * Readable with the role for any card, with the role for this card's type (SpEL concatenates,
     * so typ A gives 'ODCZYT_KARTY_A'), or with the own-only role when the card's skladajacy id
     * equals the logged-in principal's id.
     */
    @PreAuthorize("hasRole('ODCZYT_KAŻDEJ_KARTY') or hasRole('ODCZYT_KARTY_'+#karta.typ) or (hasRole('ODCZYT_TYLKO_WLASNE') and #karta.skladajacy.id == principal.id)")
    @GetMapping
    public String edycja(@PathVariable("id") Karta karta, RedirectAttributes redirectAttributes) {
        // Empty or null XML content means the card's file could not be loaded, because karta()
        // ignores IllegalArgumentException from loading. Instead of an empty form, the user is
        // sent back to the list with the file name in the error.
        if (StringUtils.isEmpty(karta.getTrescXml())) {
            redirectAttributes.addFlashAttribute(FlashAttribute.Błąd.getValue(), "Nie można odnaleźć pliku z zawartością karty. "
                    + "Proszę sprawdzić czy na serwerze znajduje się (obok folderu bazy) folder 'NK' z plikiem: " + karta.getPlik());
            return "redirect:/spring/karty/lista?osoba=" + karta.getPokrzywdzona().getId();
        }
        // The view is chosen by type: typ A renders karty/v20150120/kartaA.
        return "karty/v20150120/karta" + karta.getTyp();
    }

    /**
     * Saving needs the employee role plus the write role for the card's type. Here #karta is the
     * model attribute produced by karta() after the request data has been bound onto it.
     */
    @PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_'+#karta.typ)")
    @PostMapping
    public String zapisz(@ModelAttribute("karta") Karta karta, BindingResult binding, @AuthenticationPrincipal Pracownik pracownik,
                         RedirectAttributes redirectAttributes) throws Exception {
        // The required-field check adds its errors to the same BindingResult. On errors the form
        // view is returned directly, not through a redirect, so the model built by the
        // @ModelAttribute methods and the field errors stay available to it.
        kartaAValidator.wymaganePola(karta, binding);
        if (binding.hasErrors()) {
            return "karty/v20150120/karta" + karta.getTyp();
        }
        // The card is saved first, then a MODYFIKACJA event is logged. Its description reads 'typ:
        // A na osobę: ' followed by the person's full name, because the whole concatenation is the
        // single %s argument.
        kartyV20150120Service.zapisz(karta, pracownik);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.KARTA, Zdarzenie.Operacja.MODYFIKACJA,
                String.format("typ: %s", karta.getTyp() + " na osobę: " + karta.getPokrzywdzona().getImieNazwisko()));
        redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Obiekt poprawnie zapisany");
        // Redirecting after the POST means a browser refresh does not resubmit the form; the flash
        // message lasts for exactly one redirect.
        return "redirect:/spring/karty/lista?osoba=" + karta.getPokrzywdzona().getId();
    }

    /**
     * A GET carrying metoda=usun is routed here rather than to edycja, because the params
     * condition makes this mapping more specific.
     */
    @PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_'+#karta.typ)")
    @GetMapping(params = "metoda=usun")
    public String usuwanie(@PathVariable("id") Karta karta, RedirectAttributes redirectAttributes) throws IOException {
        // Read into a local before usun runs, so the redirect at the end uses the person as it was
        // before deletion.
        Osoba _pokrzywdzona = karta.getPokrzywdzona();

        //jeśli istnieje protokół końcowy, karta nie jest usuwana
        if (karta.getProcedura().getProtokolKoncowy() != null) {
            // Only a warning is flashed; the redirect below is shared with the deletion path.
            redirectAttributes.addFlashAttribute(FlashAttribute.Ostrzeżenie.getValue(), "Uwaga! Na podstawie karty utworzono protokół końcowy");
        } else {
            // Deletion is followed by a USUNIECIE event in the same description format as on save.
            kartyV20150120Service.usun(karta);

            zdarzenieService.zapisz(Zdarzenie.Obiekt.KARTA, Zdarzenie.Operacja.USUNIECIE,
                    String.format("typ: %s", karta.getTyp() + " na osobę: " + karta.getPokrzywdzona().getImieNazwisko()));

            redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Obiekt poprawnie usunięty");
        }
        return "redirect:/spring/karty/lista?osoba=" + _pokrzywdzona.getId();
    }

    /**
     * Runs before every handler in this controller and also supplies the instance that zapisz
     * binds request data onto. Loading the XML may throw IllegalArgumentException; it is ignored
     * so the page model can still be built and edycja can report the missing file.
     */
    @ModelAttribute("karta")
    public Karta karta(@PathVariable("id") Karta karta, Model model) throws Exception {
        try {
            kartyV20150120Service.wczytajTrescXml(karta);
        } catch (IllegalArgumentException bez_obslugi) {
        }
        // These are lists for the form: suspects come from the card itself, while procedures are
        // looked up by the card's person and type.
        model.addAttribute("osoba", karta.getPokrzywdzona());
        model.addAttribute("instytucje", instytucjaService.instytucje());
        model.addAttribute("podejrzani", kartaService.sprawcy(karta));
        model.addAttribute("listaPracownikow", pracownikService.dajListeWszystkichPracownikow());
        model.addAttribute("listaProcedur", kartyV20150120Service.procedury(karta.getPokrzywdzona(), karta.getTyp()));
        return karta;
    }

    /**
     * Rebuilt on each request as one (name, value) entry per Wojewuf3dztwo constant, in
     * declaration order as EnumSet iterates.
     */
    @ModelAttribute("wojewodztwa")
    public Collection<Map.Entry<String, String>> wojewodztwa() {
        return EnumSet.allOf(Wojewuf3dztwo.class).stream()
                .map(w -> Maps.immutableEntry(w.name(), w.value()))
                .collect(Collectors.toList());
    }

    /**
     * Only the labels of the StanCywilny constants reach the view, in declaration order.
     */
    @ModelAttribute("stanCywilny")
    public Collection<String> stanCywilny() {
        return Arrays.stream(StanCywilny.values())
                .map(StanCywilny::getLabel)
                .collect(Collectors.toList());
    }

    /**
     * All four property maps are added for every request whatever the card's type, and each is
     * read from KartaProperties anew; an IOException there fails the request.
     */
    @ModelAttribute("propertiesA")
    public Map<String, Object> propertiesA() throws IOException {
        return KartaProperties.kartaAProperties();
    }

    @ModelAttribute("propertiesB")
    public Map<String, Object> propertiesB() throws IOException {
        return KartaProperties.kartaBProperties();
    }

    @ModelAttribute("propertiesC")
    public Map<String, Object> propertiesC() throws IOException {
        return KartaProperties.kartaCProperties();
    }

    @ModelAttribute("propertiesD")
    public Map<String, Object> propertiesD() throws IOException {
        return KartaProperties.kartaDProperties();
    }

}
