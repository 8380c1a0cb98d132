/*
 * Data access for procedure metrics, offering only the generic operations of GenericDAO.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.metryka.Metryka;

public interface MetrykaDAO extends GenericDAO<Metryka, Long> {
}
