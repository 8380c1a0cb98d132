/*
 * Loads notes through the generic DAO base and lists the notes linked to one person through their
 * osoba field.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.notatka.Notatka;

@Repository
public class NotatkaDAOImpl extends GenericDAOImpl<Notatka, Long> implements NotatkaDAO {

    public NotatkaDAOImpl() {
        super(Notatka.class);
    }

    @Override
    public List<Notatka> notatkiDotyczaceOsoby(Long idOsoby) {
        // Newest date comes first, and a higher id comes first among notes of the same date; a
        // person without notes gets an empty list.
        return getEntityManager()
                .createQuery("from Notatka n where n.osoba.id = :idOsoby order by n.data desc, n.id desc", Notatka.class)
                .setParameter("idOsoby", idOsoby)
                .getResultList();
    }
}
