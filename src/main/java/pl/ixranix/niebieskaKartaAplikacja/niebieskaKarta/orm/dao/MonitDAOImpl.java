package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.time.LocalDate;
import java.util.List;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;

@Repository
public class MonitDAOImpl extends GenericDAOImpl<Monit, Long> implements MonitDAO {

    public MonitDAOImpl() {
        super(Monit.class);
    }

    @Override
    public List<Monit> znajdzAktualne(LocalDate data) {
        String hql = "from Monit m where m.czyWstrzymac = :wstrzymany"
                + " and (m.dataOd is null or m.dataOd <= :data) and (m.dataDo is null or m.dataDo >= :data)"
                + " order by m.dataDo, m.id";
        return getEntityManager().createQuery(hql, Monit.class)
                .setParameter("wstrzymany", false)
                .setParameter("data", data)
                .getResultList();
    }
}
