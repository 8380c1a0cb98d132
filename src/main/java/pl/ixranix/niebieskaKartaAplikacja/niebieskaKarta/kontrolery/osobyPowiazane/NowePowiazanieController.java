/*
 * Starts and saves a new link between a person and someone added to one of that person's
 * compositions. A GET to /nowa builds an unsaved link attached to the person's composition of the
 * path type and lists candidate people. The form then posts back to the base path, where a
 * duplicate check decides between a warning and a save with an event-log entry. Both outcomes
 * redirect to the composition list for the same person. The @ModelAttribute methods run first on
 * every request, so the "osoba" parameter is always required.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.osobyPowiazane;

import java.time.LocalDate;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.FlashAttribute;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Powiazanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Sklad;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.PowiazaneOsobySkladService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.PowiazanieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.osoba.OsobaSnapshot;

@Controller
@RequestMapping(value = "/osobyPowiazane/{typSkladu}")
public class NowePowiazanieController {

    @Autowired
    private PowiazanieService powiazanieService;

    @Autowired
    private ZdarzenieService zdarzenieService;

    @Autowired
    private PowiazaneOsobySkladService powiazaneOsobySkladService;

    @Autowired
    private OsobaDAO osobaDAO;

    @ModelAttribute("osobaSnapshot")
    public OsobaSnapshot osobaSnapshot(@RequestParam("osoba") Osoba osoba) {
        return OsobaSnapshot.of(osoba).at(LocalDate.now());
    }

    @ModelAttribute("typSkladu")
    public Sklad.Typ typSkladu(@PathVariable("typSkladu") Sklad.Typ typ) {
        return typ;
    }

    /**
     * @param typSkladu typ składu
     * @param osoba     osoba
     * @return moduł dodawania nowych powiązań
     */
    @GetMapping(value = "/nowa")
    public ModelAndView nowa(@PathVariable("typSkladu") Sklad.Typ typSkladu, @RequestParam("osoba") Osoba osoba) {
        Powiazanie p = new Powiazanie();
        // The service decides which composition object the new link belongs to for this type and
        // person.
        p.setSklad(powiazaneOsobySkladService.podajSklad(typSkladu, osoba));
        List<Osoba> osobyZapisane = osobaDAO.znajdzWszystko();
        // Drops the person whose compositions are being edited, relying on Osoba.equals, so that
        // person is not offered as linked to themselves.
        osobyZapisane = osobyZapisane.stream().filter(o -> !o.equals(osoba)).collect(Collectors.toList());
        ModelAndView model = new ModelAndView();
        model.setViewName("osobyPowiazane/osobaPowiazana");
        model.addObject("powiazanie", p);
        model.addObject("osobyZapisane", osobyZapisane);
        return model;
    }


    @PostMapping
    public String zapisz(@ModelAttribute("Powiazanie") Powiazanie powiazanie, @RequestParam("osoba") Osoba osoba,
                         RedirectAttributes redirectAttributes) {

        // The type comes from the submitted link's composition, not from the path, and the current
        // composition is fetched fresh to compare against.
        Sklad _dotychczasowySklad = powiazaneOsobySkladService.podajSklad(powiazanie.getSklad().getTyp(), osoba);
        Set<Osoba> _dotychczasoweOsoby = _dotychczasowySklad.getOsobyPowiazane().stream().map(Powiazanie::getOsobaPowiazana).collect(Collectors.toSet());
        // Membership is tested in a set through Osoba's equals and hashCode. For example, choosing
        // someone already linked in this composition takes the warning branch, and nothing is
        // saved.
        boolean osobaJestJuzWSkladzie = _dotychczasoweOsoby.contains(powiazanie.getOsobaPowiazana());

        if (osobaJestJuzWSkladzie) {
            redirectAttributes.addFlashAttribute(FlashAttribute.Informacja.getValue(), "Uwaga, osoba jest już w składzie");
            // This is a redirect after the POST. For type RODZINA and person id 5 it yields
            // "redirect:/spring/osobyPowiazane/RODZINA?osoba=5", the list served by
            // ListaPowiazanController.
            return "redirect:/spring/osobyPowiazane/" + powiazanie.getSklad().getTyp() + "?osoba=" + osoba.getId();
        } else {
            powiazanieService.zapisz(powiazanie);
            // The log text needs the snapshot and its personalia to be non-null. It is read after
            // the save, so a failure here comes after the link is already stored.
            OsobaSnapshot os = powiazanie.getOsobaSnapshot();
            zdarzenieService.zapisz(Zdarzenie.Obiekt.POWIAZANIE, Zdarzenie.Operacja.UTWORZENIE, String.format("osoba powiązana: %s", os.getPersonalia().getImie1() + " " + os.getPersonalia().getNazwisko()));
            redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Obiekt poprawnie zapisany");
            return "redirect:/spring/osobyPowiazane/" + powiazanie.getSklad().getTyp() + "?osoba=" + osoba.getId();
        }
    }
}
