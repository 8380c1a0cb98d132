package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import java.util.Comparator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.InstytucjaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;
import pl.ixranix.niebieskaKartaAplikacja.utils.Comparators;

/**
 * Institutions offered on the card forms.
 */
@Service
public class InstytucjaService {

    @Autowired
    private InstytucjaDAO instytucjaDAO;

    /**
     * Sorted by name (Polish order).
     */
    public List<Instytucja> instytucje() {
        List<Instytucja> instytucje = instytucjaDAO.znajdzWszystko();
        instytucje.sort(Comparator.comparing(Instytucja::getNazwa, Comparator.nullsLast(Comparators.PL_NUMERIC)));
        return instytucje;
    }

    /**
     * Null when no institution has this id. Looked up in the list because InstytucjaDAO is keyed by
     * Integer while Instytucja's id is a Long.
     */
    public Instytucja instytucja(Long id) {
        return instytucjaDAO.znajdzWszystko().stream().filter(i -> i.getId().equals(id)).findFirst().orElse(null);
    }
}
