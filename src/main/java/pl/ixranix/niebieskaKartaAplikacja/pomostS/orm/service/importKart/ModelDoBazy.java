/*
 * Builds a new target-system Karta from ImportKart.ParametryImportu and returns it without saving
 * it. The victim, the aggressor and the entering employee are resolved from their pomostS ids
 * through ImportKartHelper. The card then gets either the procedure passed in or a new one built
 * from the source card.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.importKart;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajPlacowki;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.ImportKart;

@Service
public class ModelDoBazy {
    @Autowired
    private ImportKartHelper importKartAHelper;


    public Karta generuj(@NotNull ImportKart.ParametryImportu p) {
        final pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Karta kartaS = p.getKarta();

        // Resolved once and shared by the card and, when one is created, the new procedure.
        final Osoba pokrzywdzony = importKartAHelper.ustalOsobePoIdPomost(p.getOfiara().getId());
        final Pracownik wprowadzajacy = importKartAHelper.ustalPracownikaPoIdPomost(p.getKarta().getPracowniWprowadzajacy().getId());

        // A supplied procedure is attached unchanged; only when none is given is a new one built
        // from this card.
        final Procedura _procedura = p.getProcedura() == null
                ?
                utworzProcedure(kartaS, pokrzywdzony, wprowadzajacy)
                :
                p.getProcedura();

        final Karta _karta = new Karta();
        _karta.setPokrzywdzona(pokrzywdzony);
        _karta.setAgresor(importKartAHelper.ustalOsobePoIdPomost(p.getSprawca().getId()));
        // The situation-description date becomes the fill date here and the procedure start date
        // in utworzProcedure.
        _karta.setDataWypelnienia(kartaS.getDataOpisuSytuacji());
        _karta.setDataWplyniecia(kartaS.getDataWplywu());
        _karta.setTyp(ImportKartHelper.KARTA_A);
        _karta.setSkladajacy(wprowadzajacy);
        _karta.setNrSprawy(kartaS.getNrUrzedowy());
        _karta.setProcedura(_procedura);

        return _karta;
    }


    /**
     * The new procedure copies the source card's start and end dates, the victim and the entering
     * employee. Its initiating-entity type is mapped from the filling entity through
     * RodzajPlacowki.mapFrom.
     */
    private static Procedura utworzProcedure(
            pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Karta kartaS,
            Osoba pokrzywdzony, Pracownik wprowadzajacy) {
        final Procedura _procedura = new Procedura();
        _procedura.setDataRozpoczecia(kartaS.getDataOpisuSytuacji());
        _procedura.setPokrzywdzona(pokrzywdzony);
        _procedura.setDataZakonczenia(kartaS.getDataZakonczenia());
        _procedura.setZakladajacy(wprowadzajacy);
        _procedura.setPodmiotInicjujacyTyp(RodzajPlacowki.mapFrom(kartaS.getPodmiotWypelniajcy()));
        return _procedura;
    }
}
