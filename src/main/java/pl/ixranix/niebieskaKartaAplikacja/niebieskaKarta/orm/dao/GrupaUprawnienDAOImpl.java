/*
 * Stores permission groups through the generic DAO base and replaces znajdzWszystko so that the
 * groups come back sorted by name.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.uprawnienia.GrupaUprawnien;

@Repository
public class GrupaUprawnienDAOImpl extends GenericDAOImpl<GrupaUprawnien, Long> implements GrupaUprawnienDAO {

    public GrupaUprawnienDAOImpl() {
        super(GrupaUprawnien.class);
    }

    @Override
    public List<GrupaUprawnien> znajdzWszystko() {
        // Ordering by nazwa gives the list alphabetical order; groups that share a name come in no
        // fixed order.
        return getEntityManager().createQuery("from GrupaUprawnien g order by g.nazwa", GrupaUprawnien.class).getResultList();
    }
}
