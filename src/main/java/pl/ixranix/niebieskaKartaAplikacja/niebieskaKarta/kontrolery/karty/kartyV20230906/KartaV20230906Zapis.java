/*
 * Saves cards of version V_20230906 in one transaction, and records each write twice: as a system
 * event through ZdarzenieService and as an entry in the procedure's metric through MetrykaService.
 * zapisz handles new cards. When a type A card arrives without a persisted procedure, zapisz first
 * parses its case number and opens a new procedure, so the card is saved already attached to it.
 * aktualizuj accepts only cards already marked V_20230906 and writes them over stored rows. Both
 * methods log a failure and rethrow it as an unchecked RuntimeException, so the surrounding
 * transaction rolls back by default.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906;

import javax.transaction.Transactional;
import javax.validation.constraints.NotNull;

import lombok.NonNull;
import lombok.val;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.KartaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta.Typ;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta.Wersja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.metryka.Wpis;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Autonumeracja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.MetrykaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.procedury.ProceduraService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.AutonumeracjaService;

@Service
@Log4j2
public class KartaV20230906Zapis {
    @Autowired
    private KartaDAO kartaDAO;
    @Autowired
    private MetrykaService metrykaService;
    @Autowired
    private ProceduraService proceduraService;
    @Autowired
    private ZdarzenieService zdarzenieService;
    @Autowired
    private AutonumeracjaService autonumeracjaService;

    /**
     * Saves a new card. The osoba argument is used only for the person's name in the event text.
     */
    @Transactional
    public void zapisz(@NonNull Karta karta, @NotNull Osoba osoba, @NonNull Pracownik pracownik) {
        // Only a type A card whose procedure is null or has a null id opens a procedure. A type A
        // card linked to a saved procedure skips this block and is recorded in the metric as an
        // update.
        val kartaWszczynajacaProcedure = karta.getTyp() == Typ.A && (karta.getProcedura() == null || karta.getProcedura().getId() == null);
        if (kartaWszczynajacaProcedure) {
            // The case number typed on the card is parsed against PROCEDURA numbering and set back
            // on the card before nowaProcedura receives the card.
            val nrSprawy = autonumeracjaService.parsujNr(Autonumeracja.Obiekt.PROCEDURA, karta.getNrSprawy());
            karta.setNrSprawy(nrSprawy);
            Procedura nowaProcedura = proceduraService.nowaProcedura(karta, pracownik);
            karta.setProcedura(nowaProcedura);
        }
        try {
            // The version is stamped on every save, so cards created here later pass the version
            // check in aktualizuj.
            karta.setWersja(Wersja.V_20230906);
            kartaDAO.zapisz(karta);
            // The type and the name are concatenated first, and the whole string fills the single
            // %s.
            zdarzenieService.zapisz(Zdarzenie.Obiekt.KARTA, Zdarzenie.Operacja.UTWORZENIE, String.format("typ: %s", karta.getTyp() + " na osobę: " + osoba.getImieNazwisko()));
            // DODANIE is written only when this call opened the procedure. A card joining an
            // existing procedure counts as AKTUALIZACJA of that procedure.
            if (kartaWszczynajacaProcedure) {
                metrykaService.nowyWpis(karta.getProcedura(), Wpis.Obiekt.KARTA, Wpis.Operacja.DODANIE, pracownik, karta.getOpisDoMetryki(), karta.getId());
            } else {
                metrykaService.nowyWpis(karta.getProcedura(), Wpis.Obiekt.KARTA, Wpis.Operacja.AKTUALIZACJA, pracownik, karta.getOpisDoMetryki(), karta.getId());
            }
        } catch (Exception e) {
            // Only the message is logged; the wrapped exception carries the stack trace to the
            // caller.
            log.error(e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * Rewrites a stored card. Any card not marked V_20230906 is rejected before the DAO is called.
     */
    @Transactional
    public void aktualizuj(@NonNull Karta karta, @NotNull Osoba osoba, @NonNull Pracownik pracownik) {
        try {
            val kartaWPoprawnejWersji = karta.getWersja() == Wersja.V_20230906;
            if (!kartaWPoprawnejWersji) {
                // Thrown inside the try, so it reaches the caller wrapped in a RuntimeException
                // like any other failure.
                throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp());
            }
            kartaDAO.aktualizuj(karta);
            zdarzenieService.zapisz(Zdarzenie.Obiekt.KARTA, Zdarzenie.Operacja.MODYFIKACJA, String.format("typ: %s", karta.getTyp() + " na osobę: " + osoba.getImieNazwisko()));
            metrykaService.nowyWpis(karta.getProcedura(), Wpis.Obiekt.KARTA, Wpis.Operacja.AKTUALIZACJA, pracownik, karta.getOpisDoMetryki(), karta.getId());
        } catch (Exception e) {
            log.error(e.getMessage());
            throw new RuntimeException(e);
        }
    }
}
