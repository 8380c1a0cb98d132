/*
 * DAO contract for Zespol, keyed by Long: the generic CRUD operations plus two lookups that select
 * teams by type.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;

public interface ZespolDAO extends GenericDAO<Zespol, Long> {

    List<Zespol> zespolyInterdyscyplinarne();
    
	List<Zespol> grupyPomocowe();
}
