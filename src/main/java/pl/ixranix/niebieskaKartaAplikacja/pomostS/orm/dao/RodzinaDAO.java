/*
 * Declares data access for Rodzina entities keyed by Integer, adding a family listing to the
 * generic finder.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao;

import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Rodzina;

public interface RodzinaDAO extends GenericDAO<Rodzina, Integer> {

  List<Rodzina> pobierzRodziny();
}
