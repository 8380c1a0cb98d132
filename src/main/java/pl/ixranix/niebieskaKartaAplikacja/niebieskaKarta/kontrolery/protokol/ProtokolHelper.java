/*
 * Gathers the people a final protocol can name for a procedure. It joins four sources: the harmed
 * person, the people already linked to the protocol, every member of each family of the harmed
 * person, and the people assigned to the procedure's cards. It removes duplicates and sorts the
 * rest by surname and first name. Both protocol controllers call it to fill the "osoby" list of
 * the form.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.protokol;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.common.util.AlphanumComparator;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.KartaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.RodzinaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.OsobaRodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Rodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaOsoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.protokol.ProtokolKoncowy;
import pl.ixranix.niebieskaKartaAplikacja.utils.Comparators;

@Service
public class ProtokolHelper {
    @Autowired private OsobaDAO osobaDAO;
    @Autowired private RodzinaDAO rodzinaDAO;
    @Autowired private KartaDAO kartaDAO;

    /**
     * The procedure must have a harmed person, because that person's id drives the family lookup.
     * The protocol's getOsobyPowiazane must not be null, because it is added to the list as a
     * whole.
     */
    public List<Osoba> listaOsobNaProtokole(Procedura procedura, ProtokolKoncowy protokolKoncowy) {
        Osoba ofiara = procedura.getPokrzywdzona();

        List<Osoba> osobyZRodziny = new ArrayList<>();
        List<Rodzina> rodziny = rodzinaDAO.listaRodzinOsoby(ofiara.getId());

        // A person in two families of the harmed person is added once per family here; the
        // distinct step below removes the copies.
        for (Rodzina _rodzina : rodziny) {
            osobyZRodziny.addAll(_rodzina.getRodzinaOsoby().stream().map(OsobaRodzina::getOsoba).collect(Collectors.toList()));
        }

        List<Osoba> osobyZKart = new ArrayList<>();
        List<Karta> kartyProcedury = kartaDAO.znajdzDlaProcedury(procedura.getId());

        for (Karta _karta : kartyProcedury) {
            // Cards with an empty assigned-people list are skipped; any other card adds each of
            // its people.
            if (!_karta.getOsobyPrzypisane().isEmpty()) {
                osobyZKart.addAll(_karta.getOsobyPrzypisane().stream().map(KartaOsoba::getOsoba).collect(Collectors.toList()));
            }
        }

        List<Osoba> osobyUjeteNaProtokole = new ArrayList<>();

        // The harmed person is always included, even when no family or card mentions them.
        osobyUjeteNaProtokole.add(ofiara);
        osobyUjeteNaProtokole.addAll(protokolKoncowy.getOsobyPowiazane());
        osobyUjeteNaProtokole.addAll(osobyZRodziny);
        osobyUjeteNaProtokole.addAll(osobyZKart);

        // distinct relies on Osoba.equals, so people count as duplicates only as that method
        // defines. The list is then ordered by getNazwiskoImie with AlphanumComparator built on
        // Comparators.PL, and the final order does not depend on the order in which the sources
        // were added.
        return osobyUjeteNaProtokole
                .stream()
                .distinct()
                .sorted(Comparator.comparing(Osoba::getNazwiskoImie, new AlphanumComparator(Comparators.PL)))
                .collect(Collectors.toList());

    }
}
