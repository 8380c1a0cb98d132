/*
 * Implements ZespolDAO with JPQL queries that filter Zespol on fixed typ codes, and inherits the
 * generic CRUD for Zespol.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;

@Repository
public class ZespolDAOImpl extends GenericDAOImpl<Zespol, Long> implements ZespolDAO {

    public ZespolDAOImpl() {
        super(Zespol.class);
    }

    @Override
    public List<Zespol> zespolyInterdyscyplinarne() {
        // Returns only rows whose typ is 'ZI'. No ORDER BY is given, so the database decides the
        // order, and an empty list comes back when nothing matches.
        return getEntityManager().createQuery("from Zespol z where z.typ = 'ZI'", Zespol.class).getResultList();
    }

	@Override
	public List<Zespol> grupyPomocowe() {
		// Returns teams of type 'GR' or 'GDP' together in one unsorted list.
		return getEntityManager().createQuery("from Zespol z where z.typ = 'GR' or z.typ = 'GDP'", Zespol.class).getResultList();
	}
	
}
