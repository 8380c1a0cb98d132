/*
 * Implements the Osoba lookups on the JPA EntityManager supplied by GenericDAOImpl, adding a
 * single surname query.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomost.orm.dao;

import java.util.List;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.pomost.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.pomost.orm.model.Osoba;

@Repository("pomostOsobaDAO")
public class OsobaDAOImpl extends GenericDAOImpl<Osoba, Integer> implements OsobaDAO {

    public OsobaDAOImpl() {
        super(Osoba.class);
    }

    @Override
    public List<Osoba> znajdzPoNazwisku(String nazwisko) {
        // A JPQL query on the entity named pomost.Osoba that matches the surname exactly; a null
        // argument matches no rows, because = with null is never true.
        String sql = "SELECT osoba FROM pomost.Osoba osoba"
                + " WHERE osoba.nazwisko = :nazwisko "
                ;
        // Binds the value as a named parameter. The query returns an empty list when no person
        // matches.
        return getEntityManager().createQuery(sql, Osoba.class)
                .setParameter("nazwisko", nazwisko)
                .getResultList();
    }


}
