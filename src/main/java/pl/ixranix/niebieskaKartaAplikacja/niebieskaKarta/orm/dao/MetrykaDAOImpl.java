/*
 * Repository bean for Metryka that inherits all its operations from GenericDAOImpl, passing it the
 * entity class.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.metryka.Metryka;

@Repository
public class MetrykaDAOImpl extends GenericDAOImpl<Metryka, Long> implements MetrykaDAO {

    public MetrykaDAOImpl() {
        super(Metryka.class);
    }
}
