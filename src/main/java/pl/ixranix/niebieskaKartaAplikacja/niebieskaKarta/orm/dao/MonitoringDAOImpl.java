/*
 * Loads monitorings through the generic DAO base and lists the monitorings of one person, matched
 * as sprawca.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.Monitoring;

@Repository
public class MonitoringDAOImpl extends GenericDAOImpl<Monitoring, Long> implements MonitoringDAO {

    public MonitoringDAOImpl() {
        super(Monitoring.class);
    }

    @Override
    public List<Monitoring> monitoringOsoby(Long idOsoby) {
        // Descending start date and then id puts the latest monitoring first and fixes the order
        // for equal dates; no matches gives an empty list.
        return getEntityManager()
                .createQuery("from Monitoring m where m.sprawca.id = :idOsoby order by m.dataRozpoczecia desc, m.id desc", Monitoring.class)
                .setParameter("idOsoby", idOsoby)
                .getResultList();
    }
}
