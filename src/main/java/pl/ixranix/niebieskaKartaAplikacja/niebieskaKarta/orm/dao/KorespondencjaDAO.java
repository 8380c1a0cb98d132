/*
 * Data access for correspondence, adding to the generic operations a lookup of the correspondence
 * about one person.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.korespondencja.Korespondencja;

public interface KorespondencjaDAO extends GenericDAO<Korespondencja, Long> {

    /**
     * Correspondence about the person, newest first.
     */
    List<Korespondencja> znajdzPoOsobie(Long idOsoby);
}
