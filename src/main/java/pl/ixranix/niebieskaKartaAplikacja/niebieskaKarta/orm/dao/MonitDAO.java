package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.time.LocalDate;
import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;

public interface MonitDAO extends GenericDAO<Monit, Long> {

    /**
     * Reminders not suspended whose window [dataOd, dataDo] holds the given day (a missing bound is
     * open), soonest deadline first.
     */
    List<Monit> znajdzAktualne(LocalDate data);
}
