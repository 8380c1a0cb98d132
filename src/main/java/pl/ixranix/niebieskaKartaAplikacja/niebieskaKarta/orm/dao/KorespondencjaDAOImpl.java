/*
 * Loads correspondence through the generic DAO base and implements the per-person lookup with an
 * HQL query on the osoba link.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.korespondencja.Korespondencja;

@Repository
public class KorespondencjaDAOImpl extends GenericDAOImpl<Korespondencja, Long> implements KorespondencjaDAO {

    public KorespondencjaDAOImpl() {
        super(Korespondencja.class);
    }

    @Override
    public List<Korespondencja> znajdzPoOsobie(Long idOsoby) {
        // Descending id is the tie-breaker, giving items of the same date a fixed order; a person
        // without correspondence gets an empty list.
        return getEntityManager()
                .createQuery("from Korespondencja k where k.osoba.id = :idOsoby order by k.data desc, k.id desc", Korespondencja.class)
                .setParameter("idOsoby", idOsoby)
                .getResultList();
    }
}
