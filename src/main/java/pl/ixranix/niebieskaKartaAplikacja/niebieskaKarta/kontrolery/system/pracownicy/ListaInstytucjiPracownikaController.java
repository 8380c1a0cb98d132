/*
 * Serves the pages that list, add and remove the institutions a given employee belongs to. A
 * model-attribute method puts the employee resolved from the path into the model before every
 * handler, and each handler gets that same object through @ModelAttribute. The list shows today's
 * snapshots of the employee's current institutions. The form offers only institutions not yet
 * assigned. Adding and removing both go through PracownikService and then redirect back to the
 * list.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.pracownicy;

import com.google.common.collect.Iterables;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.InstytucjaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.PracownikService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.instytucja.InstytucjaSnapshot;

@Controller
@RequestMapping(value = "/pracownicy/{pracownik}/instytucje")
public class ListaInstytucjiPracownikaController {

    @Autowired
    private PracownikService pracownikService;

    @Autowired
    private PracownikDAO pracownikDAO;

    @Autowired
    private InstytucjaDAO instytucjaDAO;

    /**
     * Runs before every handler in this class. Spring must convert the path segment into a
     * Pracownik, so a segment it cannot convert fails the request before any handler starts.
     */
    @ModelAttribute("pracownik")
    public Pracownik pracownik(@PathVariable("pracownik") Pracownik pracownik) {
        return pracownik;
    }

    @GetMapping
    public String lista(Model model, @ModelAttribute("pracownik") Pracownik pracownik) {
        List<Instytucja> instytucje = pracownikDAO.aktualneInstytucjePracownika(pracownik);
        List<InstytucjaSnapshot> instytucjeSnap = new ArrayList<>();
        // Each institution becomes a snapshot taken at the request day's date, so the view shows
        // its state as of today.
        instytucje.forEach(i -> instytucjeSnap.add(InstytucjaSnapshot.of(i).at(LocalDate.now())));
        model.addAttribute("instytucje", instytucjeSnap);

        return "system/pracownicy/instytucje";
    }

    @GetMapping(params = {"widok=formularz"})
    public String formularz(Model model, @ModelAttribute("pracownik") Pracownik pracownik) {
        List<Instytucja> instytucje = instytucjaDAO.znajdzWszystko();
        // Changes the list from znajdzWszystko in place, so that list must be mutable. Matching
        // uses Instytucja.equals, which leaves only institutions the employee is not currently in.
        Iterables.removeAll(instytucje, pracownikDAO.aktualneInstytucjePracownika(pracownik));
        model.addAttribute("instytucje", instytucje);

        return "system/pracownicy/instytucjeForm";
    }

    @PostMapping
    public String zapisz(@ModelAttribute("pracownik") Pracownik pracownik) {
        pracownikService.dodajDoInstytucji(pracownik);
        return "redirect:/spring/pracownicy/" + pracownik.getId() + "/instytucje";
    }


    @GetMapping(value = "/{instytucja}", params = {"metoda=usun"})
    public String usun(@ModelAttribute("pracownik") Pracownik pracownik, @PathVariable("instytucja") Instytucja instytucja) {
        // The institution comes from the second path segment and the employee from the first; note
        // the argument order, institution first.
        pracownikService.usunZInstytucji(instytucja, pracownik);
        return "redirect:/spring/pracownicy/" + pracownik.getId() + "/instytucje";
    }
}
