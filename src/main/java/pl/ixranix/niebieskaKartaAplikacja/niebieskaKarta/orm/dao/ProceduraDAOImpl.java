package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;

/**
 * Procedura data access; every query here returns a list, empty when nothing matches.
 */
@Repository
public class ProceduraDAOImpl extends GenericDAOImpl<Procedura, Long> implements ProceduraDAO {

    public ProceduraDAOImpl() {
        super(Procedura.class);
    }

    @Override
    public List<Procedura> znajdz(@NotNull Osoba osoba) {
        // Matches procedures where the given person is pokrzywdzona; the order of results is
        // unspecified.
        return getEntityManager()
                .createQuery("from Procedura where pokrzywdzona = :osoba", Procedura.class)
                .setParameter("osoba", osoba)
                .getResultList();
    }

    @Override
    public List<Procedura> toczone() {
        // A null dataZakonczenia marks a procedure still running; zakonczone takes the complement,
        // so together they cover every row.
        String hql = "SELECT procedura FROM Procedura procedura WHERE procedura.dataZakonczenia IS NULL ";
        return getEntityManager().createQuery(hql, Procedura.class).getResultList();
    }

    @Override
    public List<Procedura> zakonczone() {
        String hql = "SELECT procedura FROM Procedura procedura WHERE procedura.dataZakonczenia IS NOT NULL ";
        return getEntityManager().createQuery(hql, Procedura.class).getResultList();
    }

    @Override
    public List<Procedura> bezKoordynatora() {
        String hql = "SELECT procedura FROM Procedura procedura WHERE procedura.koordynator IS NULL ";
        return getEntityManager().createQuery(hql, Procedura.class).getResultList();
    }

    @Override
    public List<Procedura> najnowszeNieZakończoneDesc(Osoba osoba) {
        // Newest start first; with a null osoba the equality matches no rows and the list is
        // empty.
        String hql = "SELECT procedura FROM Procedura procedura WHERE procedura.dataZakonczenia IS NULL AND procedura.pokrzywdzona = :osoba ORDER BY procedura.dataRozpoczecia DESC ";
        return getEntityManager().createQuery(hql, Procedura.class).setParameter("osoba", osoba).getResultList();
    }

}
