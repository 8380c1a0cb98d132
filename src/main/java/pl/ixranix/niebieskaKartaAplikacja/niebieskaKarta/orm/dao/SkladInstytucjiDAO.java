/*
 * DAO contract for SkladInstytucji keyed by Long, with no added queries.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.SkladInstytucji;

public interface SkladInstytucjiDAO extends GenericDAO<SkladInstytucji, Long> {

}
