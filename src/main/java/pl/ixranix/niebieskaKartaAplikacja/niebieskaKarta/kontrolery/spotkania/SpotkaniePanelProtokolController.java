/*
 * Shows and saves a meeting's protocol (ProtokolSpotkania). The GET handler renders the protokol
 * fragment with the meeting and its protocol, substituting a new empty protocol when none exists.
 * The POST handler passes the bound protocol and the meeting to
 * SpotkanieDAO.updateProtokolSpotkania, logs an event and redirects to the meeting panel with the
 * session value osobaEdytowanaId.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.spotkania;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttribute;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.FlashAttribute;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.ProtokolSpotkania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;

@Controller
@RequestMapping(value = "/spotkania/{id}")
public class SpotkaniePanelProtokolController {

    @Autowired
    private ZdarzenieService zdarzenieService;

    @Autowired
    private SpotkanieDAO spotkanieDAO;

    @GetMapping(value = "/protokol")
    public ModelAndView protokol(@PathVariable("id") Spotkanie spotkanie) {
        // Falling back to a new ProtokolSpotkania means the view always finds an object under
        // protokolSpotkania, even for a meeting without a saved protocol.
        ProtokolSpotkania protokolSpotkania = spotkanie.getProtokolSpotkania() != null ? spotkanie.getProtokolSpotkania() : new ProtokolSpotkania();
        return new ModelAndView("spotkania/includes/protokol")
                .addObject("spotkanie", spotkanie)
                .addObject("protokolSpotkania", protokolSpotkania);
    }

    /**
     * The protocol is bound from the form under the name protokol. The meeting is converted from
     * the id path segment, so it is the stored meeting rather than form data.
     */
    @PostMapping(value = "/protokol")
    public String zapisProtokolu(@ModelAttribute("protokol") ProtokolSpotkania protokolSpotkania, @PathVariable("id") Spotkanie spotkanie, @SessionAttribute(value = "osobaEdytowanaId", required = false) String osobaEdytowanaId, RedirectAttributes redirectAttributes) {
        spotkanieDAO.updateProtokolSpotkania(spotkanie, protokolSpotkania);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.DZIALANIE, Zdarzenie.Operacja.MODYFIKACJA, String.format("dodano protokół do spotkania z dnia: %s", spotkanie.getDataPlanowana()));
        redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Obiekt poprawnie zapisany");

        // osobaEdytowanaId is optional; when the session has none, string concatenation writes
        // osobaId=null.
        return "redirect:/spring/spotkania/" + spotkanie.getId() + "/panel?osobaId=" + osobaEdytowanaId;
    }
}
