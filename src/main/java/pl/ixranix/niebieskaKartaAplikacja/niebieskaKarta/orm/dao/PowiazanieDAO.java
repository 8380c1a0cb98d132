/*
 * Declares data access for Powiazanie entities, extending the generic operations with a lookup of
 * one link by victim id, Sklad type and linked person id.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Powiazanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Sklad;

public interface PowiazanieDAO extends GenericDAO<Powiazanie, Long>{

	public Powiazanie znajdzPowiazanie(Integer idOfiary, Sklad.Typ typSkladu, Integer idOsobyPowiazanej);
}
