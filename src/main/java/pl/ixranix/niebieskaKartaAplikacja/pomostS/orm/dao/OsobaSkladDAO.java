/*
 * Contract for person-to-family links and for testing whether a person has ever held a given role.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao;

import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.OsobaSklad;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajOsoby;

public interface OsobaSkladDAO extends GenericDAO<OsobaSklad, Integer> {
    List<OsobaSklad> powiazaniaOsob();

    boolean czyOsobaWRoli(Integer idOsoby, RodzajOsoby rodzajOsoby);
}
