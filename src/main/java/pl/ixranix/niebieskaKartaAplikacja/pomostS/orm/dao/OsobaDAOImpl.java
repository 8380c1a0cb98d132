/*
 * Reads every BW_OSOBY row for the person import.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao;

import java.util.List;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Osoba;

@Repository("pomostSOsobaDAO")
public class OsobaDAOImpl extends GenericDAOImpl<Osoba, Integer> implements OsobaDAO {

    public OsobaDAOImpl() {
        super(Osoba.class);
    }

    @Override
    public List<Osoba> pobierzOsobyDoImportu() {
        // Sorting by OSO_ID gives the import a stable order, and an empty table yields an empty
        // list.
        String sql = "select o.* FROM BW_OSOBY o " +
                "order by o.OSO_ID";
        return getEntityManager().createNativeQuery(sql, Osoba.class)
                .getResultList();
    }
}
