/*
 * Supports reminders for monitoring actions. It picks which MonitoringDzialanie of a Monitoring a
 * reminder should attach to, then creates a medium-priority Monit around that action's date. It
 * does so only when the session setting allows it and the action has no Monit yet.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.MonitDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.Monitoring;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.MonitoringDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.MonitoringDzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Ustawienie;

@Service
public class MonitoringService {
    @Autowired
    private MonitDAO monitDAO;
    /**
     * The target id comes from the DTO's selected action when it has one. Otherwise the highest id
     * among the monitoring's actions is used: with ids 3, 7 and 5 and nothing selected, the result
     * is 7. The action with that id is then looked up in the monitoring's own list, so an id that
     * is not in that list yields null. With no selection and no actions, the result is null.
     */
    public MonitoringDzialanie monitoringDzialanieDoZapisuMonitu(Monitoring monitoring, MonitoringDTO monitoringDTO) {
        Long _wybraneId ;
        if (monitoringDTO.getDzialanieDTO()!=null && monitoringDTO.getDzialanieDTO().getId()!=null) {
            _wybraneId = monitoringDTO.getDzialanieDTO().getId();
        }
        else
        if (monitoring.getDzialania()!=null && !monitoring.getDzialania().isEmpty()) {
            _wybraneId = monitoring.getDzialania().stream().map(MonitoringDzialanie::getId).max(Long::compareTo).orElse(null);
        }
        else {
            _wybraneId = null;
        }
        if (_wybraneId==null) {
            return null;
        }
        return monitoring.getDzialania().stream().filter(_d -> _wybraneId.equals(_d.getId())).findFirst().orElse(null);
    }
    /**
     * Does nothing when the action already has a Monit, so repeat calls do not create duplicates.
     * The switch is the Ustawienie stored in the HTTP session under the MONIT_MONITORING_DZIALANIE
     * name. If it is absent or false, nothing is saved.
     */
    public void ustalMonit(MonitoringDzialanie monitoringDzialanie, HttpServletRequest request) {
        if (monitoringDzialanie.getMonit()!=null) {
            return;
        }
        Ustawienie _ustawienie = (Ustawienie)request.getSession().getAttribute(Ustawienie.Parametr.MONIT_MONITORING_DZIALANIE.name());
        if (_ustawienie!=null && _ustawienie.getWartoscLogiczna()) {
            Monit _monit = new Monit();
            _monit.setMonitoringDzialanie(monitoringDzialanie);
            // The window runs from one month before to one month after the action date. A day-31
            // date is moved to the last day of a shorter month.
            _monit.setDataOd(monitoringDzialanie.getData().minusMonths(1));
            _monit.setDataDo(monitoringDzialanie.getData().plusMonths(1));
            _monit.setPriorytet(Monit.Priorytet.SREDNI);
            monitDAO.zapisz(_monit);
        }
    }
}
