/*
 * Shows the monitoring records of one person. lista puts the person and the mapped records into
 * the model for the monitoring/lista view. The helper fetches the person's records by id through
 * MonitoringDAO and converts each to a MonitoringDTO.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.monitoring;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.MonitoringDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.MonitoringDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.MonitoringDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;

@Controller
@RequestMapping("/monitoring/lista")
public class ListaMonitoringowController {

  @Autowired
  private MonitoringDAO monitoringDAO;
  @Autowired
  private MonitoringDtoMapper monitoringMapper;


  /**
   * The osoba parameter is required, so Spring rejects a request without it before any list is
   * built.
   */
  @Breadcrumbs({
      @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
      @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
      @Breadcrumb(name = "LISTA MONITORINGÓW") })
  @GetMapping
  public String lista(@RequestParam("osoba") final Osoba osoba, final Model model) {
    model.addAttribute("osoba", osoba);
    model.addAttribute("monitoringi", listaMonitoingow(osoba));
    return "monitoring/lista";
  }

  /**
   * Keeps the order the DAO returns; when the person has no records the view gets an empty list.
   */
  private List<MonitoringDTO> listaMonitoingow(Osoba osoba) {
    return monitoringDAO.monitoringOsoby(osoba.getId()).stream().map(d -> monitoringMapper.toMonitoringDTO(d)).collect(Collectors.toList());
  }
}
