/*
 * Loads the intervention actions of one card through native SQL, split by which NK_OFIARY link the
 * action points to. Both queries limit that link to the given card and return the linked person's
 * id in its place.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao;

import java.util.List;

import org.springframework.stereotype.Repository;

import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.generic.GenericDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.DzialanieInterwencyjne;

@Repository("pomostSDzialanieInterwencyjneDAO")
public class DzialanieInterwencyjneDAOImpl extends GenericDAOImpl<DzialanieInterwencyjne, Integer> implements DzialanieInterwencyjneDAO {
    protected DzialanieInterwencyjneDAOImpl() {
        super(DzialanieInterwencyjne.class);
    }

    @Override
    public List<DzialanieInterwencyjne> dzialaniaWobecSprawcy(Integer idKarty) {
        // Joins the action's SPRAWCA_ID to the card's NK_OFIARY row and returns that row's OSO_ID
        // under the SPRAWCA_ID alias. Actions whose KOD_INTERWENCJI is null or shorter than two
        // characters are dropped, so a one-character code never appears.
        String query = "SELECT d.NK_INT_ID, sprawca.OSO_ID as SPRAWCA_ID, d.OFIARA_ID, d.KOD_INTERWENCJI, d.OPIS FROM NK_INTERWENCJE d join NK_OFIARY sprawca on d.SPRAWCA_ID = sprawca.OFIARA_ID and sprawca.KARTA_ID = :idKarty and char_length(d.KOD_INTERWENCJI) > 1";
        return getEntityManager().createNativeQuery(query, DzialanieInterwencyjne.class)
                .setParameter("idKarty", idKarty)
                .getResultList();
    }

    @Override
    public List<DzialanieInterwencyjne> dzialaniaWobecOfiary(Integer idKarty) {
        // Mirrors the perpetrator query on OFIARA_ID. Here SPRAWCA_ID stays the raw link value
        // while OFIARA_ID becomes the person id.
        String query = "SELECT d.NK_INT_ID, d.SPRAWCA_ID, ofiara.OSO_ID as OFIARA_ID, d.KOD_INTERWENCJI, d.OPIS FROM NK_INTERWENCJE d join NK_OFIARY ofiara on d.OFIARA_ID = ofiara.OFIARA_ID and ofiara.KARTA_ID = :idKarty and char_length(d.KOD_INTERWENCJI) > 1";
        return getEntityManager().createNativeQuery(query, DzialanieInterwencyjne.class)
                .setParameter("idKarty", idKarty)
                .getResultList();
    }
}
