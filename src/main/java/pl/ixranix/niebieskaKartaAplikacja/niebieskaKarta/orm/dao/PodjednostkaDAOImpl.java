/*
 * Spring repository for Podjednostka; its full list is sorted by name instead of coming from the
 * generic unordered Criteria query.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.uzytkownik.Podjednostka;

@Repository
public class PodjednostkaDAOImpl extends GenericDAOImpl<Podjednostka, Long> implements PodjednostkaDAO {

    public PodjednostkaDAOImpl() {
        super(Podjednostka.class);
    }

    @Override
    public List<Podjednostka> znajdzWszystko() {
        // Units with equal names have no further sort key, so their order relative to each other
        // is up to the database.
        return getEntityManager().createQuery("from Podjednostka p order by p.nazwa", Podjednostka.class).getResultList();
    }
}
