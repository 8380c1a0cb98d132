/*
 * Declares the generic Long-keyed operations for SzablonWydruku, plus one lookup that returns
 * every SzablonWydruku whose category equals a given KategoriaSzablonu.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.SzablonWydruku;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.KategoriaSzablonu;

public interface SzablonWydrukuDAO extends GenericDAO<SzablonWydruku, Long> {
	List<SzablonWydruku> znajdzPoKategorii(KategoriaSzablonu kategoria);
}
