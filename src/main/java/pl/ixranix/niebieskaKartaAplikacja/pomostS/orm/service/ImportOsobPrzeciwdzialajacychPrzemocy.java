/*
 * Copies each source OsobaPrzeciwdzialajacaPrzemocy into a niebieskaKarta Pracownik unless a
 * current Pracownik already has the same first name and surname, ignoring case. Existing Pracownik
 * records are loaded once, before the loop. Because of that, records saved during this run are not
 * compared, and two source persons with equal names are both saved. Each new Pracownik gets a
 * blocked Uwierzytelnienie and a creation event, and the method returns how many were saved.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Uwierzytelnienie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Email;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Telefon;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.OsobaPrzeciwdzialajacaPrzemocyDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.OsobaPrzeciwdzialajacaPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajPlacowki;

@Service
public class ImportOsobPrzeciwdzialajacychPrzemocy {

    @Autowired
    private OsobaPrzeciwdzialajacaPrzemocyDAO osobaPrzeciwdzialajacaPrzemocyDAO;

    @Autowired
    private PracownikDAO pracownikTTDAO;

    @Autowired
    private ZdarzenieService zdarzenieService;

    public int importuj() {
        try {
            // This snapshot is taken before any save in this method and is not refreshed inside
            // the loop.
            List<Pracownik> obecniPracownicy = pracownikTTDAO.znajdzWszystko();
            List<OsobaPrzeciwdzialajacaPrzemocy> osoby = osobaPrzeciwdzialajacaPrzemocyDAO.znajdzWszystko();
            int liczbaImportowanychObiektow = 0;
            for (OsobaPrzeciwdzialajacaPrzemocy opp : osoby) {
                if (jestJuzTakiPracownik(obecniPracownicy, opp)) {
                    continue;
                }
                Pracownik _pracownik = from(opp);
                zapiszPracownika(_pracownik);
                liczbaImportowanychObiektow++;
            }
            return liczbaImportowanychObiektow;
        } catch (Throwable ex) {
            throw ex;
        }
    }

    /**
     * With one search value, equalsAnyIgnoreCase acts as a case-insensitive equals in which two
     * nulls match. For example, "ANNA"/"KOWALSKA" matches "Anna"/"Kowalska", and no other field is
     * compared.
     */
    private boolean jestJuzTakiPracownik(List<Pracownik> pracownicy, OsobaPrzeciwdzialajacaPrzemocy opp) {
        return pracownicy.stream().anyMatch(p -> StringUtils.equalsAnyIgnoreCase(p.getImie(), opp.getImie()) && StringUtils.equalsAnyIgnoreCase(p.getNazwisko(), opp.getNazwisko()));
    }

    private Pracownik from(OsobaPrzeciwdzialajacaPrzemocy opp) {
        Pracownik _pracownik = new Pracownik();
        _pracownik.setIdPomostS(opp.getId());
        _pracownik.setImie(opp.getImie());
        _pracownik.setNazwisko(opp.getNazwisko());
        _pracownik.setEmaile(uzupelnijEmail(opp));
        _pracownik.setTelefony(uzupelnijTelefon(opp));
        // The kind of facility is translated by
        // RodzajPlacowki.mapToTypJednostkiPrzeciwdzialajacejPrzemocy.
        _pracownik.setTypInstytucji(RodzajPlacowki.mapToTypJednostkiPrzeciwdzialajacejPrzemocy(opp.getRodzajPlacowki()));
        // Only a TRUE czyAktywna gives an active record; null or FALSE marks it as archived.
        _pracownik.setCzyArchiwum(opp.getCzyAktywna() == null || !opp.getCzyAktywna());
        _pracownik.setUwierzytelnienie(uzupelnijUwierzytelnienie());
        return _pracownik;
    }

    /**
     * Always returns a one-element list, even when the source email is null, and the same holds
     * for the phone list below.
     */
    private List<Email> uzupelnijEmail(OsobaPrzeciwdzialajacaPrzemocy opp) {
        Email email = new Email();
        email.setAdres(opp.getEmail());
        List<Email> emaile = new ArrayList<>();
        emaile.add(email);
        return emaile;
    }

    private List<Telefon> uzupelnijTelefon(OsobaPrzeciwdzialajacaPrzemocy opp) {
        Telefon telefon = new Telefon();
        telefon.setNumer(opp.getTelefon());
        List<Telefon> telenony = new ArrayList<>();
        telenony.add(telefon);
        return telenony;
    }

    private Uwierzytelnienie uzupelnijUwierzytelnienie() {
        Uwierzytelnienie uwierzytelnienie = new Uwierzytelnienie();
        // The account is created blocked, and no login or password is set here.
        uwierzytelnienie.setZablokowany(true);
        return uwierzytelnienie;
    }

    private void zapiszPracownika(Pracownik _pracownik) {
        pracownikTTDAO.zapisz(_pracownik);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.PRACOWNIK, Zdarzenie.Operacja.UTWORZENIE, String.format("pracownik: %s", _pracownik.getImieNazwisko()));
    }
}
