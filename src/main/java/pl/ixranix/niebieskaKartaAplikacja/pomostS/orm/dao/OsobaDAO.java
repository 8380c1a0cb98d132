/*
 * Contract adding one query that lists the people to import.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao;

import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Osoba;

public interface OsobaDAO extends GenericDAO<Osoba, Integer> {
    List<Osoba> pobierzOsobyDoImportu();
}
