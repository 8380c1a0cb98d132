/*
 * Spring repository for Sklad registered under the explicit bean name skladDAO, so it can be
 * injected by that name.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Sklad;

@Repository("skladDAO")
public class SkladDAOImpl extends GenericDAOImpl<Sklad, Long> implements SkladDAO {

    public SkladDAOImpl() {
        super(Sklad.class);
    }

}
