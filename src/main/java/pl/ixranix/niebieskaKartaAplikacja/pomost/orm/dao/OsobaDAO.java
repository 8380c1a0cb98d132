/*
 * Contract for reading Osoba entities keyed by Integer: the generic lookups plus a search by exact
 * surname.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomost.orm.dao;

import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.pomost.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomost.orm.model.Osoba;

public interface OsobaDAO extends GenericDAO<Osoba, Integer> {

    List<Osoba> znajdzPoNazwisku(String nazwisko);
}
