/*
 * Contract for reading the intervention actions of one card, split into those recorded against the
 * perpetrator and those against the victim.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao;

import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.DzialanieInterwencyjne;

public interface DzialanieInterwencyjneDAO extends GenericDAO<DzialanieInterwencyjne, Integer> {
    List<DzialanieInterwencyjne> dzialaniaWobecSprawcy(Integer idKarty);

    List<DzialanieInterwencyjne> dzialaniaWobecOfiary(Integer idKarty);
}
