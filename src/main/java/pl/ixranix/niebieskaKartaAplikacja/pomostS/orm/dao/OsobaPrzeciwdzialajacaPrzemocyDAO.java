/*
 * Generic DAO bound to OsobaPrzeciwdzialajacaPrzemocy with an Integer key and no extra queries.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.OsobaPrzeciwdzialajacaPrzemocy;

public interface OsobaPrzeciwdzialajacaPrzemocyDAO extends GenericDAO<OsobaPrzeciwdzialajacaPrzemocy, Integer> {
}
