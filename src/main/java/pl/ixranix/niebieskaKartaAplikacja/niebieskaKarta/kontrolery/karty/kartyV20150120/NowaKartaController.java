/*
 * Creates new cards of version 20150120 under /karty/{typKarty}: nowaKarta prepares a card with
 * generated XML content and renders that type's form, and zapisz validates and saves the submitted
 * card. The person from the osoba parameter decides what may be created. walidacja lets a person
 * flagged by getPokrzywdzony() add B, C or D only after an A card exists, and lets a person
 * flagged by getPodejrzany() add only D. A failed save redirects back to the form with the errors
 * kept in flash attributes. A successful save logs an UTWORZENIE event and redirects to the
 * person's card list. The @ModelAttribute methods add the path type, Wojewuf3dztwo entries,
 * StanCywilny labels and property maps to every request's model.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120;

import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.ParametryGenerowania;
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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.KartaDValidator;
import pl.ixranix.niebieska_karta.typydanych.v1.Wojewuf3dztwo;
import pl.ixranix.niebieska_karta.v20150120.KartaProperties;

@Controller
@RequestMapping(value = "/karty/{typKarty}")
public class NowaKartaController {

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
    private KartaDValidator kartaDValidator;

    @Autowired
    private InstytucjaService instytucjaService;

    /**
     * Trims every bound String; the false flag keeps blank input as an empty string instead of
     * null.
     */
    @InitBinder
    public void initBinder(WebDataBinder binder) {
        //trimowanie wszystkich ciągów znaków
        binder.registerCustomEditor(String.class, new StringTrimmerEditor(false));
    }

    /**
     * Exposes the {typKarty} segment, converted to a Karta.Typ constant by name, to every view of
     * this controller; a segment matching no constant fails conversion.
     */
    @ModelAttribute("typKarty")
    public Karta.Typ typKarty(@PathVariable(value = "typKarty") Karta.Typ typ) {
        return typ;
    }

    /**
     * Requires the employee role and the write role for the requested type, for example
     * 'ZAPIS_KARTY_D' when typKarty is D. The osoba parameter is converted from its id.
     */
    @PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_'+#typKarty)")
    @GetMapping(value = "/nowa")
    public String nowaKarta(@AuthenticationPrincipal Pracownik pracownik, @RequestParam(value = "osoba") Osoba osoba,
                            @PathVariable Karta.Typ typKarty, Model model,
                            RedirectAttributes redirectAttributes) {

        // walidacja returns true when the card is refused and has already flashed the reason, so
        // only the redirect is left to do.
        if (walidacja(osoba, typKarty, redirectAttributes)) {
            return "redirect:/spring/karty/lista?osoba=" + osoba.getId();
        }

        Karta karta = kartyV20150120Service.nowa(osoba, typKarty);

        ParametryGenerowania parametry = new ParametryGenerowania();
        parametry.setPracownik(pracownik);

        // Boolean.TRUE.equals treats a null flag as false. A person with both flags is handled
        // only as pokrzywdzony, and with neither flag the parameters carry just the employee.
        if (Boolean.TRUE.equals(osoba.getPokrzywdzony())) {
            parametry.setOsoba(osoba);
            // For a pokrzywdzony person, the aggressor is whatever the new card already holds.
            parametry.setAgresor(karta.getAgresor());
        } else if (Boolean.TRUE.equals(osoba.getPodejrzany())) {
            // A podejrzany person is set as the aggressor on the card itself, not only in the
            // generation parameters.
            parametry.setAgresor(osoba);
            karta.setAgresor(osoba);
        }

        // Generates the card's XML content from the parameters; the model below is then filled
        // with this same card.
        kartyV20150120Service.generujTrescXml(karta, parametry);

        model.addAttribute("karta", karta);
        model.addAttribute("osoba", osoba);
        model.addAttribute("podejrzani", kartaService.sprawcy(karta));
        model.addAttribute("czlonkowieRodziny", kartaService.czlonkowieRodziny(osoba));
        model.addAttribute("swiadkowie", kartaService.swiadkowie(osoba));
        // Only current employees are offered on a new card, while the edit form in KartaController
        // lists all employees.
        model.addAttribute("listaPracownikow", pracownikService.dajListeAktualnychPracownikow());
        model.addAttribute("instytucje", instytucjaService.instytucje());
        model.addAttribute("listaProcedur", kartyV20150120Service.procedury(osoba, typKarty));

        // The type name picks the form: typKarty C renders karty/v20150120/kartaC.
        return "karty/v20150120/karta" + typKarty.name();
    }

    /**
     * Returns true to refuse the card, after adding an error flash. For example, a pokrzywdzony
     * person asking for a B card while osobaMaKarteA is false is refused, while an A card always
     * passes for such a person. A podejrzany person passes only for D, and a person with neither
     * flag passes for any type.
     */
    private boolean walidacja(@RequestParam("osoba") Osoba osoba, @PathVariable Karta.Typ typKarty, RedirectAttributes redirectAttributes) {
        if (Boolean.TRUE.equals(osoba.getPokrzywdzony())) {
            boolean brakKartyA = !kartaService.osobaMaKarteA(osoba);
            boolean kolejnaKartaWSprawie = Karta.Typ.A != typKarty;
            if (kolejnaKartaWSprawie && brakKartyA) {
                redirectAttributes.addFlashAttribute(FlashAttribute.Błąd.getValue(), "Aby dodać kartę B, C lub D musi wcześniej istnieć karta A");
                return true;
            }
        } else if (Boolean.TRUE.equals(osoba.getPodejrzany())) {
            boolean typKartyRoznyOdD = Karta.Typ.D != typKarty;
            if (typKartyRoznyOdD) {
                redirectAttributes.addFlashAttribute(FlashAttribute.Błąd.getValue(), "Osobie podejrzanej o stosowanie przemocy można dodać tylko kartę D");
                return true;
            }
        }
        return false;
    }

    @PreAuthorize("hasRole('ROLA_PRACOWNIK') and hasRole('ZAPIS_KARTY_'+#typKarty)")
    @PostMapping
    public String zapisz(@ModelAttribute("karta") @Valid Karta karta, BindingResult binding, @AuthenticationPrincipal Pracownik pracownik,
                         @PathVariable Karta.Typ typKarty, RedirectAttributes redirectAttributes) throws Exception {

        // The extra checks add to the same BindingResult. The required-field check runs for A, C
        // and D but not B, and D also gets its own validator, so a D card is checked three ways.
        if (Karta.Typ.B != typKarty) {
            kartaAValidator.wymaganePola(karta, binding);
        }
        if (Karta.Typ.D == typKarty) {
            kartaDValidator.validate(karta, binding);
        }

        // Any error from bean validation or from either validator sends the user back through a
        // redirect, not by rendering the view directly.
        if (binding.hasErrors()) {
            return zwrocBlad(karta, redirectAttributes, binding);
        }

        // Whatever version binding produced is overwritten here before saving.
        karta.setWersja(Karta.Wersja.V_20150120);
        kartyV20150120Service.zapisz(karta, pracownik);
        // The event is logged only after a successful save; if zapisz throws, no event is written
        // and the exception propagates.
        zdarzenieService.zapisz(Zdarzenie.Obiekt.KARTA, Zdarzenie.Operacja.UTWORZENIE,
                String.format("typ: %s", karta.getTyp() + " na osobę: " + karta.getPokrzywdzona().getImieNazwisko()));
        redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Obiekt poprawnie zapisany");
        return "redirect:/spring/karty/lista?osoba=" + karta.getPokrzywdzona().getId();
    }

    /**
     * Stores the BindingResult under Spring's conventional key for the karta attribute, plus the
     * card itself, as flash attributes, so they are available after the redirect. For example, a C
     * card for person id 7 redirects to /spring/karty/C/nowa?osoba=7. The card's pokrzywdzona
     * person must be non-null, because its id is read.
     */
    private String zwrocBlad(@Valid @ModelAttribute("karta") Karta karta, RedirectAttributes redirectAttributes, BindingResult binding) {
        Osoba osoba = karta.getPokrzywdzona();
        redirectAttributes.addFlashAttribute("org.springframework.validation.BindingResult.karta", binding);
        redirectAttributes.addFlashAttribute("karta", karta);
        return "redirect:/spring/karty/" + karta.getTyp().name() + "/nowa?osoba=" + osoba.getId();
    }

    /**
     * One (name, value) entry per Wojewuf3dztwo constant, in declaration order.
     */
    @ModelAttribute("wojewodztwa")
    public Collection<Map.Entry<String, String>> wojewodztwa() {
        return EnumSet.allOf(Wojewuf3dztwo.class).stream()
                .map(w -> Maps.immutableEntry(w.name(), w.value()))
                .collect(Collectors.toList());
    }

    /**
     * The StanCywilny labels are listed in declaration order.
     */
    @ModelAttribute("stanCywilny")
    public Collection<String> stanCywilny() {
        return Arrays.stream(StanCywilny.values())
                .map(StanCywilny::getLabel)
                .collect(Collectors.toList());
    }

    /**
     * All four property maps are loaded from KartaProperties on every request, regardless of
     * typKarty.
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
