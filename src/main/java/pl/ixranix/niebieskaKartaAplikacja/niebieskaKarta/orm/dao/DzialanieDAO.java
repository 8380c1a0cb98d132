package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.time.LocalDate;
import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.Dzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrDzialan;

public interface DzialanieDAO extends GenericDAO<Dzialanie, Long> {
    
    /**
     * A null filter returns all actions; each filled field narrows the result further.
     */
    List<Dzialanie> znajdzPoFiltrze(FiltrDzialan filtr);

    /**
     * Actions the employee takes part in; with dates, only those with a stage in the range (a null
     * bound is open).
     */
    List<Dzialanie> znajdzDlaPracownika(Long idPracownika);
    List<Dzialanie> znajdzDlaPracownikaFiltr(Long idPracownika, LocalDate dataOd, LocalDate dataDo);
}
