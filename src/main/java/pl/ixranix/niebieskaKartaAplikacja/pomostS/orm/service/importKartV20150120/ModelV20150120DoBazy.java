/*
 * Builds a type A target card from one set of import parameters without saving it. The victim, the
 * aggressor and the entering worker are found through ImportV20150120KartHelper by their source
 * ids. The dates and the official case number come straight from the source card. The card is
 * attached either to the procedure passed in the parameters or to a new one made by
 * utworzProcedure.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.importKartV20150120;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajPlacowki;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.ImportKartV20150120;

@Service
public class ModelV20150120DoBazy {
    @Autowired
    private ImportV20150120KartHelper importKartAHelper;

    public Karta generuj(@NotNull ImportKartV20150120.ParametryImportu p) {

        pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Karta kartaS = p.getKarta();

        // procedura
        Osoba pokrzywdzony = importKartAHelper.ustalOsobePoIdPomost(p.getOfiara().getId());
        // The entering worker becomes the card's submitter and, when a new procedure is created,
        // that procedure's founder.
        Pracownik wprowadzajacy = importKartAHelper.ustalPracownikaPoIdPomost(p.getKarta()
                        .getPracownikWprowadzajacy()
                        .getId());
        // A procedure given in the parameters is reused as is; a new one is created from the
        // source card only when it is null.
        pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura _procedura =
                p.getProcedura()== null
                ? utworzProcedure(kartaS, pokrzywdzony, wprowadzajacy)
                : p.getProcedura();

        Karta _karta = new Karta();

        _karta.setPokrzywdzona(pokrzywdzony);

        _karta.setAgresor(importKartAHelper.ustalOsobePoIdPomost(p.getSprawca().getId()));
        _karta.setDataWypelnienia(kartaS.getDataOpisuSytuacji());
        _karta.setDataWplyniecia(kartaS.getDataWplywu());

        _karta.setTyp(ImportV20150120KartHelper.KARTA_A);

        _karta.setSkladajacy(wprowadzajacy);

        _karta.setNrSprawy(kartaS.getNrUrzedowy());

        _karta.setProcedura(_procedura);

        return _karta;
    }

    /**
     * The procedure starts on the date the situation was described and takes the source card's end
     * date, so a card with no end date gives an open procedure. The type of the initiating body is
     * mapped from the source facility kind.
     */
    private static Procedura utworzProcedure(
            pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Karta kartaS,
            Osoba pokrzywdzony,
            Pracownik wprowadzajacy){
        Procedura _procedura = new Procedura();
        _procedura.setDataRozpoczecia(kartaS.getDataOpisuSytuacji());
        _procedura.setPokrzywdzona(pokrzywdzony);

        _procedura.setDataZakonczenia(kartaS.getDataZakonczenia());

        _procedura.setZakladajacy(wprowadzajacy);

        _procedura.setPodmiotInicjujacyTyp(
                RodzajPlacowki.mapToTypJednostkiPrzeciwdzialajacejPrzemocy(kartaS.getPodmiotWypelniajcy()));
        return _procedura;
    }
}
