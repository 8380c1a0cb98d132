/*
 * Fetches meetings, gathers those a person takes part in, and creates a reminder for a meeting
 * when the session setting allows it. ustalMonit depends on the MONIT_SPOTKANIE setting placed in
 * the session by UstawienieService.ustawParametry. It saves new reminders through MonitDAO.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.MonitDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrSpotkan;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Ustawienie;

@Service
public class SpotkanieService {

    @Autowired
    private SpotkanieDAO spotkanieDAO;

    @Autowired
    private MonitDAO monitDAO;

    public List<Spotkanie> znajdzWszystkieSpotkania() {
        return spotkanieDAO.znajdzWszystko();
    }

    /**
     * Runs three filter queries, with the person as guest, as victim and as perpetrator. The
     * results are merged in a HashSet so a meeting matching several roles is listed once. The
     * merged list is sorted with the latest planned date first.
     */
    public List<Spotkanie> znajdzSpotkaniaDlaOsoby(Osoba osoba) {
        Set<Spotkanie> spotkania = new HashSet<>();
        spotkania.addAll(spotkanieDAO.znajdzPoFiltrze(FiltrSpotkan.builder().gosc(osoba).build()));
        spotkania.addAll(spotkanieDAO.znajdzPoFiltrze(FiltrSpotkan.builder().ofiara(osoba).build()));
        spotkania.addAll(spotkanieDAO.znajdzPoFiltrze(FiltrSpotkan.builder().sprawca(osoba).build()));

        return spotkania.stream()
                .sorted(Comparator.comparing(Spotkanie::getDataPlanowana).reversed())
                .collect(Collectors.toList());
    }

    /**
     * Returns at once when the meeting already has a reminder. A missing or false setting means
     * nothing is created.
     */
    public void ustalMonit(Spotkanie spotkanie, HttpServletRequest request) {
        if (spotkanie.getMonit() != null) {
            //monit jest już przypisany do spotkania
            return;
        }

        Ustawienie monitSpotkania = (Ustawienie) request.getSession().getAttribute(Ustawienie.Parametr.MONIT_SPOTKANIE.name());

        if (monitSpotkania != null && monitSpotkania.getWartoscLogiczna()) {
            Monit monit = new Monit();
            monit.setSpotkanie(spotkanie);
            // The window spans one month either side of the planned date, at medium priority. For
            // example, a meeting planned for 10 June gives 10 May to 10 July.
            monit.setDataOd(spotkanie.getDataPlanowana().minusMonths(1));
            monit.setDataDo(spotkanie.getDataPlanowana().plusMonths(1));
            monit.setPriorytet(Monit.Priorytet.SREDNI);
            monitDAO.zapisz(monit);
        }
    }
}
