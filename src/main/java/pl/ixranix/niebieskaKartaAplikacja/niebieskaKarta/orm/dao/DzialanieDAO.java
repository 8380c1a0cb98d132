package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.Dzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrDzialan;

public interface DzialanieDAO extends GenericDAO<Dzialanie, Long> {
    
    /**
     * A null filter returns all actions; each filled field narrows the result further.
     */
    List<Dzialanie> znajdzPoFiltrze(FiltrDzialan filtr);
}
