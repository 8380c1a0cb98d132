/*
 * Builds the card report by loading every card through the DAO and then narrowing the list in
 * memory, one pass per criterion of the filter that is set. Each pass keeps only the cards that
 * match, so the criteria combine with AND. A null criterion leaves the list as it is, so a filter
 * with every field null returns all cards.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.raporty;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.KartaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrDoRaportuKart;

@Service
public class RaportKartyService {

    @Autowired
    private KartaDAO kartaDAO;

    /**
     * Metoda pobiera wszystkie karty z bazy danych, a następnie filtruje je.
     *
     * @param filtr Filtr, umieszczony w {@link FiltrDoRaportuKart}
     */
    public List<Karta> przefiltrujDane(FiltrDoRaportuKart filtr) {
        List<Karta> karty = dajListeWszystkichKart();

        // A null type list means no restriction, but an empty non-null list removes every card,
        // since contains never matches.
        if (filtr.getTypyKart() != null) {
            karty = karty.stream().filter(k -> filtr.getTypyKart().contains(k.getTyp())).collect(Collectors.toList());
        }
        if (filtr.getDataWplywuOd() != null) {
            // Both date bounds are inclusive: a card received exactly on dataWplywuOd passes here,
            // and one received exactly on dataWplywuDo passes the next check.
            karty = karty.stream().filter(k -> k.getDataWplyniecia().compareTo(filtr.getDataWplywuOd()) >= 0).collect(Collectors.toList());
        }
        if (filtr.getDataWplywuDo() != null) {
            karty = karty.stream().filter(k -> k.getDataWplyniecia().compareTo(filtr.getDataWplywuDo()) <= 0).collect(Collectors.toList());
        }
        if (filtr.getPodmiotInicjujacy() != null) {
            // Cards with no initiating entity are dropped whenever this criterion is set;
            // otherwise the entity's type is compared with the filter value.
            karty = karty.stream().filter(k -> k.getPodmiotInicjujacy() != null && k.getPodmiotInicjujacy().getTyp().equals(filtr.getPodmiotInicjujacy())).collect(Collectors.toList());
        }
        if (filtr.getOsobaPodejrzana() != null) {
            // equals is called on the filter value, so a card with a null agresor simply fails the
            // match instead of being dereferenced.
            karty = karty.stream().filter(k -> filtr.getOsobaPodejrzana().equals(k.getAgresor())).collect(Collectors.toList());
        }
        if (filtr.getOsobaPokrzywdzona() != null) {
            karty = karty.stream().filter(k -> filtr.getOsobaPokrzywdzona().equals(k.getPokrzywdzona())).collect(Collectors.toList());
        }
        if (filtr.getSkladajacy() != null) {
            karty = karty.stream().filter(k -> filtr.getSkladajacy().equals(k.getSkladajacy())).collect(Collectors.toList());
        }
        return karty;
    }

    /**
     * Metoda pobiera z bazy danych wszystkie karty.
     */
    public List<Karta> dajListeWszystkichKart() {
        try {
            // The catch block rethrows unchanged, so any DAO failure reaches the caller as is.
            List<Karta> karty = kartaDAO.znajdzWszystko();
            return karty;
        } catch (Throwable e) {
            throw e;
        }
    }
}
