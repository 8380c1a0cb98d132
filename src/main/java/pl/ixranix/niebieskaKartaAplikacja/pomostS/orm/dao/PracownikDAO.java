/*
 * Contract adding a query for employees linked to at least one card.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao;

import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Pracownik;

public interface PracownikDAO extends GenericDAO<Pracownik, Integer> {
    List<Pracownik> pracownicyPowiazaniZNiebieskaKarta();
}
