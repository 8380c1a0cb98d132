/*
 * Builds an unsaved Karta entity of version V_20230906 and type A from the import parameters.
 * Victims, perpetrators and witnesses are translated to target Osoba entities through the map
 * keyed by pomostS person id. The first victim and first perpetrator become the card's injured
 * person and aggressor, or null when their lists are empty. A Procedura already present in the
 * parameters is reused; otherwise a new one is built from the card's dates and the entering
 * employee.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.importKartV20230906;

import java.util.List;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajPlacowki;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.ImportKartV20230906;

@Service
public class ModelV20230906DoBazy
{

    @Autowired
    private ImportV20230906KartHelper importKartAHelper;

    public Karta generuj(@NotNull ImportKartV20230906.ParametryImportu p)
    {
        final pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Karta kartaS = p.getKarta();
        final Pracownik wprowadzajacy = importKartAHelper.ustalPracownikaPoIdPomost(kartaS);

        // A person absent from the map becomes a null element, so a null first element would end
        // up as the card's party.
        final List<Osoba> sprawcy = p.getSprawcy().stream()
                .map(s -> p.getMapowanieSOsobaIdNaTTOsoba().get(s.getOsoba().getId()))
                .collect(Collectors.toList());
        final List<Osoba> ofiary = p.getOfiary().stream()
                .map(s -> p.getMapowanieSOsobaIdNaTTOsoba().get(s.getOsoba().getId()))
                .collect(Collectors.toList());
        final List<Osoba> swiadkowie = p.getSwiadkowie().stream()
                .map(s -> p.getMapowanieSOsobaIdNaTTOsoba().get(s.getOsoba().getId()))
                .collect(Collectors.toList());

        // This is the same person later set as the card's injured party, and it is passed on to a
        // newly created procedure.
        Osoba pokrzywdzony = !ofiary.isEmpty() ? ofiary.get(0) : null;

        // A new procedure is built only when the parameters carry none, so repeated imports into
        // one procedure keep using it.
        Procedura _procedura = p.getProcedura() == null ? utworzProcedure(kartaS, pokrzywdzony, wprowadzajacy) : p.getProcedura();

        Karta _karta = new Karta();

        _karta.setWersja(Karta.Wersja.V_20230906);
        _karta.setTyp(ImportV20230906KartHelper.KARTA_A);

        // The situation description date serves both as the fill-in date and as the start date of
        // a newly created procedure.
        _karta.setDataWypelnienia(kartaS.getDataOpisuSytuacji());
        _karta.setDataWplyniecia(kartaS.getDataWplywu());
        _karta.setNrSprawy(kartaS.getNrUrzedowy());
        _karta.setPokrzywdzona(!ofiary.isEmpty() ? ofiary.get(0) : null);
        _karta.setAgresor(!sprawcy.isEmpty() ? sprawcy.get(0) : null);
        _karta.setSkladajacy(wprowadzajacy);
        _karta.setProcedura(_procedura);

        return _karta;
    }

    /**
     * Starts on the situation description date and ends on the card's end date. It records the
     * injured person and the entering employee as founder, and maps the filling unit to an
     * initiating-unit type via RodzajPlacowki.
     */
    private static Procedura utworzProcedure(pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Karta kartaS, Osoba pokrzywdzony, Pracownik wprowadzajacy)
    {
        Procedura _procedura = new Procedura();
        _procedura.setDataRozpoczecia(kartaS.getDataOpisuSytuacji());
        _procedura.setPokrzywdzona(pokrzywdzony);
        _procedura.setDataZakonczenia(kartaS.getDataZakonczenia());
        _procedura.setZakladajacy(wprowadzajacy);
        _procedura.setPodmiotInicjujacyTyp(RodzajPlacowki.mapToTypJednostkiPrzeciwdzialajacejPrzemocy(kartaS.getPodmiotWypelniajcy()));
        return _procedura;
    }

}
