/*
 * DAO contract for Raport keyed by Long that adds a lookup by report type.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import javax.validation.constraints.NotNull;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.Raport;

public interface RaportDAO extends GenericDAO<Raport, Long> {

    /**
     * Returns every report of the given type, or an empty list.
     */
    List<Raport> znajdzPoTypie(@NotNull Raport.Typ typ);

}
