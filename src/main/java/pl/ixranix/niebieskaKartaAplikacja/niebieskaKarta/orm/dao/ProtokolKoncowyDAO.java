/*
 * DAO contract for ProtokolKoncowy keyed by Long, with only the generic operations.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.protokol.ProtokolKoncowy;

public interface ProtokolKoncowyDAO extends GenericDAO<ProtokolKoncowy, Long> {
    
}
