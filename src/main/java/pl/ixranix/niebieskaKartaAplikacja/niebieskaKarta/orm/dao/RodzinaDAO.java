/*
 * Declares the Rodzina DAO with Long ids, adding a count of all families and a lookup of one
 * person's families.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Rodzina;

public interface RodzinaDAO extends GenericDAO<Rodzina, Long> {

    Long liczbaRodzin();

    /**
     * Families the person belongs to.
     */
    List<Rodzina> listaRodzinOsoby(Long idOsoby);
}
