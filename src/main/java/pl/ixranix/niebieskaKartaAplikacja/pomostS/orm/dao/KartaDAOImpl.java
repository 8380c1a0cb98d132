/*
 * Native SQL reads of NK_KARTY used by the card imports, with each row mapped back onto Karta.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao;

import java.util.List;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Karta;

@Repository("pomostSKartaDAO")
public class KartaDAOImpl extends GenericDAOImpl<Karta, Integer> implements KartaDAO {

    protected KartaDAOImpl() {
        super(Karta.class);
    }

    @Override
    public List<Karta> kartyARozpoczecieProcedury() {
        // Returns cards whose KARTA_PIERW_ID is null, meaning cards that point to no earlier card.
        String query = "select k.* from NK_KARTY k where k.KARTA_PIERW_ID is null";
        return getEntityManager().createNativeQuery(query, Karta.class)
                .getResultList();
    }

    @Override
    public List<Karta> kartyAKontynuacjaProcedury(Integer idKarty) {
        // Returns cards whose KARTA_PIERW_ID equals the given id. A null argument matches nothing,
        // because a comparison with null is never true in SQL.
        String query = "select k.* from NK_KARTY k where k.KARTA_PIERW_ID = :idKarty";
        return getEntityManager().createNativeQuery(query, Karta.class)
                .setParameter("idKarty", idKarty)
                .getResultList();
    }

    @Override
    public List<Karta> kartyAZakonczoneProcedury() {
        // Returns any card with a DATA_ZAKONCZ value, whether or not it points to an earlier card.
        String query = "select k.* from NK_KARTY k where k.DATA_ZAKONCZ is not null";
        return getEntityManager().createNativeQuery(query, Karta.class)
                .getResultList();
    }

    @Override
    public List<Karta> kartyAKoordynatorzy() {
        // Adds the NK_MONIT person with RODZAJ 3 as KOORDYNATOR_ID. The ZI_OSOBY join drops
        // entries whose person is missing there, and distinct collapses repeated pairs, so a card
        // with two different such persons yields two rows.
        String query = "select distinct k.*, m.ZI_OSO_ID as KOORDYNATOR_ID  from NK_KARTY k " +
                "join NK_MONIT m on k.KARTA_ID = m.KARTA_ID and m.RODZAJ = 3 " +
                "join ZI_OSOBY o on m.ZI_OSO_ID = o.ZI_OSO_ID " +
                "where k.KARTA_PIERW_ID is null";
        return getEntityManager().createNativeQuery(query, Karta.class)
                .getResultList();
    }
}
