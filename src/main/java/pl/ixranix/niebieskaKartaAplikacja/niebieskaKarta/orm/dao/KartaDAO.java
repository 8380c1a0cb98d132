/*
 * Card data access beyond the generic operations: cards of one procedure and their count, cards
 * lacking XML content, a FiltrKart search and a single-card lookup for a Procedura.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import javax.validation.constraints.NotNull;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrKart;

public interface KartaDAO extends GenericDAO<Karta, Long> {
    List<Karta> znajdzDlaProcedury(@NotNull Long idProcedury);
    Long znajdzLiczbeKartDlaProcedury(@NotNull Long idProcedury);
    List<Karta> znajdzKartyBezTresciXml();
    List<Karta> znajdzPoFiltrze(FiltrKart filtr);
    Karta znajdzPierwszaKarteA(Procedura procedura);
}
