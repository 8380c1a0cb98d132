/*
 * Contract for card queries: starting cards, cards continuing a given card, closed cards, and
 * starting cards paired with their coordinators.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao;

import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Karta;

public interface KartaDAO extends GenericDAO<Karta, Integer> {
    List<Karta> kartyARozpoczecieProcedury();

    List<Karta> kartyAKontynuacjaProcedury(Integer idKarty);

    List<Karta> kartyAZakonczoneProcedury();

    List<Karta> kartyAKoordynatorzy();
}
