/*
 * Picks which stage of a proceeding a reminder belongs to and, when the session setting allows it,
 * creates and saves a reminder for that stage through MonitDAO. postepowanieEtapDoZapisuMonitu
 * resolves the stage first, and ustalMonit then reads the MONIT_POSTEPOWANIE_ETAP setting that
 * UstawienieService.ustawParametry puts into the session. That setting must therefore be loaded
 * before any reminder is created.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.MonitDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.Postepowanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.PostepowanieDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.PostepowanieEtap;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Ustawienie;

@Service
public class PostepowanieService {

    @Autowired
    private MonitDAO monitDAO;

    /**
     * Returns the stage whose id is chosen in the DTO, otherwise the stage with the highest id,
     * otherwise null. Example: with no stage chosen and stages with ids 3, 7 and 5, the id 7 is
     * picked and then matched back to its stage object.
     */
    public PostepowanieEtap postepowanieEtapDoZapisuMonitu(Postepowanie postepowanie, PostepowanieDTO postepowanieDTO) {
        Long wybraneId;

        if (postepowanieDTO.getEtapDTO() != null && postepowanieDTO.getEtapDTO().getId() != null) {
            // Najpierw sprawdzamy, czy jest wybrany konkretny etap
            wybraneId = postepowanieDTO.getEtapDTO().getId();
        } else if (postepowanie.getEtapy() != null && !postepowanie.getEtapy().isEmpty()) {
            // Jeśli nie ma wybranego etapu, szukamy etapu o najwyższym ID
            wybraneId = postepowanie.getEtapy().stream().map(PostepowanieEtap::getId).max(Long::compareTo).orElse(null);
        } else {
            // Brak etapów bądź ID
            wybraneId = null;
        }

        if (wybraneId == null) {
            //brak ID lub brak etapów
            return null;
        }

        // The chosen id is looked up among this proceeding's own stages. A DTO id that matches
        // none of them yields null.
        return postepowanie.getEtapy().stream().filter(etap -> wybraneId.equals(etap.getId())).findFirst().orElse(null);
    }

    /**
     * Returns at once when the stage already has a reminder, so repeated calls add no duplicates.
     * Otherwise a new reminder is saved only if the session setting is present and true.
     */
    public void ustalMonit(PostepowanieEtap postepowanieEtap, HttpServletRequest request) {
        if (postepowanieEtap.getMonit() != null) {
            //monit jest już przypisany do etapu
            return;
        }

        Ustawienie monitPOstepowanieEtap = (Ustawienie) request.getSession().getAttribute(Ustawienie.Parametr.MONIT_POSTEPOWANIE_ETAP.name());

        if (monitPOstepowanieEtap != null && monitPOstepowanieEtap.getWartoscLogiczna()) {
            Monit monit = new Monit();
            monit.setPostepowanieEtap(postepowanieEtap);
            // The reminder window runs from one month before to one month after the stage date.
            // For example, a stage dated 15 March gives 15 February to 15 April, always at medium
            // priority.
            monit.setDataOd(postepowanieEtap.getData().minusMonths(1));
            monit.setDataDo(postepowanieEtap.getData().plusMonths(1));
            monit.setPriorytet(Monit.Priorytet.SREDNI);
            monitDAO.zapisz(monit);
        }
    }
}
