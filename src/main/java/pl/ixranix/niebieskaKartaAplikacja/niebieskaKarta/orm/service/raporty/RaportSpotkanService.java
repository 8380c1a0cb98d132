/*
 * Builds the meeting report by loading every meeting through the private helper and SpotkanieDAO,
 * then narrowing the list in memory. Each criterion of the filter that is set runs as its own pass
 * over the meetings that are left, so the criteria combine with AND. Most criteria are skipped
 * when null. The type and status lists are instead skipped when empty.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.raporty;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrDoRaportuSpotkan;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;

@Service
public class RaportSpotkanService {

    @Autowired
    private SpotkanieDAO spotkanieDAO;

    /**
     * Metoda filtruje spotkania na podstawie filtra podanego przez użytkownika.
     *
     * @param filtr Wartości ustawione przez użytkownika
     * @return Lista spotkań, odfiltrowanych zgodnie z przekazanym filtrem
     */
    public List<Spotkanie> przefiltrujDane(FiltrDoRaportuSpotkan filtr) {
        List<Spotkanie> spotkania = dajListeWszystkichSpotkan();

        if (filtr.getDataPlanowanaOd() != null) {
            // The planned-date bounds are inclusive, and the meeting's planned date is read
            // without a null check.
            spotkania = spotkania.stream().filter(s -> s.getDataPlanowana().compareTo(filtr.getDataPlanowanaOd()) >= 0).collect(Collectors.toList());
        }
        if (filtr.getDataPlanowanaDo() != null) {
            spotkania = spotkania.stream().filter(p -> p.getDataPlanowana().compareTo(filtr.getDataPlanowanaDo()) <= 0).collect(Collectors.toList());
        }
        if (filtr.getDataSpotkaniaOd() != null) {
            // Once either actual-date bound is set, meetings with no actual date are excluded,
            // since the null check comes before the comparison.
            spotkania = spotkania.stream().filter(s -> (s.getDataSpotkania() != null) && (s.getDataSpotkania().compareTo(filtr.getDataSpotkaniaOd()) >= 0)).collect(Collectors.toList());
        }
        if (filtr.getDataSpotkaniaDo() != null) {
            spotkania = spotkania.stream().filter(s -> (s.getDataSpotkania() != null) && (s.getDataSpotkania().compareTo(filtr.getDataSpotkaniaDo()) <= 0)).collect(Collectors.toList());
        }
        // Type and status are tested for emptiness rather than null, so an empty list means no
        // restriction. These lists must be non-null, because isEmpty is called on them directly.
        if (!filtr.getTypySpotkan().isEmpty()) {
            spotkania = spotkania.stream().filter(s -> filtr.getTypySpotkan().contains(s.getTyp())).collect(Collectors.toList());
        }
        if (!filtr.getStatusySpotkan().isEmpty()) {
            spotkania = spotkania.stream().filter(s -> filtr.getStatusySpotkan().contains(s.getStatus())).collect(Collectors.toList());
        }
        if (filtr.getTypZespolu() != null) {
            // equals is invoked on the meeting's team type, with the filter value as the argument.
            spotkania = spotkania.stream().filter(s -> s.getTypZespolu().equals(filtr.getTypZespolu())).collect(Collectors.toList());
        }
        if (filtr.getGospodarz() != null) {
            // The host is matched by membership in the meeting's staff list, the guest by
            // membership in getGoscie, and the procedure by membership in getSprawy. Each match
            // relies on contains and therefore on the elements' equals.
            spotkania = spotkania.stream().filter(s -> s.getPracownicy().contains(filtr.getGospodarz())).collect(Collectors.toList());
        }
        if (filtr.getGosc() != null) {
            spotkania = spotkania.stream().filter(s -> s.getGoscie().contains(filtr.getGosc())).collect(Collectors.toList());
        }
        if (filtr.getDotyczyProcedury() != null) {
            spotkania = spotkania.stream().filter(s -> s.getSprawy().contains(filtr.getDotyczyProcedury())).collect(Collectors.toList());
        }
        return spotkania;
    }

    /**
     * Metoda pobiera z bazy danych listę wszystkich spotkań.
     */
    private List<Spotkanie> dajListeWszystkichSpotkan() {
        try {
            // Any exception from the DAO is rethrown unchanged to przefiltrujDane's caller.
            List<Spotkanie> spotkania = spotkanieDAO.znajdzWszystko();
            return spotkania;
        } catch (Throwable e) {
            throw e;
        }
    }

}
