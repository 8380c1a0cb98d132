/*
 * Edits, saves and deletes one monitoring record, with the {id} path segment bound to a
 * Monitoring. edytuj builds the edit form: the person, every employee as a sorted DTO, and the
 * monitoring as a DTO that may carry a chosen action. zapisz merges the posted DTO into the
 * entity, updates it, picks the action for ustalMonit and logs a modification event. Any exception
 * there is logged and rethrown as IllegalStateException, so no success message is set. usun
 * deletes the record and logs it, and both it and zapisz redirect to the person's monitoring list.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.monitoring;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.MonitoringDzialanieDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.PracownikDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.PracownikDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.Monitoring;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.MonitoringDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.MonitoringDzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.MonitoringService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.utils.Comparators;

@Controller
@RequestMapping("/monitoring/{id}")
@Log4j2
public class MonitoringController {

  /**
   * DAO used here to update and delete monitoring records.
   */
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
  @Autowired
  private MonitoringDzialanieDtoMapper monitoringDzialanieMapper;

  @Breadcrumbs({
      @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
      @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
      @Breadcrumb(name = "LISTA MONITORINGÓW", url = "/monitoring/lista?osoba={osoba}", dynamic = "osoba"),
      @Breadcrumb(name = "MONITORING") })
  @GetMapping
  public String edytuj(@PathVariable("id") final Monitoring monitoring,
      @RequestParam(value = "osoba", required = false) Osoba osoba,
      @RequestParam(value = "dzialanie", required = false) final MonitoringDzialanie dzialanie,
      final Model model) {

    // osoba is optional here; without it the page uses the monitoring's sprawca, so a request with
    // just the id still gets a person in the model.
    if (osoba == null) {
      osoba = monitoring.getSprawca();
    }

    // All employees from znajdzWszystko are mapped and sorted by getNazwiskoImieFunkcja with
    // AlphanumComparator using Comparators.PL.
    List<PracownikDTO> pracownicyDTO = pracownikDAO.znajdzWszystko().stream().map(pracownikMapper::toPracownikDTO).sorted(
            Comparator.comparing(PracownikDTO::getNazwiskoImieFunkcja, new AlphanumComparator(Comparators.PL))).collect(Collectors.toList());

    MonitoringDTO monitoringDTO = this.monitoringMapper.toMonitoringDTO(monitoring);
    // Only when a dzialanie parameter is given is its DTO attached to the monitoring DTO;
    // otherwise it stays as the mapper produced it.
    if (dzialanie != null) {
      monitoringDTO.setDzialanieDTO(monitoringDzialanieMapper.toMonitoringDzialanieDTO(dzialanie));
    }

    model.addAttribute("osoba", osoba);
    model.addAttribute("monitoringDTO", monitoringDTO);
    model.addAttribute("pracownicyDTO", pracownicyDTO);
    return "monitoring/monitoring";
  }

  /**
   * Deletion is done on a GET; the record is removed before the event is logged, and the required
   * osoba is used for the event text and the redirect.
   */
  @GetMapping("/usun")
  public String usun(@PathVariable("id") final Monitoring monitoring, @RequestParam("osoba") final Osoba osoba, RedirectAttributes redirectAttributes) {
    monitoringDAO.usun(monitoring);

    zdarzenieService.zapisz(Zdarzenie.Obiekt.MONITORING, Zdarzenie.Operacja.USUNIECIE,
        String.format("usunięto monitoring osoby: %s", osoba.getImieNazwisko()));

    redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
    return "redirect:/spring/monitoring/lista?osoba=" + osoba.getId();
  }

  @PostMapping
  public String zapisz(@PathVariable("id") Monitoring monitoring,
      @ModelAttribute("monitoringDTO") final MonitoringDTO monitoringDTO,
      final @RequestParam("osoba") Osoba osoba, final HttpServletRequest request,
      final RedirectAttributes redirectAttributes) {

    try {
      // The form values must be merged into the entity loaded from the path id before aktualizuj,
      // or the update would write the old values.
      this.monitoringMapper.mergeToMonitoring(monitoring, monitoringDTO);
      monitoringDAO.aktualizuj(monitoring);

      // The action for the reminder is chosen from the updated monitoring and the posted DTO, then
      // passed with the request to ustalMonit.
      final MonitoringDzialanie monitoringDzialanie = monitoringService.monitoringDzialanieDoZapisuMonitu(monitoring, monitoringDTO);
      monitoringService.ustalMonit(monitoringDzialanie, request);

      zdarzenieService.zapisz(Zdarzenie.Obiekt.MONITORING, Zdarzenie.Operacja.MODYFIKACJA,
          String.format("monitoring osoby %s", osoba.getImieNazwisko()));
    } catch (Exception e) {
      // The exception is logged with its stack trace and wrapped, so the caller sees an
      // IllegalStateException; steps already done, such as aktualizuj, are not undone here.
      log.error(e,e);
      throw new IllegalStateException(e);
    }

    // The flash message survives the redirect and is reached only when every step above succeeded.
    redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
    return "redirect:/spring/monitoring/lista?osoba=" + osoba.getId();
  }

}
