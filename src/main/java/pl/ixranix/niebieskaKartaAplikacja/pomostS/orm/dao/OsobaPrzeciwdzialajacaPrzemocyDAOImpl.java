/*
 * Repository bean that adds nothing to the generic DAO beyond binding the
 * OsobaPrzeciwdzialajacaPrzemocy entity class.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.OsobaPrzeciwdzialajacaPrzemocy;

@Repository("pomostSOsobaPrzeciwdzialajacaPrzemocyDAO")
public class OsobaPrzeciwdzialajacaPrzemocyDAOImpl extends GenericDAOImpl<OsobaPrzeciwdzialajacaPrzemocy, Integer>
        implements OsobaPrzeciwdzialajacaPrzemocyDAO {

    /**
     * The class passed to the superclass fixes which entity every inherited operation targets.
     */
    public OsobaPrzeciwdzialajacaPrzemocyDAOImpl() {
        super(OsobaPrzeciwdzialajacaPrzemocy.class);
    }
}
