/*
 * Spring repository for ProtokolKoncowy that passes its entity class to the generic base and adds
 * nothing else.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.protokol.ProtokolKoncowy;

@Repository
public class ProtokolKoncowyDAOImpl extends GenericDAOImpl<ProtokolKoncowy, Long> implements ProtokolKoncowyDAO {

    public ProtokolKoncowyDAOImpl() {
        super(ProtokolKoncowy.class);
    }
    
}
