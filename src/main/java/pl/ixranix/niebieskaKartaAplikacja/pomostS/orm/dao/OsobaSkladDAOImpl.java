/*
 * Builds person-to-family links from NK_OFIARY joined to its card, and checks whether a person has
 * ever held a given role code.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao;

import java.util.List;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.OsobaSklad;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajOsoby;

@Repository("pomostSSkladDAO")
public class OsobaSkladDAOImpl extends GenericDAOImpl<OsobaSklad, Integer> implements OsobaSkladDAO {

    public OsobaSkladDAOImpl() {
        super(OsobaSklad.class);
    }

    @Override
    public List<OsobaSklad> powiazaniaOsob() {
        // Produces one row per NK_OFIARY entry with a non-null RODZAJ, carrying the card's RODZ_ID
        // as SKLAD_ID. RODZAJ is split into four 0/1 flags: 0 sets OFIARA, 1 SWIADEK, 2
        // CZLONEK_RODZ and 3 SPRAWCA. A row with RODZAJ 2 therefore has only CZLONEK_RODZ set, and
        // any other code sets none. Rows are ordered by ID.
        String sql = "select distinct " +
                "s.OFIARA_ID as ID, " +
                "s.NR_KOL as KOLEJNY_NUMER, " +
                "o.OSO_ID as OSOBA_ID, " +
                "k.RODZ_ID as SKLAD_ID, " +
                "iif(s.RODZAJ = 0, 1, 0) as OFIARA, " +
                "iif(s.RODZAJ = 3, 1, 0) as SPRAWCA, " +
                "iif(s.RODZAJ = 2, 1, 0) as CZLONEK_RODZ, " +
                "iif(s.RODZAJ = 1, 1, 0) as SWIADEK, " +
                "s.KOD_STOPNIA_POKR as STOPIEN_POKREWIENSTWA " +
                "FROM BW_OSOBY o " +
                "join NK_OFIARY s on o.OSO_ID = s.OSO_ID " +
                "join NK_KARTY k on s.KARTA_ID = k.KARTA_ID and s.RODZAJ is not null " +
                "order by 1";
        return getEntityManager().createNativeQuery(sql, OsobaSklad.class)
                .getResultList();
    }

    @Override
    public boolean czyOsobaWRoli(Integer idOsoby, RodzajOsoby rodzajOsoby) {
        String sql = "SELECT o.OSO_ID FROM BW_OSOBY o " +
                "join NK_OFIARY s on o.OSO_ID = s.OSO_ID and s.RODZAJ = :rodzaj and o.OSO_ID = :idOsoby";
        // Returns true when at least one NK_OFIARY row links the person to the role's code. A null
        // rodzajOsoby throws NullPointerException before the query runs.
        return !getEntityManager().createNativeQuery(sql)
                .setParameter("idOsoby", idOsoby)
                .setParameter("rodzaj", rodzajOsoby.getKod())
                .getResultList()
                .isEmpty();
    }
}
