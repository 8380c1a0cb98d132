/*
 * Handles GET and POST on /monitoring/nowy for the person given by the osoba request parameter.
 * GET fills the model with that person, an empty MonitoringDTO and every employee mapped to a DTO
 * and sorted, then shows the monitoring form. POST creates a Monitoring with the person as
 * sprawca, merges the form data into it, saves it, derives a reminder from it, records a creation
 * event, and then redirects to that person's monitoring list with a flash success message. Any
 * failure during those steps is logged and rethrown as IllegalStateException.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.monitoring;

import java.util.Comparator;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.common.util.AlphanumComparator;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.MonitoringDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.MonitoringDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.PracownikDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.PracownikDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.Monitoring;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.MonitoringDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.MonitoringService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.utils.Comparators;

/**
 * Starts the monitoring of a person using violence: the same form as MonitoringController's, with
 * its first action.
 */
@Controller
@RequestMapping("/monitoring/nowy")
@Log4j2
public class NowyMonitoringController {

  @Autowired
  private MonitoringDAO monitoringDAO;
  @Autowired
  private ZdarzenieService zdarzenieService;
  @Autowired
  private PracownikDAO pracownikDAO;
  @Autowired
  private PracownikDtoMapper pracownikMapper;
  @Autowired
  private MonitoringService monitoringService;
  @Autowired
  private MonitoringDtoMapper monitoringMapper;

  @Breadcrumbs({
      @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
      @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
      @Breadcrumb(name = "LISTA MONITORINGÓW", url = "/monitoring/lista?osoba={osoba}", dynamic = "osoba"),
      @Breadcrumb(name = "NOWY MONITORING") })
  @GetMapping
  public String nowy(@RequestParam("osoba") final Osoba osoba, final Model model) {
    model.addAttribute("osoba", osoba);
    // The empty DTO backs the form fields. The POST handler binds the submitted values back into
    // the same attribute name, monitoringDTO.
    model.addAttribute("monitoringDTO", new MonitoringDTO());
    // The employee list is loaded in full and rebuilt on every GET. Mapping and sorting happen in
    // memory, not in the query.
    model.addAttribute("pracownicyDTO", pracownikDAO.znajdzWszystko().stream().map(pracownikMapper::toPracownikDTO).sorted(
        Comparator.comparing(PracownikDTO::getNazwiskoImieFunkcja, new AlphanumComparator(Comparators.PL))).collect(Collectors.toList()));
    return "monitoring/monitoring";
  }

  @PostMapping
  public String zapisz(@ModelAttribute("monitoringDTO") final MonitoringDTO monitoringDTO,
      final @RequestParam("osoba") Osoba osoba, final HttpServletRequest request,
      final RedirectAttributes redirectAttributes) {

    try {
      // The person comes from the request parameter and is set on the entity directly, not taken
      // from the DTO. The mapper then copies the form values onto this entity.
      Monitoring monitoring = new Monitoring();
      monitoring.setSprawca(osoba);
      this.monitoringMapper.mergeToMonitoring(monitoring, monitoringDTO);
      // No transaction is declared on this handler, so saving, setting the reminder and writing
      // the event are separate calls made in this order.
      monitoringDAO.zapisz(monitoring);
      // monitoringDzialanieDoZapisuMonitu takes the saved monitoring and the form DTO, and
      // ustalMonit turns its result into a reminder. The request is passed along with it.
      monitoringService.ustalMonit(monitoringService.monitoringDzialanieDoZapisuMonitu(monitoring, monitoringDTO), request);

      // The event records the creation of a monitoring, using the person's full name in its text.
      zdarzenieService.zapisz(Zdarzenie.Obiekt.MONITORING, Zdarzenie.Operacja.UTWORZENIE,
          String.format("monitoring osoby %s", osoba.getImieNazwisko()));
    } catch (Exception e) {
      // The exception is logged both as the message and as the throwable. Wrapping it means any
      // checked or runtime failure leaves the handler unchecked, so the flash message and redirect
      // below run only on success.
      log.error(e,e);
      throw new IllegalStateException(e);
    }

    // A flash attribute survives the redirect and is removed after the next request reads it.
    redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
    // The redirect path names /spring explicitly because a redirect: target is resolved against
    // the context path, not the servlet path. The person's id selects whose list is shown.
    return "redirect:/spring/monitoring/lista?osoba=" + osoba.getId();
  }

}
