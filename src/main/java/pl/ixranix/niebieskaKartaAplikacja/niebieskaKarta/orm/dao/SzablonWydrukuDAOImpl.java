/*
 * Implements SzablonWydrukuDAO on the generic JPA base for SzablonWydruku, adding one JPQL lookup
 * by category.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.SzablonWydruku;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.KategoriaSzablonu;

@Repository
public class SzablonWydrukuDAOImpl extends GenericDAOImpl<SzablonWydruku, Long> implements SzablonWydrukuDAO {
	public SzablonWydrukuDAOImpl() {
		super(SzablonWydruku.class);
	}

	@Override
	public List<SzablonWydruku> znajdzPoKategorii(KategoriaSzablonu kategoria) {
		return getEntityManager()
				.createQuery("select s from SzablonWydruku s  where s.kategoria = :kategoria", SzablonWydruku.class)
				.setParameter("kategoria", kategoria)
				.getResultList();
	}
}
