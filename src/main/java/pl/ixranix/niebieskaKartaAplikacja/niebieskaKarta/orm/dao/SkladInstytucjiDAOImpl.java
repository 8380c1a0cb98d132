/*
 * Spring repository for SkladInstytucji; it only passes its entity class to the generic base,
 * which holds every operation.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.SkladInstytucji;

@Repository
public class SkladInstytucjiDAOImpl extends GenericDAOImpl<SkladInstytucji, Long> implements SkladInstytucjiDAO {

    public SkladInstytucjiDAOImpl() {
        super(SkladInstytucji.class);
    }

}
