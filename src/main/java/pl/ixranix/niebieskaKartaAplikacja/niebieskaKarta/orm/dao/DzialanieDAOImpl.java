/*
 * Finds Dzialanie actions in two ways: a Criteria API search where each set FiltrDzialan field
 * adds one ANDed predicate, and an HQL query for the actions one employee takes part in,
 * optionally limited to a stage date range. The criteria search joins stages, procedure, cards and
 * assigned persons, so it asks for distinct rows; the employee query lists the newest id first.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import com.google.common.collect.Iterables;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.ListJoin;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.SetJoin;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura_;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.Dzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.Dzialanie_;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaOsoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaOsoba_;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta_;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrDzialan;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypOsoby;

@Repository
public class DzialanieDAOImpl extends GenericDAOImpl<Dzialanie, Long> implements DzialanieDAO {

    public DzialanieDAOImpl(){
        super(Dzialanie.class);
    }

	@Override
	public List<Dzialanie> znajdzPoFiltrze(FiltrDzialan filtrDzialan) {
		CriteriaBuilder criteriaBuilder = getEntityManager().getCriteriaBuilder();

		CriteriaQuery<Dzialanie> criteriaQuery = criteriaBuilder.createQuery(Dzialanie.class);

		Root<Dzialanie> dzialanie = criteriaQuery.from(Dzialanie.class);

		// A null filter yields no predicates and no joins, so the query returns every action.
		Collection<Predicate> predykaty = buildPredicates(filtrDzialan, criteriaBuilder, dzialanie);

		// distinct(true) collapses the duplicates the joins produce; e.g. an action with three
		// stages would otherwise come back three times.
		criteriaQuery.select(dzialanie).where(Iterables.toArray(predykaty, Predicate.class)).distinct(true);

		return getEntityManager().createQuery(criteriaQuery).getResultList();
	}

	private Collection<Predicate> buildPredicates(FiltrDzialan filtr, CriteriaBuilder criteriaBuilder, Root<Dzialanie> dzialanie) {
		Collection<Predicate> predicates = new ArrayList<>();

		if (filtr == null) {
			return predicates;
		}

		// Inner joins on stages, procedure and cards: once any filter is given, actions lacking
		// any of these drop out, even if no criterion uses them.
		SetJoin join = dzialanie.join(Dzialanie_.etapy);

		Join<Dzialanie, Procedura> procedura = dzialanie.join(Dzialanie_.procedura);
		ListJoin<Procedura, Karta> karty = procedura.join(Procedura_.karty);
		// Left join, so cards with no assigned persons stay in unless the victim criterion is
		// used.
		SetJoin<Karta, KartaOsoba> przypisaneOsoby = karty.join(Karta_.osobyPrzypisane, JoinType.LEFT);

		if (filtr.getPracownik() != null) {
			predicates.add(criteriaBuilder.equal(dzialanie.join(Dzialanie_.pracownicyId), filtr.getPracownik().getId()));
		}

		if (filtr.getOfiara() != null) {
			// Both conditions test the same assigned-person row, so the person must be on a card
			// as a victim, not merely listed there in another role.
			Predicate ofiary = criteriaBuilder.and(
				criteriaBuilder.equal(przypisaneOsoby.get(KartaOsoba_.osoba), filtr.getOfiara()),
				criteriaBuilder.equal(przypisaneOsoby.get(KartaOsoba_.typ), TypOsoby.OFIARA));

			predicates.add(ofiary);
		}

		// Date bounds are inclusive and apply to the same stage row, so with both bounds one
		// single stage must fall inside the range.
		if (filtr.getDataDzialaniaOd() != null) {
			predicates.add(criteriaBuilder.greaterThanOrEqualTo(join.get("data"), filtr.getDataDzialaniaOd()));
		}

		if (filtr.getDataDzialaniaDo() != null) {
			predicates.add(criteriaBuilder.lessThanOrEqualTo(join.get("data"), filtr.getDataDzialaniaDo()));
		}

		// Status is checked on that same stage row, so one stage must match status and dates
		// together; status and statusy may both be set and are then both required.
		if (filtr.getStatus() != null) {
			predicates.add(criteriaBuilder.equal(join.get("status"), filtr.getStatus()));
		}

		// An empty list is skipped, so it never produces an empty IN clause; the typy list below
		// is handled the same way.
		if (filtr.getStatusy() != null && !filtr.getStatusy().isEmpty()) {
			predicates.add(join.get("status").in(filtr.getStatusy()));
		}

		if (filtr.getTyp() != null) {
			predicates.add(criteriaBuilder.equal(dzialanie.get(Dzialanie_.typ), filtr.getTyp()));
		}

		if (filtr.getTypy() != null && !filtr.getTypy().isEmpty()) {
			predicates.add(dzialanie.get(Dzialanie_.typ).in(filtr.getTypy()));
		}

		if (filtr.getCzyMonitowac() != null) {
			predicates.add(criteriaBuilder.equal(dzialanie.get(Dzialanie_.czyMonitowac), filtr.getCzyMonitowac()));
		}

		// szablonWydruku is the template the list is printed with (WydrukListyDzialanOsobyController), not a criterion.

		return predicates;
	}

	@Override
	public List<Dzialanie> znajdzDlaPracownika(Long idPracownika) {
		// Both bounds null means no date condition at all.
		return znajdzDlaPracownikaFiltr(idPracownika, null, null);
	}

	@Override
	public List<Dzialanie> znajdzDlaPracownikaFiltr(Long idPracownika, LocalDate dataOd, LocalDate dataDo) {
		// pracownicyId is a set, so the join gives each action once. Without dates actions with no
		// stage are listed too.
		String hql = "select d from Dzialanie d join d.pracownicyId p where p = :idPracownika";
		// The date test is an EXISTS subquery, so one qualifying stage is enough and the action is
		// not repeated for each stage; e.g. only dataOd gives " and e.data >= :dataOd".
		if (dataOd != null || dataDo != null) {
			hql += " and exists (select e from DzialanieEtap e where e.dzialanie = d"
					+ (dataOd != null ? " and e.data >= :dataOd" : "") + (dataDo != null ? " and e.data <= :dataDo" : "") + ")";
		}
		TypedQuery<Dzialanie> query = getEntityManager().createQuery(hql + " order by d.id desc", Dzialanie.class)
				.setParameter("idPracownika", idPracownika);
		// Each parameter is bound only when its placeholder was added, because JPA rejects a
		// parameter name that the query does not contain.
		if (dataOd != null) {
			query.setParameter("dataOd", dataOd);
		}
		if (dataDo != null) {
			query.setParameter("dataDo", dataDo);
		}
		return query.getResultList();
	}
}
