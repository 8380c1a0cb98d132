/*
 * Reads and saves correspondence records and creates reminders for them. zapisz binds a record to
 * its loaded procedure and the saving employee, persists it, and logs an add or update entry
 * through MetrykaService. ustalMonit separately persists a Monit when a session setting enables
 * correspondence reminders.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import lombok.NonNull;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.KorespondencjaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.MonitDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.korespondencja.Korespondencja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.metryka.Wpis;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Ustawienie;

@Service
@Log4j2
public class KorespondencjaService {

    @Autowired
    private KorespondencjaDAO korespondencjaDAO;

    @Autowired
    private ProceduraDAO proceduraDAO;

    @Autowired
    private MetrykaService metrykaService;

    @Autowired
    private MonitDAO monitDAO;

    /**
     * Looks up by the person's id, so osoba must not be null.
     */
    public List<Korespondencja> korespondencjaOsoby(Osoba osoba) {
        return korespondencjaDAO.znajdzPoOsobie(osoba.getId());
    }

    @Transactional
    public void zapisz(@NonNull Korespondencja korespondencja, @NonNull Pracownik pracownik) throws Exception {
        Procedura procedura = null;
        if (korespondencja.getProcedura() != null) {
            // Replaces the caller's procedure reference with the one loaded by id, so only the id
            // of the passed procedure matters.
            procedura = proceduraDAO.znajdzPoId(korespondencja.getProcedura().getId());
            korespondencja.setProcedura(procedura);
        }
        // Evaluated before saving, so a record without an id is logged as DODANIE and one with an
        // id as AKTUALIZACJA.
        boolean czyNowa = korespondencja.getId() == null;
        korespondencja.setPracownik(pracownik);
        korespondencjaDAO.zapisz(korespondencja);
        // Correspondence without a procedure is saved but leaves no metric entry.
        if (procedura != null) {
            if (czyNowa) {
                metrykaService.nowyWpis(procedura, Wpis.Obiekt.KORESPONDENCJA, Wpis.Operacja.DODANIE, korespondencja.getPracownik(), korespondencja.getOpisDoMetryki(), korespondencja.getId());
            } else {
                metrykaService.nowyWpis(procedura, Wpis.Obiekt.KORESPONDENCJA, Wpis.Operacja.AKTUALIZACJA, korespondencja.getPracownik(), korespondencja.getOpisDoMetryki(), korespondencja.getId());
            }
        }
    }

    /**
     * Does nothing if the record already has a reminder. Otherwise the reminder window runs from
     * one month before to one month after the record's date, with medium priority.
     */
    public void ustalMonit(Korespondencja korespondencja, HttpServletRequest request) {
        if (korespondencja.getMonit() != null) {
            return;
        }
        // The session attribute keyed by the MONIT_KORESPONDENCJA name must hold an enabled
        // setting; if it is missing or false, no reminder is saved.
        Ustawienie monitKorespondencja = (Ustawienie)
                request.getSession().getAttribute(Ustawienie.Parametr.MONIT_KORESPONDENCJA.name());
        if (monitKorespondencja != null && monitKorespondencja.getWartoscLogiczna()) {
            Monit monit = new Monit();
            monit.setKorespondencja(korespondencja);
            monit.setDataOd(korespondencja.getData().minusMonths(1));
            monit.setDataDo(korespondencja.getData().plusMonths(1));
            monit.setPriorytet(Monit.Priorytet.SREDNI);
            monitDAO.zapisz(monit);
        }
    }
}
