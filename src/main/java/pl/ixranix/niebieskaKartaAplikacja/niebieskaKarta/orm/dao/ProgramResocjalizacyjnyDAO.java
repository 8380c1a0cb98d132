/*
 * Declares the DAO for ProgramResocjalizacyjny with Long ids; beyond the generic operations it
 * adds a single lookup that returns the programmes linked to one Osoba.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.programResocjalizacyjny.ProgramResocjalizacyjny;

public interface ProgramResocjalizacyjnyDAO extends GenericDAO<ProgramResocjalizacyjny, Long> {

    /**
     * Programmes of the person, latest referral first.
     */
    List<ProgramResocjalizacyjny> znajdzDlaSprawcy(Osoba osoba);
}
