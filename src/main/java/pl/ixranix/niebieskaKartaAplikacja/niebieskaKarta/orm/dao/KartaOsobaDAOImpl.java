/*
 * Implements both KartaOsoba queries as JPQL run through the entity manager from GenericDAOImpl.
 * Each query filters on the id of the card the link belongs to.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaOsoba;

@Repository
public class KartaOsobaDAOImpl extends GenericDAOImpl<KartaOsoba, Long> implements KartaOsobaDAO {

    public KartaOsobaDAOImpl() {
        super(KartaOsoba.class);
    }

    @Override
    public List<KartaOsoba> osobyPrzypisaneDoKarty(Long idKarty) {

        // The join fetch loads the linked osoba in the same query, so reading it from each
        // returned row needs no further lookup.
        return getEntityManager().createQuery("from KartaOsoba k join fetch k.osoba o where k.karta.id = :idKarty", KartaOsoba.class)
                .setParameter("idKarty", idKarty).getResultList();
    }

    @Override
    public void usunDlaKarty(Long idKarty) {

        // A JPQL bulk delete runs straight against the database, so KartaOsoba instances already
        // loaded in the persistence context are not updated by it.
        getEntityManager().createQuery("delete from KartaOsoba where karta.id = :idKarty")
                .setParameter("idKarty", idKarty).executeUpdate();
    }
}
