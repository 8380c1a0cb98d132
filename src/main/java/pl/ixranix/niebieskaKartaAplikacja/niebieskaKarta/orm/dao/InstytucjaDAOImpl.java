/*
 * Each method loads the managed institution by id, changes that instance and merges it, so the
 * object passed in is only read and is never persisted itself.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.HashSet;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;

@Repository
public class InstytucjaDAOImpl extends GenericDAOImpl<Instytucja, Integer> implements InstytucjaDAO {

    public InstytucjaDAOImpl(){
        super(Instytucja.class);
    }

    @Override
    public void zapiszBezPracownikow(Instytucja instytucja) {
        // An unknown id makes find return null and the next line throw a NullPointerException.
        Instytucja _instytucja = getEntityManager().find(Instytucja.class, instytucja.getId());
        // Only name, type, address, phones and emails are copied, so the stored employee set stays
        // as it was.
        _instytucja.setNazwa(instytucja.getNazwa());
        _instytucja.setTyp(instytucja.getTyp());
        _instytucja.setAdres(instytucja.getAdres());
        _instytucja.setTelefony(instytucja.getTelefony());
        _instytucja.setEmaile(instytucja.getEmaile());
        getEntityManager().merge(_instytucja);
    }

    @Override
    public void dolaczPracownika(Long idInstytucji, Pracownik pracownik) {
        Instytucja _instytucja = getEntityManager().find(Instytucja.class, idInstytucji);
        // A null set is replaced with a new HashSet before adding; adding an employee already
        // present leaves the set unchanged, as Pracownik's equals decides.
        if (_instytucja.getPracownicy() != null) {
            _instytucja.getPracownicy().add(pracownik);
        }
        else {
            _instytucja.setPracownicy(new HashSet<Pracownik>());
            _instytucja.getPracownicy().add(pracownik);
        }
        getEntityManager().merge(_instytucja);
    }

    @Override
    public void odlaczPracownika(Long idInstytucji, Pracownik pracownik) {
        Instytucja _instytucja = getEntityManager().find(Instytucja.class, idInstytucji);
        // With no set there is nothing to remove, and the merge still runs.
        if (_instytucja.getPracownicy() != null) {
            _instytucja.getPracownicy().remove(pracownik);
        }
        getEntityManager().merge(_instytucja);
    }
}
