/*
 * Keeps the selected interdisciplinary team in the HTTP session under the attribute "Z_I".
 * ustawWybrany stores the user's choice, ustawDomylny fills the attribute only while it is empty,
 * and the default comes from ZespolDAO's team list.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZespolDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;

@Service
public class ZespolService {

    private static final String INFO_BRAK_ZESPOLU_W_DB = "Proszę utworzyć Zespół Interdyscyplinarny";

    @Autowired
    private ZespolDAO zespolDAO;

    public void ustawDomylny(HttpServletRequest request) {
        // A team already in the session is kept, so a choice made through ustawWybrany survives
        // later calls for the rest of the session.
        boolean wybranoZespol = request.getSession().getAttribute("Z_I") != null;
        if (!wybranoZespol) {
            pobierzDomyslnyIDodajDoSesji(request);
        }
    }

    public void ustawWybrany(HttpServletRequest request, Zespol zespol) {
        // Passing null removes the attribute, as the servlet session contract defines, so the next
        // ustawDomylny picks the default again.
        request.getSession().setAttribute("Z_I", zespol);
    }

    public List<Zespol> zespolInterdyscyplinarne() {
        return zespolDAO.zespolyInterdyscyplinarne();
    }

    private void pobierzDomyslnyIDodajDoSesji(HttpServletRequest request) {
        List<Zespol> zespoly = zespolDAO.zespolyInterdyscyplinarne();
        boolean brakZespolow = zespoly.isEmpty();
        boolean jestJedenZespol = zespoly.size() == 1;
        // With no teams in the database no default can be chosen, so the request fails with an
        // IllegalArgumentException whose message asks for a team to be created.
        if (brakZespolow) {
            throw new IllegalArgumentException(INFO_BRAK_ZESPOLU_W_DB);
        } else if (jestJedenZespol) {
            request.getSession().setAttribute("Z_I", zespoly.get(0));
        } else {
            // With several teams the last one in the DAO's list order is chosen. For a one-element
            // list, index size() - 1 is 0, which is the same pick as the branch above.
            request.getSession().setAttribute("Z_I", zespoly.get(zespoly.size() - 1));
        }
    }
}
