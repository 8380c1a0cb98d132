/*
 * Data access for permission groups, adding nothing to the generic operations of GenericDAO.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.uprawnienia.GrupaUprawnien;

public interface GrupaUprawnienDAO extends GenericDAO<GrupaUprawnien, Long> {
}
