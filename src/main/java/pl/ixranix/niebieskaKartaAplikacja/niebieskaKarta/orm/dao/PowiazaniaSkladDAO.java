/*
 * Declares data access for Sklad entities, adding to the generic operations a lookup of every
 * Sklad tied to one given person.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Sklad;

public interface PowiazaniaSkladDAO extends GenericDAO<Sklad, Long>{
	
	public List<Sklad> findByOsoba(Osoba osoba);
}
