/*
 * Reports whether the session already has a team under "Z_I" and, when none is set, picks one
 * automatically if the DAO returns exactly one team. A team set by either path stays in the
 * session, so later calls return true without querying the DAO.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZespolDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;

@Service
public class ZIService {

    @Autowired
    private ZespolDAO zespolDAO;

    public boolean wybranoZI(HttpServletRequest request) {
        boolean wybranoZI = request.getSession().getAttribute("Z_I") != null;
        if (wybranoZI) {
            return true;
        }
        // With one team it is stored and true returned; with zero or several teams nothing is
        // stored and false is returned.
        Zespol domyslnyZespol = ustawDomyslnyZespol();
        if (domyslnyZespol != null) {
            request.getSession().setAttribute("Z_I", domyslnyZespol);
            wybranoZI = true;
        }
        return wybranoZI;
    }

    // Returns a copy of the team only when exactly one team exists, otherwise null
    private Zespol ustawDomyslnyZespol() {
        List<Zespol> _listaZespolow = zespolDAO.zespolyInterdyscyplinarne();
        // An empty list falls through to null here, so get(0) is never reached.
        boolean jedenZespol = _listaZespolow.size() == 1;
        if (jedenZespol) {
            Zespol _tmpz = _listaZespolow.get(0);
            Zespol _z = new Zespol();
            _z.setId(_tmpz.getId());
            _z.setNazwa(_tmpz.getNazwa());
            return _z;
        }        
        return null;
    }

}
