/*
 * Spring repository for Raport that adds one JPQL query by the nested Typ enum to the generic
 * operations.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.Raport;

@Repository
public class RaportDAOImpl extends GenericDAOImpl<Raport, Long> implements RaportDAO {

    public RaportDAOImpl() {
        super(Raport.class);
    }

    @Override
    public List<Raport> znajdzPoTypie(@NotNull Raport.Typ typ) {
        // The query names the entity niebieska_karta.Raport, so that entity name must match the
        // mapping or query creation fails. The enum parameter is compared as a value.
        return getEntityManager()
                .createQuery("from niebieska_karta.Raport where typ = :typ", Raport.class)
                .setParameter("typ", typ)
                .getResultList();
    }

}
