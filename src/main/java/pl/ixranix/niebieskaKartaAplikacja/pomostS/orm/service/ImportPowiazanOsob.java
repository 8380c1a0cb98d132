/*
 * Rebuilds family groups from source OsobaSklad rows by grouping them by skladId. Each group
 * becomes one Rodzina whose OsobaRodzina members point to persons looked up by their pomostS id.
 * Those persons must already exist in niebieskaKarta, which ImportOsob provides by storing the
 * same id. Each Rodzina is saved on its own, and nothing is returned.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.RodzinaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.OsobaRodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Rodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypRelacji;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.OsobaSkladDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.OsobaSklad;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.StopienPokrewienstwa;

@Service
public class ImportPowiazanOsob {

    @Autowired
    private OsobaSkladDAO skladDAO;

    @Autowired
    private OsobaDAO osobaDAO;

    @Autowired
    private RodzinaDAO rodzinaDAO;

    public void importujSklady() {
        List<OsobaSklad> powiazaniaOsob = skladDAO.powiazaniaOsob();

        // groupingBy throws NullPointerException on a null skladId. Groups are handled in the
        // map's iteration order, not sorted by id.
        Map<Integer, List<OsobaSklad>> mapaSkladOsobyS = powiazaniaOsob.stream().collect(Collectors.groupingBy(t -> t.getSkladId()));

        for (Map.Entry<Integer, List<OsobaSklad>> entry : mapaSkladOsobyS.entrySet()) {
            Integer idSkladu = entry.getKey();
            //osoby w składzie
            List<OsobaSklad> skladOsobowy = pobierzSklad(mapaSkladOsobyS, idSkladu);
            //tworzenie rodziny
            Rodzina rodzina = new Rodzina();
            rodzina.setNazwa(rodzina.getNazwa());
            //dodanie osób
            for (OsobaSklad os : skladOsobowy) {

                OsobaRodzina osobaRodzina = new OsobaRodzina();
                osobaRodzina.setOsoba(osobaDAO.znajdzPoIdSPomost(os.getOsobaId()));
                osobaRodzina.setRodzina(rodzina);
                // Every member is marked as family, whatever its role flags are.
                osobaRodzina.setCzyRodzina(true);
                osobaRodzina.setCzyOfiara(os.isOfiara());
                osobaRodzina.setCzySprawca(os.isSprawca());
                osobaRodzina.setCzySwiadek(os.isSwiadek());
                osobaRodzina.setTypRelacji(ustalPokrewienstwo(os.getStopienPokrewienstwa()));
                rodzina.getRodzinaOsoby().add(osobaRodzina);
            }
            rodzinaDAO.zapisz(rodzina);
        }
    }

    private List<OsobaSklad> pobierzSklad(Map<Integer, List<OsobaSklad>> mapaSkladOsobyS, Integer idSkladu) {
        List<OsobaSklad> _sklad = mapaSkladOsobyS.get(idSkladu);
        // These changes act on the entities held in the map. Clearing id and kolejnyNumer lets
        // distinct, which depends on OsobaSklad.equals, merge rows that differ only in those two
        // fields.
        _sklad.forEach(s -> {
            s.setId(null);
            s.setKolejnyNumer(null);
        });
        _sklad = _sklad.stream().distinct().collect(Collectors.toList());
        // Orders members by osobaId; a null osobaId makes this comparator throw
        // NullPointerException.
        _sklad.sort(Comparator.comparing(OsobaSklad::getOsobaId));
        return _sklad.stream().distinct().collect(Collectors.toList());
    }

    private TypRelacji ustalPokrewienstwo(StopienPokrewienstwa stopienPokrewienstwa) {
        // A null degree gives a null TypRelacji without calling mapFrom.
        return stopienPokrewienstwa != null ? StopienPokrewienstwa.mapFrom(stopienPokrewienstwa) : null;
    }

}
