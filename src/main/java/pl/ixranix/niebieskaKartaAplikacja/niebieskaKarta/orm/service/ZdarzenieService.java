/*
 * Records an audit event: zapisz builds a Zdarzenie stamped with a fresh random UUID, the current
 * local date-time and the employee taken from the Spring Security context. It then adds the
 * caller's object, operation and description and hands the event to ZdarzenieDAO inside the
 * class-level transaction.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import java.time.LocalDateTime;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZdarzenieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;

@Service
@Transactional
public class ZdarzenieService {

    @Autowired
    private ZdarzenieDAO zdarzenieDAO;

    /**
     * Must run on a thread with an authenticated Spring Security context, because pracownik()
     * reads the principal from it before anything is saved.
     */
    public void zapisz(Zdarzenie.Obiekt obiekt, Zdarzenie.Operacja operacja, String opis) {
        Zdarzenie zdarzenie = new Zdarzenie();
        zdarzenie.setUuid(uuid());
        zdarzenie.setData(data());
        zdarzenie.setPracownik(pracownik());
        zdarzenie.setObiekt(obiekt);
        zdarzenie.setOperacja(operacja);
        zdarzenie.setOpis(opis);
        zdarzenieDAO.zapisz(zdarzenie);
    }

    private LocalDateTime data() {
        return LocalDateTime.now();
    }

    private Pracownik pracownik() {
        // The cast requires the principal to be a Pracownik. Any other principal type throws
        // ClassCastException, and a context without authentication throws NullPointerException, so
        // no event is written.
        return (Pracownik) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
    }

    private UUID uuid() {
        return UUID.randomUUID();
    }
}
