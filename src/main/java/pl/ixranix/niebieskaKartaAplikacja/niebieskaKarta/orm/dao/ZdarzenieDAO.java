/*
 * Declares, beyond the generic Long-keyed operations for Zdarzenie, a search that takes a
 * LocalDateTime range, a Pracownik, an object value, an operation value and an int limit, plus a
 * removal keyed by Pracownik.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.time.LocalDateTime;
import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;

public interface ZdarzenieDAO extends GenericDAO<Zdarzenie, Long> {
    List<Zdarzenie> znajdz(LocalDateTime dataOd, LocalDateTime dataDo, Pracownik pracownik, Zdarzenie.Obiekt obiekt, Zdarzenie.Operacja operacja, int limit);

	void usunDlaPracownika(Pracownik pracownik);
}
