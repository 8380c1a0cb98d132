/*
 * Deletes reminders after detaching them from the objects that hold them, and finds the reminders
 * active on a given day.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.time.LocalDate;
import java.util.List;
import java.util.Optional;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;

@Repository
public class MonitDAOImpl extends GenericDAOImpl<Monit, Long> implements MonitDAO {

    public MonitDAOImpl() {
        super(Monit.class);
    }

    /**
     * The monitored object holds its reminder with cascade ALL; unless it lets go, the flush would
     * persist the removed reminder again and the delete would silently not happen.
     */
    @Override
    public void usun(Monit monit) {
        // remove accepts only managed entities, so a detached reminder is merged first, and its
        // owners are then reached through the managed copy.
        Monit m = getEntityManager().contains(monit) ? monit : getEntityManager().merge(monit);
        // Each owner link that is set is cleared, and null links are skipped, so a reminder with
        // any mix of owners can be removed.
        Optional.ofNullable(m.getDzialanieEtap()).ifPresent(o -> o.setMonit(null));
        Optional.ofNullable(m.getMonitoringDzialanie()).ifPresent(o -> o.setMonit(null));
        Optional.ofNullable(m.getNotatka()).ifPresent(o -> o.setMonit(null));
        Optional.ofNullable(m.getPostepowanieEtap()).ifPresent(o -> o.setMonit(null));
        Optional.ofNullable(m.getSpotkanie()).ifPresent(o -> o.setMonit(null));
        Optional.ofNullable(m.getKorespondencja()).ifPresent(o -> o.setMonit(null));
        getEntityManager().remove(m);
    }

    @Override
    public List<Monit> znajdzAktualne(LocalDate data) {
        // Both bounds are inclusive: a reminder whose dataDo equals the given day is still active
        // on that day.
        String hql = "from Monit m where m.czyWstrzymac = :wstrzymany"
                + " and (m.dataOd is null or m.dataOd <= :data) and (m.dataDo is null or m.dataDo >= :data)"
                + " order by m.dataDo, m.id";
        // Only reminders with czyWstrzymac equal to false match; a null in that column matches
        // neither true nor false and is left out.
        return getEntityManager().createQuery(hql, Monit.class)
                .setParameter("wstrzymany", false)
                .setParameter("data", data)
                .getResultList();
    }
}
