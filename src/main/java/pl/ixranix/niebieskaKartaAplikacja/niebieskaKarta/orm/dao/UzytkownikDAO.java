/*
 * Declares access to one Uzytkownik record, read by get(), and two save methods that each write a
 * different subset of its fields.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.uzytkownik.Uzytkownik;

public interface UzytkownikDAO extends GenericDAO<Uzytkownik, Integer> {
	Uzytkownik get();
	void zapiszDaneJednostki(Uzytkownik uzytkownik);
	void zapiszDaneLicencji(Uzytkownik uzytkownik);
}
