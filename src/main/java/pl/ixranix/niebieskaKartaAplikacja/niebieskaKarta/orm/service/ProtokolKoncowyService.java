/*
 * Builds the sorted, duplicate-free list of persons for a procedure's final protocol. It merges
 * the persons already linked to the protocol with those assigned to any of the procedure's cards,
 * which are loaded through KartaDAO.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.common.util.AlphanumComparator;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.KartaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaOsoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.protokol.ProtokolKoncowy;
import pl.ixranix.niebieskaKartaAplikacja.utils.Comparators;

@Service
public class ProtokolKoncowyService {

    @Autowired
    private KartaDAO kartaDAO;

    /**
     * Orders persons by their combined surname-and-name string, compared alphanumerically with the
     * PL rules from Comparators.
     */
    private static final Comparator<Osoba> OSOBA_COMPARATOR = Comparator.comparing(Osoba::getNazwiskoImie,
            new AlphanumComparator(Comparators.PL));

    public List<Osoba> listaOsobNaProtokole(Procedura procedura) {
        final List<Osoba> osobyZKart = pobierzOsobyZKart(procedura);
        final List<Osoba> osobyZProtokolu = pobierzOsobyZProtokolu(procedura);
        // Protocol persons come first, so distinct() keeps the protocol's instance of any person
        // equal to one from a card. Nulls are dropped first because a card assignment may yield no
        // person.
        return Stream.concat(osobyZProtokolu.stream(), osobyZKart.stream())
                .filter(Objects::nonNull)
                .distinct()
                .sorted(OSOBA_COMPARATOR)
                .collect(Collectors.toList());
    }

    private List<Osoba> pobierzOsobyZKart(Procedura procedura) {
        // Flattens the assigned persons of every card. No cards gives an empty list.
        return kartaDAO.znajdzDlaProcedury(procedura.getId()).stream()
                .flatMap(karta -> karta.getOsobyPrzypisane().stream())
                .map(KartaOsoba::getOsoba)
                .collect(Collectors.toList());
    }

    private List<Osoba> pobierzOsobyZProtokolu(Procedura procedura) {
        ProtokolKoncowy protokolKoncowy = procedura.getProtokolKoncowy();
        // Without a protocol only the card persons remain.
        return protokolKoncowy != null ? protokolKoncowy.getOsobyPowiazane() : Collections.emptyList();
    }

}
