/*
 * Generic CRUD for ZmiennaWydruku; the constructor passes the entity class so the base DAO knows
 * which type to query.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.ZmiennaWydruku;

@Repository
public class ZmiennaWydrukuDAOImpl extends GenericDAOImpl<ZmiennaWydruku, Integer> implements ZmiennaWydrukuDAO {

    public ZmiennaWydrukuDAOImpl() {
        super(ZmiennaWydruku.class);
    }
}
