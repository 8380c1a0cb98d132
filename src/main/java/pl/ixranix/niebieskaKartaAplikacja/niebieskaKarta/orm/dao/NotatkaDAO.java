/*
 * Data access for notes, adding to the generic operations a lookup of the notes about one person.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.notatka.Notatka;

public interface NotatkaDAO extends GenericDAO<Notatka, Long> {

    /**
     * Notes about the person, newest first.
     */
    List<Notatka> notatkiDotyczaceOsoby(Long idOsoby);
}
