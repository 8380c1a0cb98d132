/*
 * Declares the persistence operations for KartaOsoba links on top of the generic Long-keyed DAO:
 * listing the people attached to one card, and deleting every link of a card.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaOsoba;

public interface KartaOsobaDAO extends GenericDAO<KartaOsoba, Long> {
    List<KartaOsoba> osobyPrzypisaneDoKarty(Long idKarty);
    void usunDlaKarty(Long idKarty);
}
