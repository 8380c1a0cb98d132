/*
 * Selects employees that appear on at least one NK_KARTY row.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao;

import java.util.List;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Pracownik;

@Repository("pomostSPracownikDAO")
public class PracownikDAOImpl extends GenericDAOImpl<Pracownik, Integer> implements PracownikDAO {

    public PracownikDAOImpl() {
        super(Pracownik.class);
    }

    @Override
    public List<Pracownik> pracownicyPowiazaniZNiebieskaKarta() {
        // The distinct keyword keeps one row per employee even when several cards share the same
        // PRAC_ID; only the listed columns are read.
        String sql = "select distinct p.PRAC_ID, p.IMIE1, p.IMIE2, p.NAZWISKO1, p.EMAIL, p.TELEFON, p.LOGIN from BW_PRACOWNICY p " +
                "join NK_KARTY k on p.PRAC_ID = k.PRAC_ID";
        return getEntityManager().createNativeQuery(sql, Pracownik.class)
                .getResultList();
    }
}
