/*
 * Spring repository for Procedura entities that adds JPQL queries to the generic DAO, all run
 * through the inherited entity manager. It can select procedures by whether dataZakonczenia is
 * null (ongoing or finished), by a missing koordynator, by the injured person, or by that person's
 * idPomostS and a start date. The coordinator methods load the managed entity by id and change it
 * there, so the change is written on the next flush. They copy the same value onto the caller's
 * object so both copies agree.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.time.LocalDate;
import java.util.List;
import java.util.Objects;

import javax.validation.constraints.NotNull;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;

@Repository
public class ProceduraDAOImpl extends GenericDAOImpl<Procedura, Long> implements ProceduraDAO {

    public ProceduraDAOImpl() {
        super(Procedura.class);
    }

    @Override
    public List<Procedura> znajdz(@NotNull Osoba osoba) {
        // The short form with no SELECT still returns Procedura rows; pokrzywdzona is matched by
        // entity identity, and a person with no procedures gives an empty list.
        return getEntityManager()
                .createQuery("from Procedura where pokrzywdzona = :osoba", Procedura.class)
                .setParameter("osoba", osoba)
                .getResultList();
    }

    @Override
    public List<Procedura> toczone() {
        String hql = "SELECT procedura FROM Procedura procedura WHERE procedura.dataZakonczenia IS NULL ";
        return getEntityManager().createQuery(hql, Procedura.class).getResultList();
    }

    @Override
    public List<Procedura> zakonczone() {
        String hql = "SELECT procedura FROM Procedura procedura WHERE procedura.dataZakonczenia IS NOT NULL ";
        return getEntityManager().createQuery(hql, Procedura.class).getResultList();
    }

    @Override
    public List<Procedura> bezKoordynatora() {
        String hql = "SELECT procedura FROM Procedura procedura WHERE procedura.koordynator IS NULL ";
        return getEntityManager().createQuery(hql, Procedura.class).getResultList();
    }

    @Override
    public List<Procedura> najnowszeNieZakończoneDesc(Osoba osoba) {
        // Newest start date comes first, so element 0 is the person's most recently started open
        // procedure; the list is empty if none is open.
        String hql = "SELECT procedura FROM Procedura procedura WHERE procedura.dataZakonczenia IS NULL AND procedura.pokrzywdzona = :osoba ORDER BY procedura.dataRozpoczecia DESC ";
        return getEntityManager().createQuery(hql, Procedura.class).setParameter("osoba", osoba).getResultList();
    }

    @Override
    public List<Procedura> rozpoczete() {
        // This has the same meaning as toczone: every procedure with no end date, whatever its
        // start.
        return toczone();
    }

    @Override
    public void ustawKoordynatora(Procedura procedura, Pracownik koordynator) {
        // Only the coordinator is written, on the stored procedure.
        getEntityManager().find(Procedura.class, procedura.getId()).setKoordynator(koordynator);
        // The caller's possibly detached copy gets the same coordinator, so it need not be
        // reloaded to show it. An id unknown to find gives null above, and that call then throws
        // NullPointerException.
        procedura.setKoordynator(koordynator);
    }

    @Override
    public void cofnijUstawienieKoordynatora(Procedura procedura, Pracownik koordynator) {
        Procedura _procedura = getEntityManager().find(Procedura.class, procedura.getId());
        // Objects.equals allows null on either side. The coordinator is cleared only while it is
        // still the one given, so a later reassignment is kept; if both are null, nothing changes.
        if (Objects.equals(_procedura.getKoordynator(), koordynator)) {
            _procedura.setKoordynator(null);
            procedura.setKoordynator(null);
        }
    }

    @Override
    public List<Procedura> znajdzPoIdPomostSOrazDacie(Integer idPomostSOsoby, LocalDate dataRozpoczecia) {
        // This follows the pokrzywdzona link to its idPomostS. Ordering by id keeps duplicates for
        // the same person and day in a fixed order, lowest id first.
        String hql = "SELECT procedura FROM Procedura procedura WHERE procedura.pokrzywdzona.idPomostS = :idPomostS AND procedura.dataRozpoczecia = :data ORDER BY procedura.id ";
        return getEntityManager().createQuery(hql, Procedura.class)
                .setParameter("idPomostS", idPomostSOsoby)
                .setParameter("data", dataRozpoczecia)
                .getResultList();
    }
}
