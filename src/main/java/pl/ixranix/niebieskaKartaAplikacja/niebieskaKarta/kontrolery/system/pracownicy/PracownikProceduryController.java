/*
 * Manages which procedures an employee coordinates. The GET page lists the procedures this
 * employee coordinates beside all procedures, both read through ProceduraMapper. Assigning and
 * withdrawing coordination go through ProceduraDAO: each sets or clears the procedure's
 * koordynator and saves it. Each changing handler then redirects back to the list with a success
 * flash message, so reads and writes reach the same procedures through different data-access
 * paths.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.pracownicy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKarta.mapper.ProceduraMapper;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.InstytucjaNull;

@RequestMapping(value = "/pracownicy/{idPracownika}/procedury")
@Controller
public class PracownikProceduryController {

    /**
     * Used only for the page's lists: the coordinated procedures and the full set offered in the
     * form.
     */
    @Autowired
    private ProceduraMapper proceduraMapper;

    /**
     * Loads and saves Procedura entities whenever coordination changes.
     */
    @Autowired
    private ProceduraDAO proceduraDAO;

    @Breadcrumbs({
            @Breadcrumb(name = "OSOBY PRZECIWDZIAŁAJĄCE PRZEMOCY", url = "/pracownicy", visibleIf = InstytucjaNull.class),
            @Breadcrumb(name = "PANEL PRACOWNIKA", dynamic = "idPracownika", url = "/pracownicy/{idPracownika}/panel"),
            @Breadcrumb(name = "KOORDYNOWANE PROCEDURY")
    })
    @GetMapping
    public String lista(@PathVariable("idPracownika") Pracownik pracownik, Model model) {
        // The empty DTO backs the selection form, and the id chosen there arrives in the POST
        // bound as wybranaProcedura.
        model.addAttribute("wybranaProcedura", new ProceduraDTO());
        model.addAttribute("pracownik", pracownik);
        // Queries by the employee's id, so the employee from the path must exist here; a null
        // pracownik would fail on getId().
        model.addAttribute("koordynowaneProcedury", proceduraMapper.wyszukajProceduryWgKoordynatora(pracownik.getId()));
        model.addAttribute("wszystkieProcedury", proceduraMapper.wszystkie());
        return "pracownicy/pracownik_procedury";
    }

    @PostMapping("/dolacz")
    public String dolacz(@PathVariable("idPracownika") Pracownik pracownik, @ModelAttribute("wybranaProcedura") Procedura wybranaProcedura,
                         RedirectAttributes redirectAttributes) {
        // Only the id of the bound object is used: the procedure is reloaded so the update saves
        // the stored entity with just its koordynator changed, not an object holding only the
        // fields the form sent.
        wybranaProcedura = proceduraDAO.znajdzPoId(wybranaProcedura.getId());
        // Assigning replaces any earlier coordinator, since a procedure holds a single
        // koordynator.
        wybranaProcedura.setKoordynator(pracownik);
        proceduraDAO.aktualizuj(wybranaProcedura);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie przypisano osobę, jako koordynatora procedury");
        return "redirect:/spring/pracownicy/" + pracownik.getId() + "/procedury";
    }

    @GetMapping(path = "/odlacz")
    public String odlacz(@PathVariable("idPracownika") Pracownik pracownik, @RequestParam("idProcedury") Procedura wybranaProcedura,
                         RedirectAttributes redirectAttributes) {
        // The procedure arrives from the idProcedury parameter already converted into an entity,
        // and setting koordynator to null leaves it with no coordinator whichever employee the
        // path names.
        wybranaProcedura.setKoordynator(null);
        proceduraDAO.aktualizuj(wybranaProcedura);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie cofnięto koordynację procedury przez pracownika");
        return "redirect:/spring/pracownicy/" + pracownik.getId() + "/procedury";
    }
}
