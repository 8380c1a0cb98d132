/*
 * Creates correspondence records for a person through a two-step form. The GET handler builds an
 * unsaved Korespondencja tied to the person and pre-fills its number from the autonumbering
 * service. It passes that record, the person and the person's procedure list to the
 * korespondencja/korespondencja view. The form posts back to zapisz as the korespondencja model
 * attribute, where the number is parsed, the record is saved for the logged-in employee,
 * ustalMonit runs on it and a creation event is logged, in that order, before the redirect to the
 * person's correspondence list.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.korespondencja;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.korespondencja.Korespondencja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Autonumeracja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.KorespondencjaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.procedury.ProceduraService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.AutonumeracjaService;
import pl.ixranix.niebieskaKartaAplikacja.security.ZalogowanyPracownik;

@Controller
@RequestMapping("/korespondencja")
public class NowaKorespondencjaController {

  @Autowired
  private ProceduraService proceduraService;
  @Autowired
  private KorespondencjaService korespondencjaService;
  @Autowired
  private ZdarzenieService zdarzenieService;
  @Autowired
  private AutonumeracjaService autonumeracjaService;

  /**
   * Only requests with widok=nowa reach this handler; osoba is required, so a request without it
   * fails in Spring binding before any record is built.
   */
  @Breadcrumbs({
      @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
      @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
      @Breadcrumb(name = "LISTA KORESPONDENCJI", url = "/korespondencje?osoba={osoba}", dynamic = "osoba", visibleIf = OsobaNotNull.class),
      @Breadcrumb(name = "KORESPONDENJCA")})
  @GetMapping(params = "widok=nowa")
  public ModelAndView nowy(@RequestParam("osoba") final Osoba osoba, Model model) {
    // Nothing is stored here; the object lives only in the model until the form is posted back to
    // zapisz.
    Korespondencja korespondencja = new Korespondencja();
    korespondencja.setOsoba(osoba);
    // The number is only shown in the form; zapisz runs whatever value comes back through parsujNr
    // for the same object type, so the two calls must agree on the number's format.
    korespondencja.setNumer(autonumeracjaService.uzupelnijNr(Autonumeracja.Obiekt.KORESPONDENCJA));
    model.addAttribute("osoba", osoba);
    model.addAttribute("korespondencja", korespondencja);
    model.addAttribute("listaProcedur", proceduraService.listaProcedurDTO(osoba));
    return new ModelAndView("korespondencja/korespondencja");
  }

  /**
   * Takes any POST to the base /korespondencja path; an exception from any step propagates, so on
   * failure there is no flash message and no redirect.
   */
  @PostMapping
  public String zapisz(
      @ZalogowanyPracownik final Pracownik pracownik,
      @ModelAttribute("korespondencja") final Korespondencja korespondencja,
      HttpServletRequest request,
      final RedirectAttributes redirectAttributes) throws Exception {

    // The raw number text from the form is replaced by the parsed value before saving, so the
    // stored number is what parsujNr returns.
    korespondencja.setNumer(autonumeracjaService.parsujNr(Autonumeracja.Obiekt.KORESPONDENCJA, korespondencja.getNumer()));

    // Saving comes first, so ustalMonit and the event entry work on the stored record.
    korespondencjaService.zapisz(korespondencja, pracownik);
    korespondencjaService.ustalMonit(korespondencja, request);
    zdarzenieService.zapisz(Zdarzenie.Obiekt.KORESPONDENCJA, Zdarzenie.Operacja.UTWORZENIE,
        String.format("opis: %s", korespondencja.getOpisDoMetryki()));

    redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
    // Reads getOsoba().getId() from the bound object, so the posted form must carry the person;
    // the target has the /spring prefix that the mappings here leave out.
    return "redirect:/spring/korespondencje?osoba=" + korespondencja.getOsoba().getId();
  }


}
