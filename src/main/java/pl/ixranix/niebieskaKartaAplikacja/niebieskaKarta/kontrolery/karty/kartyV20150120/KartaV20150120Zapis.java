/*
 * Persists new and edited cards of the 20150120 format as transactional service calls. Saving a
 * type A card that has no persisted procedure first numbers the case and creates that procedure.
 * Every successful save or update writes the card, then a metryka entry for the card's procedure,
 * then an event log entry, in that order. Failures are logged and rethrown as unchecked
 * exceptions, which roll the transaction back.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120;

import com.google.common.base.Throwables;

import javax.transaction.Transactional;

import lombok.NonNull;
import lombok.Synchronized;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.KartaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.metryka.Wpis;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Autonumeracja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.MetrykaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.procedury.ProceduraService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.AutonumeracjaService;

@Service
@Log4j2
public class KartaV20150120Zapis {

    @Autowired private KartaDAO kartaDAO;
    @Autowired private ProceduraService proceduraService;
    @Autowired private MetrykaService metrykaService;
    @Autowired private ZdarzenieService zdarzenieService;
    @Autowired private AutonumeracjaService autonumeracjaService;

    @Synchronized
    @Transactional
    public void zapisz(@NonNull Karta karta, @NonNull Osoba osoba, @NonNull Pracownik pracownik) {
        // A card starts a procedure only when it is type A and its procedure is absent or not yet
        // persisted (null id). Cards of other types keep the procedure they carry.
        final boolean kartaWszczynajacaProcedure = Karta.Typ.A == karta.getTyp() && (karta.getProcedura() == null || karta.getProcedura().getId() == null);
        if (kartaWszczynajacaProcedure) {
            karta.setNrSprawy(autonumeracjaService.parsujNr(Autonumeracja.Obiekt.PROCEDURA, karta.getNrSprawy()));
            final Procedura nowaProcedura = proceduraService.nowaProcedura(karta, pracownik);
            karta.setProcedura(nowaProcedura);
        }

        final boolean brakDatyWplyniecia = karta.getDataWplyniecia() == null;
        if (brakDatyWplyniecia) {
            karta.setDataWplyniecia(karta.getDataWypelnienia());
        }

        try {
            karta.setWersja(Karta.Wersja.V_20150120);
            kartaDAO.zapisz(karta);
            // The metryka entry uses karta.getId(), read after the DAO save, and the procedure set
            // above for a new type A card.
            metrykaService.nowyWpis(karta.getProcedura(), Wpis.Obiekt.KARTA, Wpis.Operacja.DODANIE, pracownik, karta.getOpisDoMetryki(), karta.getId());
            zdarzenieService.zapisz(
                    Zdarzenie.Obiekt.KARTA,
                    Zdarzenie.Operacja.UTWORZENIE,
                    String.format("typ: %s", karta.getTyp() + " na osobę: " + osoba.getImieNazwisko())
            );
        } catch (Exception e) {
            log.error(e.getMessage());
            // Unchecked exceptions are rethrown as they are, and checked ones are wrapped in
            // RuntimeException. The Throwable branch rethrows Errors, which are not Exceptions.
            Throwables.throwIfUnchecked(e);
            throw new RuntimeException(e);
        } catch (Throwable t) {
            Throwables.throwIfUnchecked(t);
        }
    }

    @Transactional
    public void aktualizuj(@NonNull Karta karta, @NonNull Osoba osoba, @NonNull Pracownik pracownik) {
        try {
            // Only cards already stored in version V_20150120 can be updated here. Any other
            // version raises IllegalArgumentException, which the catch below logs and rethrows.
            final boolean kartaWPoprawnejWersji = karta.getWersja() == Karta.Wersja.V_20150120;
            if (!kartaWPoprawnejWersji) {
                throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp());
            }
            kartaDAO.aktualizuj(karta);
            metrykaService.nowyWpis(karta.getProcedura(), Wpis.Obiekt.KARTA, Wpis.Operacja.DODANIE, pracownik, karta.getOpisDoMetryki(), karta.getId());
            zdarzenieService.zapisz(
                    Zdarzenie.Obiekt.KARTA,
                    Zdarzenie.Operacja.MODYFIKACJA,
                    String.format("typ: %s", karta.getTyp() + " na osobę: " + osoba.getImieNazwisko())
            );
        } catch (Exception e) {
            log.error(e.getMessage());
            Throwables.throwIfUnchecked(e);
            throw new RuntimeException(e);
        } catch (Throwable t) {
            Throwables.throwIfUnchecked(t);
        }
    }
}
