/*
 * Imports the source Pracownik records returned by pracownicyPowiazaniZNiebieskaKarta as
 * niebieskaKarta Pracownik entities, with one save and one creation event per record. Each new
 * record gets the source login, the same initial password, the first permission group from
 * GrupaUprawnienDAO, and one-element email and phone lists. No comparison with existing Pracownik
 * records is made, so every listed record is saved. Returns the number saved.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.GrupaUprawnienDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Uwierzytelnienie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.uprawnienia.GrupaUprawnien;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Email;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Telefon;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Pracownik;

@Service
public class ImportPracowikow {

    /**
     * Source-side DAO; pracownikTTDAO below is the niebieskaKarta DAO of the same simple name.
     */
    @Autowired
    private PracownikDAO pracownikDAO;

    @Autowired
    private GrupaUprawnienDAO grupaUprawnienDAO;

    @Autowired
    private pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO pracownikTTDAO;

    @Autowired
    private ZdarzenieService zdarzenieService;

    public int importuj() {
        try {
            List<Pracownik> pracownicy = pracownikDAO.pracownicyPowiazaniZNiebieskaKarta();
            int liczbaImportowanychObiektow = 0;
            for (Pracownik p : pracownicy) {
                // Conversion and save happen per record, so an exception leaves earlier records
                // saved and returns no count.
                pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik _pracownik = from(p);
                zapiszPracownika(_pracownik);
                liczbaImportowanychObiektow++;
            }
            return liczbaImportowanychObiektow;
        } catch (Throwable ex) {
            throw ex;
        }
    }

    private pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik from(Pracownik p) {
        pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik _pracownik = new pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik();
        _pracownik.setIdPomostS(p.getId());
        _pracownik.setImie(p.getImie());
        _pracownik.setImieDrugie(p.getDrugieImie());
        _pracownik.setNazwisko(p.getNazwisko());
        _pracownik.setEmaile(uzupelnijEmail(p));
        _pracownik.setTelefony(uzupelnijTelefon(p));
        _pracownik.setUwierzytelnienie(domyslneUwierzytelenienie(p));
        _pracownik.setGrupaUprawnien(domyslnaGrupaUprawnien());

        return _pracownik;
    }

    private GrupaUprawnien domyslnaGrupaUprawnien() {
        // Takes whichever group znajdzWszystko lists first and queries again for every person.
        // With no groups, Optional.get throws NoSuchElementException and stops the import at the
        // first person.
        return grupaUprawnienDAO.znajdzWszystko().stream().findFirst().get();
    }

    private void zapiszPracownika(pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik _pracownik) {
        pracownikTTDAO.zapisz(_pracownik);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.PRACOWNIK, Zdarzenie.Operacja.UTWORZENIE, String.format("pracownik: %s", _pracownik.getImieNazwisko()));
    }

    /**
     * Always one entry, even when the source email is null; uzupelnijTelefon follows the same rule
     * for the phone.
     */
    private List<Email> uzupelnijEmail(Pracownik p) {
        Email email = new Email();
        email.setAdres(p.getEmail());
        List<Email> emaile = new ArrayList<>();
        emaile.add(email);
        return emaile;
    }

    private List<Telefon> uzupelnijTelefon(Pracownik p) {
        Telefon telefon = new Telefon();
        telefon.setNumer(p.getTelefon());
        List<Telefon> telenony = new ArrayList<>();
        telenony.add(telefon);
        return telenony;
    }

    private Uwierzytelnienie domyslneUwierzytelenienie(Pracownik p) {
        Uwierzytelnienie uwierzytelnienie = new Uwierzytelnienie();
        // The login is copied unchanged, and every imported account starts with the same password
        // "start".
        uwierzytelnienie.setLogin(p.getLogin());
        uwierzytelnienie.setHaslo("start");
        return uwierzytelnienie;
    }
}
