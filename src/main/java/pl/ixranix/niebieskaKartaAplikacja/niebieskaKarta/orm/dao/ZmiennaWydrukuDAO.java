/*
 * DAO contract for ZmiennaWydruku, keyed by Integer, with only the generic CRUD operations.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.ZmiennaWydruku;

public interface ZmiennaWydrukuDAO extends GenericDAO<ZmiennaWydruku, Integer> {
}
