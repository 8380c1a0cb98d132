package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.time.LocalDate;
import java.util.List;

import javax.validation.constraints.NotNull;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;

public interface ProceduraDAO extends GenericDAO<Procedura, Long> {

    List<Procedura> znajdz(@NotNull Osoba osoba);

    /**
     * Procedures not ended yet.
     */
    List<Procedura> toczone();

    /**
     * The started procedures still running, as toczone.
     */
    List<Procedura> rozpoczete();

    List<Procedura> zakonczone();

    List<Procedura> bezKoordynatora();

    List<Procedura> najnowszeNieZakończoneDesc(Osoba osoba);

    void ustawKoordynatora(Procedura procedura, Pracownik koordynator);

    /**
     * Clears the coordinator only when it is the given employee.
     */
    void cofnijUstawienieKoordynatora(Procedura procedura, Pracownik koordynator);

    /**
     * Procedures of the victim imported from POMOST "S" with this id, started on the given day.
     */
    List<Procedura> znajdzPoIdPomostSOrazDacie(Integer idPomostSOsoby, LocalDate dataRozpoczecia);
}
