/*
 * Reads Ustawienie rows through JPQL on the generic Integer-keyed base, either all of them sorted
 * by nrPorzadkowy or the one matching a Parametr.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Ustawienie;

@Repository
public class UstawienieDAOImpl extends GenericDAOImpl<Ustawienie, Integer> implements UstawienieDAO {
	public UstawienieDAOImpl() {
		super(Ustawienie.class);
	}

	@Override
	public List<Ustawienie> pobierzPosortowane() {
		return getEntityManager()
				.createQuery("from Ustawienie u order by u.nrPorzadkowy", Ustawienie.class)
				.getResultList();
	}

	@Override
	public Ustawienie pobierzWgParametru(Ustawienie.Parametr parametr) {
		return getEntityManager()
				.createQuery("from Ustawienie u where u.parametr = :parametr", Ustawienie.class)
				.setParameter("parametr", parametr)
				.getSingleResult();
	}
}
