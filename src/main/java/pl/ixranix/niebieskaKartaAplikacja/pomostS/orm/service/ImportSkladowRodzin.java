/*
 * Copies families from the source base into the target model and returns how many were saved. For
 * each source family, importuj builds a new target family with the family's name and file number.
 * It attaches the two workers found by their source ids and links each person assigned to the
 * family through a new OsobaRodzina. The family and its links are then handed to the target
 * RodzinaDAO in a single save call.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.OsobaRodzina;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.RodzinaDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Rodzina;

@Service
public class ImportSkladowRodzin {

    @Autowired
    private RodzinaDAO rodzinaSDAO;
    @Autowired
    private OsobaDAO osobaTTDAO;
    @Autowired
    private PracownikDAO pracownikTTDAO;
    @Autowired
    private pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.RodzinaDAO rodzinaTTDAO;

    public int importuj() {
        List<Rodzina> rodzinyS = rodzinaSDAO.pobierzRodziny();

        int liczbaImportowanychObiektow = 0;

        for (Rodzina rodzinaS : rodzinyS) {
            pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Rodzina rodzinaTT = new pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Rodzina();
            rodzinaTT.setNazwa(rodzinaS.getNazwa());
            rodzinaTT.setNrKartoteki(rodzinaS.getNrKartoteki());
            // Both the worker leading the family and the worker keeping its file are added, each
            // found by the source worker id.
            rodzinaTT.getPracownicy().add(pracownikTTDAO.znajdzPoIdSPomost(rodzinaS.getIdPracownikaProwadzacegoRodzine()));
            rodzinaTT.getPracownicy().add(pracownikTTDAO.znajdzPoIdSPomost(rodzinaS.getIdPracownikaProwadzacegoTeczke()));
            for (Integer idOsobyS : rodzinaS.idOsobPrzypisanychDoRodziny()) {
                // The person must already exist in the target base, because the lookup result is
                // used without a null check; the family's file number is then copied onto that
                // person.
                Osoba osobaTT = osobaTTDAO.znajdzPoIdSPomost(idOsobyS);
                osobaTT.setNrKartoteki(rodzinaTT.getNrKartoteki());
                OsobaRodzina _osobaRodzina = new OsobaRodzina();

                _osobaRodzina.setOsoba(osobaTT);
                _osobaRodzina.setRodzina(rodzinaTT);
                rodzinaTT.getRodzinaOsoby().add(_osobaRodzina);
            }
            rodzinaTTDAO.zapisz(rodzinaTT);
            // The count rises once per saved family, not once per member, so a family of four
            // people adds 1.
            liczbaImportowanychObiektow += 1;
        }

        return liczbaImportowanychObiektow;
    }

}
