/*
 * Loads the forms of violence recorded on one card, with both parties expressed as person ids.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao;

import java.util.List;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.OsobaPrzemoc;

@Repository("pomostSOsobaPrzemocDAO")
public class OsobaPrzemocDAOImpl extends GenericDAOImpl<OsobaPrzemoc, Integer> implements OsobaPrzemocDAO {
    public OsobaPrzemocDAOImpl() {
        super(OsobaPrzemoc.class);
    }

    @Override
    public List<OsobaPrzemoc> formyPrzemocyNaKarcie(Integer idKarty) {
        // Joins NK_OSOBY_PRZEMOC twice to NK_OFIARY, once for the victim and once for the
        // perpetrator, both limited to the given card, so both link rows must exist. The returned
        // OFIARA_ID and SPRAWCA_ID are OSO_ID person ids. Codes that are null or shorter than two
        // characters are filtered out, and distinct removes repeated rows.
        String query = "SELECT distinct op.OSO_PRZEMOC_ID, ofiara.OSO_ID as OFIARA_ID, sprawca.OSO_ID as SPRAWCA_ID, op.KOD_FORMY_PRZEMOCY, op.INNA_FORMA FROM NK_OSOBY_PRZEMOC op join NK_OFIARY ofiara on op.OFIARA_ID = ofiara.OFIARA_ID and ofiara.KARTA_ID = :idKarty and char_length(op.KOD_FORMY_PRZEMOCY) > 1 join NK_OFIARY sprawca on op.SPRAWCA_ID = sprawca.OFIARA_ID and sprawca.KARTA_ID = :idKarty and char_length(op.KOD_FORMY_PRZEMOCY) > 1";
        return getEntityManager().createNativeQuery(query, OsobaPrzemoc.class)
                .setParameter("idKarty", idKarty)
                .getResultList();
    }
}
