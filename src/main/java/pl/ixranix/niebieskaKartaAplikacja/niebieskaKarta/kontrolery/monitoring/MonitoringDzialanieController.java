/*
 * Handles the actions of one monitoring record, with the {id} path segment bound to a Monitoring.
 * usun removes an action from the monitoring's collection, writes the monitoring back with
 * aktualizuj, logs a modification event and redirects to the person's monitoring list. ustaw
 * returns one of the monitoring's actions as a DTO in the response body.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.monitoring;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.MonitoringDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.MonitoringDzialanieDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.Monitoring;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.MonitoringDzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.MonitoringDzialanieDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;

@Controller
@RequestMapping("/monitoring/{id}/dzialania")
public class MonitoringDzialanieController {

  @Autowired
  private MonitoringDAO monitoringDAO;
  @Autowired
  private ZdarzenieService zdarzenieService;
  @Autowired
  private MonitoringDzialanieDtoMapper monitoringDzialanieMapper;

  @GetMapping("/{dzialanieId}/usun")
  public String usun(@PathVariable("id") final Monitoring monitoring, @PathVariable("dzialanieId") final MonitoringDzialanie dzialanie,
      @RequestParam("osoba") final Osoba osoba, RedirectAttributes redirectAttributes) {
    // Removal goes through the parent's collection and is saved by updating the monitoring; if the
    // action is not in the collection nothing changes, yet the event is still logged and success
    // shown.
    monitoring.getDzialania().remove(dzialanie);
    monitoringDAO.aktualizuj(monitoring);

    zdarzenieService.zapisz(Zdarzenie.Obiekt.MONITORING_DZIALANIE, Zdarzenie.Operacja.MODYFIKACJA,
        String.format("usunięto działanie dotyczące monitoringu osoby: %s", osoba.getImieNazwisko()));

    redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
    return "redirect:/spring/monitoring/lista?osoba=" + osoba.getId();
  }

  @GetMapping("/ustaw")
  @ResponseBody
  public MonitoringDzialanieDTO ustaw(@PathVariable("id") final Monitoring monitoring, @RequestParam(value = "dzialanieId", required = false)
  final Long dzialanieId) {
    // Searches only this monitoring's actions: with ids 3 and 5, dzialanieId=5 returns action 5,
    // while an absent or unknown id, such as 7, maps a new empty MonitoringDzialanie instead.
    final MonitoringDzialanie dzialanie = monitoring.getDzialania().stream().filter(d -> d.getId().equals(dzialanieId)).findFirst()
        .orElse(new MonitoringDzialanie());

    return monitoringDzialanieMapper.toMonitoringDzialanieDTO(dzialanie);
  }
}
