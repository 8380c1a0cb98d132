/*
 * Edits, deletes and prints one existing meeting addressed by /spotkania/{id}. The id is resolved
 * to a Spotkanie for every handler, and spotkanie() puts it in the model before each request, so
 * the edit form's POST binds onto that loaded meeting. Saving and deleting both write an event
 * through ZdarzenieService. The attendance print fills a FreeMarker template through ParseWydruk
 * and wraps the result in a generic print view.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.spotkania;

import com.google.common.collect.Iterables;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.FlashAttribute;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.SpotkanieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.utils.ftl.ParseWydruk;

@Controller
@RequestMapping("/spotkania/{id}")
public class SpotkanieController {

    @Autowired
    private SpotkanieDAO spotkanieDAO;
    @Autowired
    private PracownikDAO pracownikDAO;
    @Autowired
    private OsobaDAO osobaDAO;
    @Autowired
    private ProceduraDAO proceduraDAO;
    @Autowired
    private ServletContext servletContext;
    @Autowired
    private ZdarzenieService zdarzenieService;
    @Autowired
    private SpotkanieService spotkanieService;

    /**
     * Because this object sits in the model under spotkanie before binding, zapisz receives the
     * stored meeting with the submitted fields applied, not a fresh instance.
     */
    @ModelAttribute("spotkanie")
    public Spotkanie spotkanie (@PathVariable("id") Spotkanie spotkanie) {
        return spotkanie;
    }

    /**
     * A plain GET with no widok or metoda parameter opens the edit form with every worker, person
     * and case as options, using the same view NoweSpotkanieController uses for new meetings.
     */
    @RequestMapping(method = RequestMethod.GET)
    public String edycja (@PathVariable("id") Spotkanie spotkanie, Model model) {
        List<Pracownik> pracownicy = pracownikDAO.znajdzWszystko();
        List<Osoba> goscie = osobaDAO.znajdzWszystko();
        List<Procedura> sprawy = proceduraDAO.znajdzWszystko();
        model.addAttribute("spotkanie", spotkanie);
        model.addAttribute("pracownicy", pracownicy);
        model.addAttribute("goscie", goscie);
        model.addAttribute("sprawy", sprawy);
        return "spotkania/spotkanie";
    }

    /**
     * Deletion runs on a GET carrying metoda=usun. The event is logged first, reading the
     * meeting's planned date, and the redirect returns to the list with an empty osoba parameter.
     */
    @RequestMapping(method = RequestMethod.GET, params = "metoda=usun")
    public String usun (@PathVariable("id") Spotkanie spotkanie) {
        zdarzenieService.zapisz(
                Zdarzenie.Obiekt.SPOTKANIE,
                Zdarzenie.Operacja.USUNIECIE,
                String.format("spotkanie z dnia: %s", spotkanie.getDataPlanowana())
        );
        spotkanieDAO.usun(spotkanie);
        return "redirect:/spring/spotkania?osoba=";
    }

    @RequestMapping(value = "/wydrukListyObecnosci", method = RequestMethod.GET)
    public String wydrukListyObecnosci (@PathVariable("id") Spotkanie spotkanie, Model model) {
        Map<String, Object> mapa = new HashMap<>();
        // A missing meeting, or one with no workers, skips the adjustment and goes to the template
        // as is.
        if (spotkanie != null && spotkanie.getPracownicy() != null) {
            for (Pracownik p : spotkanie.getPracownicy()) {
                List<Instytucja> listaInst = pracownikDAO.aktualneInstytucjePracownika(p);
                // Each worker's institutions are replaced by only the last current one, so the
                // printed list shows one institution per worker; e.g. current [A, B] becomes [B].
                // The map keyed by today holds exactly that one entry. Workers with no current
                // institution keep their existing list.
                if (listaInst != null && listaInst.size() > 0) {
                    Instytucja inst = Iterables.getLast(listaInst);
                    Map<LocalDate, Instytucja> m = new HashMap<>();
                    m.put(LocalDate.now(), inst);
                    p.setInstytucje(List.copyOf(m.values()));
                }
            }
        }
        mapa.put("spotkanie", spotkanie);
        // The template gets only the meeting, under spotkanie; the rendered text and the context
        // path are handed to wydruk/genericWydruk.
        String wydruk = ParseWydruk.parseFromFile("listaObecnosci.ftl", mapa, servletContext);
        model.addAttribute("root", servletContext.getContextPath());
        model.addAttribute("wydruk", wydruk);
        return "wydruk/genericWydruk";
    }

    /**
     * Same save sequence as creation in NoweSpotkanieController, but logged as a modification and
     * redirecting with an empty osoba parameter.
     */
    @RequestMapping(method = RequestMethod.POST)
    public String zapisz (@ModelAttribute("spotkanie") Spotkanie spotkanie, RedirectAttributes ra, HttpServletRequest request) {
        spotkanieDAO.zapisz(spotkanie);
        spotkanieService.ustalMonit(spotkanie, request);
        zdarzenieService.zapisz(
                Zdarzenie.Obiekt.SPOTKANIE,
                Zdarzenie.Operacja.MODYFIKACJA,
                String.format("spotkanie z dnia: %s", spotkanie.getDataPlanowana())
        );
        ra.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Obiekt poprawnie zapisany");
        return "redirect:/spring/spotkania?osoba=";
    }
}
