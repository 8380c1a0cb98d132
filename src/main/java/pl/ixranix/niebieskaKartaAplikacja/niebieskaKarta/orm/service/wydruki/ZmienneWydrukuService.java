/*
 * Supplies two template variables, miejscowosc and jednostka_adres, taken from the address of the
 * Uzytkownik returned by uzytkownikDAO.get(), for use when printouts are rendered.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.wydruki;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.UzytkownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.uzytkownik.Uzytkownik;

@Service
public class ZmienneWydrukuService {

    @Autowired
    private UzytkownikDAO uzytkownikDAO;

    public Map<String, Object> zmienneGlobalne() {
        Map<String, Object> mapaZmiennych = new HashMap<>();
        // Each daneOps() call queries the DAO again; a null address yields empty strings, so
        // templates never receive a null for either key.
        mapaZmiennych.put("miejscowosc", daneOps().getAdres() != null ? daneOps().getAdres().getMiejscowosc() : "");
        mapaZmiennych.put("jednostka_adres", daneOps().getAdres() != null ? daneOps().getAdres().getDaneAdresowe() : "");
        return mapaZmiennych;
    }

    private Uzytkownik daneOps() {
        return uzytkownikDAO.get();
    }

}
