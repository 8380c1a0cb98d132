/*
 * Institution data access adding three operations: saving an institution's own fields without
 * touching its employees, and adding or removing one employee by institution id.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;

public interface InstytucjaDAO extends GenericDAO<Instytucja, Integer> {
    public void zapiszBezPracownikow(Instytucja instytucja);
    public void dolaczPracownika(Long idInstytucji, Pracownik pracownik);
    public void odlaczPracownika(Long idInstytucji, Pracownik pracownik);
}
