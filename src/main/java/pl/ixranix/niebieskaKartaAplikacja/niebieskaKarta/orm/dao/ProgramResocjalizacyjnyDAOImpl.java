/*
 * Spring repository for ProgramResocjalizacyjny; its one query lists the programmes of a person,
 * sorted by referral date.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.programResocjalizacyjny.ProgramResocjalizacyjny;

@Repository
public class ProgramResocjalizacyjnyDAOImpl extends GenericDAOImpl<ProgramResocjalizacyjny, Long> implements ProgramResocjalizacyjnyDAO {

    public ProgramResocjalizacyjnyDAOImpl() {
        super(ProgramResocjalizacyjny.class);
    }

    @Override
    public List<ProgramResocjalizacyjny> znajdzDlaSprawcy(Osoba osoba) {
        // p.id desc breaks ties between programmes referred on the same day, putting the higher id
        // first; where the referral date is null, its place in the order is up to the database.
        String hql = "from ProgramResocjalizacyjny p where p.osoba = :osoba order by p.dataSkierowaniaDoUdzialu desc, p.id desc";
        return getEntityManager().createQuery(hql, ProgramResocjalizacyjny.class)
                .setParameter("osoba", osoba)
                .getResultList();
    }
}
