/*
 * Reads and deletes logged events (Zdarzenie) through the entity manager inherited from
 * GenericDAOImpl. znajdz builds a JPA Criteria query that applies only the filters whose arguments
 * are non-null, sorts by event date ascending and caps the number of rows. usunDlaPracownika
 * removes every event of one employee with a single bulk JPQL delete.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import com.google.common.collect.Iterables;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie_;

/**
 * Registered under the explicit bean name "zdarzenieDAO".
 */
@Repository("zdarzenieDAO")
public class ZdarzenieDAOImpl extends GenericDAOImpl<Zdarzenie, Long> implements ZdarzenieDAO{

	public ZdarzenieDAOImpl() {
		super(Zdarzenie.class);
	}

	@Override
	public List<Zdarzenie> znajdz(LocalDateTime dataOd, LocalDateTime dataDo, Pracownik pracownik, Zdarzenie.Obiekt obiekt, Zdarzenie.Operacja operacja, int limit) {
		CriteriaBuilder builder = getEntityManager().getCriteriaBuilder();
		CriteriaQuery<Zdarzenie> criteria = builder.createQuery(Zdarzenie.class);
		Root<Zdarzenie> zdarzenie = criteria.from(Zdarzenie.class);
		Collection<Predicate> predicates = new ArrayList<>();
		if(dataOd != null) {
			predicates.add(builder.greaterThanOrEqualTo(zdarzenie.get(Zdarzenie_.data), dataOd));
		}
		if(dataDo != null) {
			predicates.add(builder.lessThanOrEqualTo(zdarzenie.get(Zdarzenie_.data), dataDo));
		}
		if(pracownik != null) {
			predicates.add(builder.equal(zdarzenie.get(Zdarzenie_.pracownik), pracownik));
		}
		if(obiekt != null) {
			predicates.add(builder.equal(zdarzenie.get(Zdarzenie_.obiekt), obiekt));
		}
		if(operacja != null) {
			predicates.add(builder.equal(zdarzenie.get(Zdarzenie_.operacja), operacja));
		}
		criteria.select(zdarzenie)
				.where(Iterables.toArray(predicates, Predicate.class));
		// The sort is applied before the row cap, so the cap keeps the earliest matching events
		// rather than an arbitrary subset.
		criteria.orderBy(builder.asc(zdarzenie.get(Zdarzenie_.data)));
		TypedQuery<Zdarzenie> query = getEntityManager().createQuery(criteria);
		// JPA rejects a negative limit with IllegalArgumentException.
		query.setMaxResults(limit);
		return query.getResultList();
	}

	@Override
	public void usunDlaPracownika(Pracownik usuwanyPracownik) {
		// This bulk delete skips the persistence context, so Zdarzenie instances already loaded in
		// this entity manager stay in memory. Like any JPA executeUpdate, it needs an active
		// transaction.
		getEntityManager().createQuery("delete from Zdarzenie where pracownik = :usuwanyPracownik")
						  .setParameter("usuwanyPracownik", usuwanyPracownik)
						  .executeUpdate();
	}	
}
