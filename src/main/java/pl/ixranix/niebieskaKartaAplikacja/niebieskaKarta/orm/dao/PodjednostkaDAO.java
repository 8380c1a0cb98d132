/*
 * Declares the Podjednostka DAO with Long ids and only the generic operations.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.uzytkownik.Podjednostka;

public interface PodjednostkaDAO extends GenericDAO<Podjednostka, Long> {
}
