/*
 * Writes a procedure and its card in one transaction and reads them in a second, so the reads go
 * through the mapping and the schema instead of returning the objects just created.
 */
package pl.ixranix.niebieskaKartaAplikacja;

import static org.assertj.core.api.Assertions.assertThat;

import java.time.LocalDate;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.support.TransactionTemplate;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;

/** The mappings and the Liquibase schema agree: a procedure with a card and employees is stored and read back. */
class ModelTest extends TestAplikacji {

    @PersistenceContext(unitName = "TTNiebieskaKartaPU")
    private EntityManager em;

    @Autowired
    private TransactionTemplate transakcja;

    @Test
    void proceduraZKartaIPracownikiemZapisujeSieIWraca() {
        // Only the id crosses between the two transactions, and the first must commit before the
        // second can find the rows.
        Long id = transakcja.execute(s -> {
            Procedura procedura = new Procedura();
            procedura.setDataRozpoczecia(LocalDate.of(2024, 3, 5));
            // em.find loads a managed copy of the administrator in this persistence context; the
            // admin field was read outside it.
            procedura.setKoordynator(em.find(admin.getClass(), admin.getId()));
            em.persist(procedura);
            Karta karta = new Karta();
            karta.setTyp(Karta.Typ.A);
            karta.setWersja(Karta.Wersja.V_20230906);
            karta.setNrSprawy("12/2024");
            karta.setProcedura(procedura);
            karta.setSkladajacy(procedura.getKoordynator());
            em.persist(karta);
            return procedura.getId();
        });
        transakcja.executeWithoutResult(s -> {
            Procedura procedura = em.find(Procedura.class, id);
            assertThat(procedura.getDataRozpoczecia()).isEqualTo(LocalDate.of(2024, 3, 5));
            assertThat(procedura.getKoordynator().getUsername()).isEqualTo("admin");
            // The card was linked only through karta.setProcedura, so finding it in getKarty shows
            // that the reverse side of the relation is filled on loading.
            assertThat(procedura.getKarty()).singleElement().satisfies(k -> {
                assertThat(k.getNrSprawy()).isEqualTo("12/2024");
                assertThat(k.getSkladajacy().getId()).isEqualTo(admin.getId());
            });
        });
    }
}
