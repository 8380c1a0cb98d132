/*
 * Data-access contract for BlokFtl entities with Long keys, adding nothing to the generic
 * operations.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.BlokFtl;

public interface BlokFtlDAO extends GenericDAO<BlokFtl, Long> {

}
