package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.DzialanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.MonitDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.DzialanieDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.Dzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.DzialanieDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.DzialanieEtap;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrDzialan;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Ustawienie;

/**
 * Warstwa usługowa operacji na działaniach
 */
@Service
public class DzialanieService {

    @Autowired
    private MonitDAO monitDAO;

    @Autowired
    private DzialanieDAO dzialanieDAO;

    @Autowired
    private DzialanieDtoMapper dzialanieMapper;

    /**
     * Metoda umożliwia pobranie listy działań przypisanych do danej osoby
     *
     * @param osoba {@link Osoba} obiekt reprezentujący osobę
     * @return {@link List} lista obiektów typu {@link DzialanieDTO}
     */
    public List<DzialanieDTO> dzialaniaDTOOsoby(Osoba osoba) {
        List<Dzialanie> dzialaniaOsoby = dzialanieDAO.znajdzPoFiltrze(FiltrDzialan.builder().ofiara(osoba).build());
        // The HashSet drops duplicate actions, so the DAO result order is not kept. An empty
        // result gives a new mutable list without calling the mapper.
        return !dzialaniaOsoby.isEmpty() ?
                dzialanieMapper.toListadzialanieDTO(new HashSet<>(dzialaniaOsoby)) : new ArrayList<>();
    }

    /**
     * Metoda umożliwia pobranie etapu dzialania, dla którego zostanie zapisany wskaźnik do monitu
     *
     * @param dzialanie    {@link Dzialanie} Obiekt reprezentujący działanie grupa i procedury
     * @param dzialanieDTO {@link DzialanieDTO} Obiekt reprezentujący uproszczoną paczkę danych dla działania
     * @return {@link DzialanieEtap} Etap, dla którego zostanie zapisany wskaźnik do monitu
     */
    public DzialanieEtap dzialanieEtapDoZapisuMonitu(Dzialanie dzialanie, DzialanieDTO dzialanieDTO) {
        Long wybraneId;
        // A stage id sent in the DTO wins. Otherwise the stage with the highest id is taken.
        if (dzialanieDTO.getDzialanieEtapDTO() != null && dzialanieDTO.getDzialanieEtapDTO().getId() != null) {
            wybraneId = dzialanieDTO.getDzialanieEtapDTO().getId();
        } else if (dzialanie.getEtapy() != null && !dzialanie.getEtapy().isEmpty()) {
            wybraneId = dzialanie.getEtapy().stream().map(DzialanieEtap::getId).max(Long::compareTo).orElse(null);
        } else {
            wybraneId = null;
        }
        if (wybraneId == null) {
            return null;
        }
        // Returns null when no stage of this action has the chosen id.
        return dzialanie.getEtapy().stream().filter(etap -> wybraneId.equals(etap.getId())).findFirst().orElse(null);
    }

    /**
     * Metoda umożliwia dodanie monitu do etapu działania
     *
     * @param dzialanieEtap {@link DzialanieEtap} etap działania, dla którego zostanie dodany monit
     * @param request       {@link HttpServletRequest} przekazywany obiekt żądania HTTP
     */
    public void ustalMonit(DzialanieEtap dzialanieEtap, HttpServletRequest request) {
        // An existing reminder is kept, so repeated calls never add a second one.
        if (dzialanieEtap.getMonit() != null) {
            return;
        }

        // The switch is read from the session attribute named after the parameter. A missing
        // setting means no reminder is created.
        Ustawienie monitDzialanieEtap = (Ustawienie)
                request.getSession().getAttribute(Ustawienie.Parametr.MONIT_DZIALANIE_ETAP.name());

        if (monitDzialanieEtap != null && monitDzialanieEtap.getWartoscLogiczna()) {
            Monit monit = new Monit();
            monit.setDzialanieEtap(dzialanieEtap);
            // The window runs from one month before to one month after the stage date. Day
            // overflow is clamped, so a stage on the 31st starts on the 30th of a 30-day month.
            monit.setDataOd(dzialanieEtap.getData().minusMonths(1));
            monit.setDataDo(dzialanieEtap.getData().plusMonths(1));
            monit.setPriorytet(Monit.Priorytet.SREDNI);
            monitDAO.zapisz(monit);
        }
    }
}
