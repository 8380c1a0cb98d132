/*
 * Builds the map of global variables that print templates can use. It holds the current date,
 * helper objects from the funkcje package, a page-break snippet, the unit's data and address
 * lines, and stamp lines. The unit comes from UzytkownikDAO with contract and licence data
 * cleared. The stamp lines come from the ZmiennaWydruku record with id 0.
 */
package pl.ixranix.niebieskaKartaAplikacja.utils.ftl;

import com.google.common.base.Joiner;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.UzytkownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZmiennaWydrukuDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.ZmiennaWydruku;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.uzytkownik.Uzytkownik;
import pl.ixranix.niebieskaKartaAplikacja.utils.ftl.funkcje.BiezacaDataSlownie;
import pl.ixranix.niebieskaKartaAplikacja.utils.ftl.funkcje.DataFormat;
import pl.ixranix.niebieskaKartaAplikacja.utils.ftl.funkcje.DataSlownie;
import pl.ixranix.niebieskaKartaAplikacja.utils.ftl.funkcje.ZwrotPanPani;
import pl.ixranix.niebieskaKartaAplikacja.utils.ftl.funkcje.ZwrotPanaPani;
import pl.ixranix.niebieskaKartaAplikacja.utils.ftl.funkcje.ZwrotPanaPania;
import pl.ixranix.niebieskaKartaAplikacja.utils.ftl.funkcje.ZwrotPanuPani;

@Service
public class GenericWydruk {

    @Autowired
    private ZmiennaWydrukuDAO zmiennaWydrukuDAO;

    @Autowired
    private UzytkownikDAO uzytkownikDAO;

    public Map<String, Object> mapaZmiennychGlobalnych() {

        Map<String, Object> mapaZmiennych = new HashMap<>();
        // Taken at each call, so a map built for one print carries that day's date; the map is
        // rebuilt rather than cached.
        mapaZmiennych.put("biezacaData", LocalDate.now());
        mapaZmiennych.put("biezacaDataSlownie", BiezacaDataSlownie.generuj());
        mapaZmiennych.put("dataSlownie", new DataSlownie());
        mapaZmiennych.put("dataFormat", new DataFormat());
        mapaZmiennych.put("zwrotPanPani", new ZwrotPanPani());
        mapaZmiennych.put("zwrotPanaPani", new ZwrotPanaPani());
        mapaZmiennych.put("zwrotPanaPania", new ZwrotPanaPania());
        mapaZmiennych.put("zwrotPanuPani", new ZwrotPanuPani());

        // Raw HTML a template can insert to start the next printed page.
        mapaZmiennych.put("podzialStrony", "<div style='page-break-before:always'></div>");

        Uzytkownik daneJednostki = getDaneJednostki();

        mapaZmiennych.put("jednostka", daneJednostki);
        // Without an address all three address keys hold empty strings, so templates can print
        // them without null checks.
        mapaZmiennych.put("jednostkaMiejscowosc", daneJednostki.getAdres() != null ? daneJednostki.getAdres().getMiejscowosc() : "");
        mapaZmiennych.put("jednostkaAdresLinia1", daneJednostki.getAdres() != null ? daneJednostki.getAdres().getDaneAdresowe()[0] : "");
        mapaZmiennych.put("jednostkaAdresLinia2", daneJednostki.getAdres() != null ? daneJednostki.getAdres().getDaneAdresowe()[1] : "");


        // Only the record with id 0 holds the stamp; if it is missing, the five pieczatka keys are
        // absent from the map.
        final ZmiennaWydruku zmiennaWydruku = zmiennaWydrukuDAO.znajdzPoId(0);
        if (zmiennaWydruku != null) {
            mapaZmiennych.put("pieczatkaLinia1", zmiennaWydruku.getPieczatkaLinia1());
            mapaZmiennych.put("pieczatkaLinia2", zmiennaWydruku.getPieczatkaLinia2());
            mapaZmiennych.put("pieczatkaLinia3", zmiennaWydruku.getPieczatkaLinia3());
            mapaZmiennych.put("pieczatkaLinia4", zmiennaWydruku.getPieczatkaLinia4());
            mapaZmiennych.put("pieczatka", Joiner.on("<br />").skipNulls().join(zmiennaWydruku.getPieczatkaLinia1(), zmiennaWydruku.getPieczatkaLinia2(), zmiennaWydruku.getPieczatkaLinia3(), zmiennaWydruku.getPieczatkaLinia4()));
        }
        return mapaZmiennych;
    }


    private Uzytkownik getDaneJednostki() {
        Uzytkownik daneJednostki = uzytkownikDAO.get();
        // Cleared on the returned object before it reaches the map, so templates cannot print
        // contract or licence details.
        daneJednostki.setDaneUmowy(null);
        daneJednostki.setDaneLicencji(null);
        return daneJednostki;
    }
}
