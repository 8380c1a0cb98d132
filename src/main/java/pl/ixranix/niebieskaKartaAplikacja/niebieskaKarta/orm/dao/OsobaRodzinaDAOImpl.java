/*
 * Spring repository for OsobaRodzina links with no queries of its own; the entity class it passes
 * lets the generic find and list methods work with the composite OsobaRodzinaId.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.OsobaRodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.OsobaRodzinaId;

@Repository
public class OsobaRodzinaDAOImpl extends GenericDAOImpl<OsobaRodzina, OsobaRodzinaId> implements OsobaRodzinaDAO {

    public OsobaRodzinaDAOImpl() {
        super(OsobaRodzina.class);
    }
}
