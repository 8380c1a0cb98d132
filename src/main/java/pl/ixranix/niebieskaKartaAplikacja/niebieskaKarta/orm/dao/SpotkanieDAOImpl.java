/*
 * Stores and searches Spotkanie entities through JPA on the generic Long-keyed base. Each update
 * method loads the stored meeting by the argument's id, copies one group of fields or links onto
 * that managed copy and merges it, so everything outside that group stays as stored.
 * znajdzPoFiltrze ANDs the predicates that buildPredicates derives from a FiltrSpotkan. The
 * employee lookups build HQL whose date clauses exist only for non-null bounds.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import com.google.common.collect.Iterables;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.ListJoin;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.SetJoin;
import javax.validation.constraints.NotNull;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik_;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba_;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura_;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.Dzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaOsoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaOsoba_;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta_;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrSpotkan;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.ProtokolSpotkania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie_;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypOsoby;

@Repository
public class SpotkanieDAOImpl extends GenericDAOImpl<Spotkanie, Long> implements SpotkanieDAO {
    public SpotkanieDAOImpl() {
        super(Spotkanie.class);
    }

	@Override
	public void updateDane(@NotNull Spotkanie spotkanie) {
		EntityManager entityManager = getEntityManager();
		Spotkanie _spotkanie = entityManager.find(Spotkanie.class, spotkanie.getId());
		_spotkanie.setDataPlanowana(spotkanie.getDataPlanowana());
		_spotkanie.setDataSpotkania(spotkanie.getDataSpotkania());
		_spotkanie.setGodzinaPlanowana(spotkanie.getGodzinaPlanowana());
		_spotkanie.setTyp(spotkanie.getTyp());
		_spotkanie.setTypZespolu(spotkanie.getTypZespolu());
		_spotkanie.setDiagnozaSytuacji(spotkanie.getDiagnozaSytuacji());
		_spotkanie.setStatus(spotkanie.getStatus());
		_spotkanie.setSzablonWydruku(spotkanie.getSzablonWydruku());
		_spotkanie.setUwagi(spotkanie.getUwagi());
		_spotkanie.setZespol(spotkanie.getZespol());
		_spotkanie.setCzyMonitowac(spotkanie.isCzyMonitowac());
		entityManager.merge(_spotkanie);
	}

	@Override
	public void updateDzialania(@NotNull Spotkanie spotkanie, @NotNull Dzialanie dzialanie) {
		EntityManager entityManager = getEntityManager();
		Spotkanie _spotkanie = entityManager.find(Spotkanie.class, spotkanie.getId());
		dzialanie.setSpotkanie(_spotkanie);
		_spotkanie.getDzialania().add(dzialanie);
		entityManager.merge(_spotkanie);
	}

	@Override
	public void updatePracownicy(@NotNull Spotkanie spotkanie) {
		EntityManager entityManager = getEntityManager();
		Spotkanie _spotkanie = entityManager.find(Spotkanie.class, spotkanie.getId());
		_spotkanie.setPracownicy(spotkanie.getPracownicy());
		entityManager.merge(_spotkanie);
	}

	@Override
	public void updateGoscie(@NotNull Spotkanie spotkanie) {
		EntityManager entityManager = getEntityManager();
		Spotkanie _spotkanie = entityManager.find(Spotkanie.class, spotkanie.getId());
		_spotkanie.setGoscie(spotkanie.getGoscie());
		entityManager.merge(_spotkanie);
	}

	@Override
	public void updateProtokolSpotkania(@NotNull Spotkanie spotkanie, @NotNull ProtokolSpotkania protokolSpotkania) {
		EntityManager entityManager = getEntityManager();
		Spotkanie _spotkanie = entityManager.find(Spotkanie.class, spotkanie.getId());
		protokolSpotkania.setSpotkanie(_spotkanie);
		_spotkanie.setProtokolSpotkania(protokolSpotkania);
		entityManager.merge(_spotkanie);
	}

	@Override
	public void updateSprawy(@NotNull Spotkanie spotkanie) {
		EntityManager entityManager = getEntityManager();
		Spotkanie _spotkanie = entityManager.find(Spotkanie.class, spotkanie.getId());
		_spotkanie.setSprawy(spotkanie.getSprawy());
		entityManager.merge(_spotkanie);
	}

	@Override
	public List<Spotkanie> znajdzPoFiltrze(FiltrSpotkan filtrSpotkan) {
		final CriteriaBuilder criteriaBuilder = getEntityManager().getCriteriaBuilder();
		final CriteriaQuery<Spotkanie> criteriaQuery = criteriaBuilder.createQuery(Spotkanie.class);
		final Root<Spotkanie> spotkanie = criteriaQuery.from(Spotkanie.class);

		final Collection<Predicate> predykaty = buildPredicates(filtrSpotkan, criteriaBuilder, spotkanie);

		// Collection joins yield one row per matched member, so without distinct a meeting linked
		// to two matching cases would be returned twice.
		criteriaQuery.select(spotkanie).where(Iterables.toArray(predykaty, Predicate.class)).distinct(true);

		return getEntityManager().createQuery(criteriaQuery).getResultList();
	}

	private Collection<Predicate> buildPredicates(FiltrSpotkan filtr, CriteriaBuilder criteriaBuilder, Root<Spotkanie> spotkanie) {
		final Collection<Predicate> predicates = new ArrayList<>();

		if (filtr == null)
			return predicates;

		// One path through sprawy to karty is shared by the victim and perpetrator joins, so when
		// both are set they must be on the same Karta. These are inner joins, so they drop
		// meetings without cases, and the path is built only when a person filter needs it.
		ListJoin<Procedura, Karta> karty = filtr.getOfiara() != null || filtr.getSprawca() != null
				? spotkanie.join(Spotkanie_.sprawy).join(Procedura_.karty) : null;

		if (filtr.getPracownik() != null) {
			SetJoin<Spotkanie, Pracownik> pracownicy = spotkanie.join(Spotkanie_.pracownicy);
			predicates.add(criteriaBuilder.equal(pracownicy.get(Pracownik_.id), filtr.getPracownik().getId()));
		}

		if (filtr.getOfiara() != null) {
			// Each role gets its own osobyPrzypisane join, because a single join would need one
			// KartaOsoba row to carry both types at once, which never matches. The equality
			// conditions still need a matching row despite the LEFT join.
			SetJoin<Karta, KartaOsoba> przypisaneOsoby = karty.join(Karta_.osobyPrzypisane, JoinType.LEFT);
			// Person and role are checked on the same row, so someone listed on the card only as
			// perpetrator fails the victim filter.
			Predicate ofiary = criteriaBuilder.and(
					criteriaBuilder.equal(przypisaneOsoby.get(KartaOsoba_.osoba), filtr.getOfiara()),
					criteriaBuilder.equal(przypisaneOsoby.get(KartaOsoba_.typ), TypOsoby.OFIARA));
			predicates.add(ofiary);
		}

		if (filtr.getSprawca() != null) {
			SetJoin<Karta, KartaOsoba> przypisaneOsoby = karty.join(Karta_.osobyPrzypisane, JoinType.LEFT);
			Predicate sprawcy = criteriaBuilder.and(
					criteriaBuilder.equal(przypisaneOsoby.get(KartaOsoba_.osoba), filtr.getSprawca()),
					criteriaBuilder.equal(przypisaneOsoby.get(KartaOsoba_.typ), TypOsoby.SPRAWCA));
			predicates.add(sprawcy);
		}

		if (filtr.getGosc() != null) {
			SetJoin<Spotkanie, Osoba> goscie = spotkanie.join(Spotkanie_.goscie);
			predicates.add(criteriaBuilder.equal(goscie.get(Osoba_.id), filtr.getGosc().getId()));
		}

		// Bounds are inclusive, and a null date fails any bound set on it because an SQL
		// comparison with null is not true. Planned and actual date ranges apply independently.
		if (filtr.getDataPlanowanaOd() != null) {
			predicates.add(criteriaBuilder.greaterThanOrEqualTo(spotkanie.get(Spotkanie_.dataPlanowana), filtr.getDataPlanowanaOd()));
		}

		if (filtr.getDataPlanowanaDo() != null) {
			predicates.add(criteriaBuilder.lessThanOrEqualTo(spotkanie.get(Spotkanie_.dataPlanowana), filtr.getDataPlanowanaDo()));
		}

		if (filtr.getDataSpotkaniaOd() != null) {
			predicates.add(criteriaBuilder.greaterThanOrEqualTo(spotkanie.get(Spotkanie_.dataSpotkania), filtr.getDataSpotkaniaOd()));
		}

		if (filtr.getDataSpotkaniaDo() != null) {
			predicates.add(criteriaBuilder.lessThanOrEqualTo(spotkanie.get(Spotkanie_.dataSpotkania), filtr.getDataSpotkaniaDo()));
		}

		if (filtr.getStatus() != null) {
			predicates.add(criteriaBuilder.equal(spotkanie.get(Spotkanie_.status), filtr.getStatus()));
		}

		if (filtr.getTyp() != null) {
			predicates.add(criteriaBuilder.equal(spotkanie.get(Spotkanie_.typ), filtr.getTyp()));
		}

		if (filtr.getTypZespolu() != null) {
			predicates.add(criteriaBuilder.equal(spotkanie.get(Spotkanie_.typZespolu), filtr.getTypZespolu()));
		}
		
		// An empty list adds no restriction. When status is also set, both apply, so that status
		// must also be in the list.
		if (filtr.getStatusy() != null && !filtr.getStatusy().isEmpty()) {
			predicates.add(spotkanie.get(Spotkanie_.status).in(filtr.getStatusy()));
		}
		
		return predicates;
	}

	@Override
	public List<Spotkanie> znajdzPoPracowniku(Pracownik pracownik) {
		return znajdzPoPracownikuFiltr(pracownik, null, null);
	}

	@Override
	public List<Spotkanie> znajdzPoPracownikuFiltr(Pracownik pracownik, LocalDate dataOd, LocalDate dataDo) {
		// The actual date wins over the planned one. Bounds and ordering use the same expression,
		// so a meeting held later than planned is filtered and sorted by the day it took place.
		String data = "coalesce(s.dataSpotkania, s.dataPlanowana)";
		// s.id desc orders meetings that share an effective date, which keeps the result order
		// repeatable.
		String hql = "select s from Spotkanie s join s.pracownicy p where p = :pracownik"
				+ (dataOd != null ? " and " + data + " >= :dataOd" : "") + (dataDo != null ? " and " + data + " <= :dataDo" : "")
				+ " order by " + data + " desc, s.id desc";
		TypedQuery<Spotkanie> query = getEntityManager().createQuery(hql, Spotkanie.class).setParameter("pracownik", pracownik);
		// Each parameter is bound only if its clause was appended, since JPA rejects a parameter
		// name the query lacks.
		if (dataOd != null) {
			query.setParameter("dataOd", dataOd);
		}
		if (dataDo != null) {
			query.setParameter("dataDo", dataDo);
		}
		return query.getResultList();
	}
}
