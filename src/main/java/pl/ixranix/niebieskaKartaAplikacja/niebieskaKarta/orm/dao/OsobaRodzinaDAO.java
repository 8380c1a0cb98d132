/*
 * Declares the DAO for OsobaRodzina links, keyed by the composite OsobaRodzinaId, with only the
 * generic operations.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.OsobaRodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.OsobaRodzinaId;

public interface OsobaRodzinaDAO extends GenericDAO<OsobaRodzina, OsobaRodzinaId> {
}
