/*
 * Serves a person's monitoring list page. The path id is bound to an Osoba, that person's id is
 * used to load their Monitoring records from the DAO, and the person and records go into the model
 * for the monitoring/lista view.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.monitoring;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.MonitoringDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.Monitoring;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;

@RequestMapping("/monitoring/osoba/{osobaId}")
@Controller
public class ListaMonitoringController {

    @Autowired
    private MonitoringDAO monitoringDAO;

    /**
     * Together with the class mapping this answers GET /monitoring/osoba/{osobaId}/lista. Because
     * the parameter is typed Osoba, a converter must turn the path value into the entity.
     */
    @GetMapping("/lista")
    public String lista(@PathVariable("osobaId") Osoba osoba, Model model) {
        List<Monitoring> monitoringi = monitoringDAO.monitoringOsoby(osoba.getId());
        model.addAttribute("osoba", osoba);
        model.addAttribute("monitoringi", monitoringi);

        return "monitoring/lista";
    }
}
