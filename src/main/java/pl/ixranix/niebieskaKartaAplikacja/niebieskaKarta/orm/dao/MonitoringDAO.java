package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.Monitoring;

public interface MonitoringDAO extends GenericDAO<Monitoring, Long> {

    /**
     * Monitorings of the person using violence, newest start first.
     */
    List<Monitoring> monitoringOsoby(Long idOsoby);
}
