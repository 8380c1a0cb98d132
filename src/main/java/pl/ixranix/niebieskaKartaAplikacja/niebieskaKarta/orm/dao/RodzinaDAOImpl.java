/*
 * Spring repository for Rodzina that answers the count and the per-person family query with HQL.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Rodzina;

@Repository
public class RodzinaDAOImpl extends GenericDAOImpl<Rodzina, Long> implements RodzinaDAO {

    public RodzinaDAOImpl() {
        super(Rodzina.class);
    }

    @Override
    public Long liczbaRodzin() {
        // count always yields one row, so getSingleResult does not throw NoResultException; an
        // empty table gives 0.
        return getEntityManager().createQuery("select count(r) from Rodzina r", Long.class).getSingleResult();
    }

    @Override
    public List<Rodzina> listaRodzinOsoby(Long idOsoby) {
        // One OsobaRodzina row per person and family, so the join repeats no family.
        return getEntityManager()
                .createQuery("select r from Rodzina r join r.rodzinaOsoby ro where ro.osoba.id = :idOsoby order by r.id", Rodzina.class)
                .setParameter("idOsoby", idOsoby)
                .getResultList();
    }
}
