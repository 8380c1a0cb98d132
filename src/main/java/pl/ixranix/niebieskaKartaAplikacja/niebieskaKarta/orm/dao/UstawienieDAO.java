/*
 * Declares, beyond the generic Integer-keyed operations, reading all Ustawienie rows in order and
 * reading the one row for a given Parametr.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Ustawienie;

public interface UstawienieDAO extends GenericDAO<Ustawienie, Integer> {
	List<Ustawienie> pobierzPosortowane();
	Ustawienie pobierzWgParametru(Ustawienie.Parametr parametr);
}
