/*
 * Implements the person-based Sklad lookup as a JPQL query run through the inherited entity
 * manager. The constructor passes Sklad.class to the generic base so that the shared operations
 * target that entity.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Sklad;

@Repository
public class PowiazaniaSkladDAOImpl extends GenericDAOImpl<Sklad, Long> implements PowiazaniaSkladDAO {

	public PowiazaniaSkladDAOImpl() {
		super(Sklad.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Sklad> findByOsoba(Osoba osoba){
		// The parameter is compared as an entity, so the provider binds the person's id. When
		// nothing matches, the result is an empty list, not null.
		return getEntityManager()
				.createQuery("select ps from PowiazanieSklad ps where ps.osobaSklad = :osoba ")
				.setParameter("osoba", osoba)
				.getResultList();
	}
	
}
