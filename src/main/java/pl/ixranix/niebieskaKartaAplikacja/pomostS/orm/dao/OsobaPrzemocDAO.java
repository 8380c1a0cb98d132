/*
 * Contract adding a lookup of the forms of violence recorded on a single card.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao;

import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.OsobaPrzemoc;

public interface OsobaPrzemocDAO extends GenericDAO<OsobaPrzemoc, Integer> {
    List<OsobaPrzemoc> formyPrzemocyNaKarcie(Integer idKarty);
}
