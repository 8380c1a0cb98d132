/*
 * Lets a user assign or withdraw the coordinator of one procedure. A model-attribute method runs
 * before each handler and exposes the procedure and, when given, the osoba. Assignment and
 * withdrawal are delegated to ProceduraDAO with an employee freshly loaded by id. Both actions
 * then redirect back to the coordinator page with a flash message, carrying osoba along as a query
 * parameter.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.procedury;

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

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;

@Controller
@RequestMapping("/procedury/{id}/koordynator")
public class ProceduraKoordynatorController {

    @Autowired
    private PracownikDAO pracownikDAO;
    @Autowired
    private ProceduraDAO proceduraDAO;

    /**
     * Runs before every handler of this controller. Being void, it writes its attributes straight
     * into the model, so koordynator adds only the form object, the employee list and the note.
     */
    @ModelAttribute("model")
    public void commonModelAttributes(@PathVariable(value = "id") Procedura procedura,
                                      @RequestParam(value = "osoba", required = false) Osoba osoba,
                                      Model model) {
        model.addAttribute("procedura", procedura);
        if (osoba != null)
            model.addAttribute("osoba", osoba);
    }

    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA PROCEDUR", url = "/procedury/lista?typFormularza={initForm}&osoba={osoba}", dynamic = "initForm, osoba"),
            @Breadcrumb(name = "PANEL PROCEDURY", url = "/procedury/{id}/panel?osoba={osoba}", dynamic = "id, osoba"),
            @Breadcrumb(name = "KOORDYNATOR PROCEDURY")
    })
    @GetMapping
    public String koordynator(@PathVariable(value = "id") Procedura procedura, Model model) {
        // An empty employee object backs the form; the post to /dolacz binds into an object under
        // this same name.
        model.addAttribute("wybranyPracownik", new Pracownik());
        model.addAttribute("wszyscyPracownicy", pracownikDAO.znajdzWszystko());
        // With no coordinator set, a note is added directly to the model so this render shows it.
        if (procedura.getKoordynator() == null)
        model.addAttribute(Message.NOTE.type(), "Nie wskazano koordynatora procedury");
        return "procedury/koordynator";
    }

    @PostMapping("/dolacz")
    public String ustawKoordynatora(
            @ModelAttribute("wybranyPracownik") Pracownik pracownik,
            @PathVariable("id") Procedura procedura,
            @RequestParam(value = "osoba", required = false) Osoba osoba,
            RedirectAttributes redirectAttributes) {
        // the bound form object is never null; an unselected employee leaves its id empty
        if (pracownik == null || pracownik.getId() == null)
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Nie wybrano pracownika");
        else {
            // The bound object holds only the submitted fields, so the full employee is reloaded
            // by id before the DAO sets it as coordinator.
            Pracownik wybranyPracownik = pracownikDAO.znajdzPoId(pracownik.getId());
            proceduraDAO.ustawKoordynatora(procedura, wybranyPracownik);
            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie przypisano koordynatora");
        }
        // Unlike the flash attributes, addAttribute appends osoba to the redirect URL. The next
        // GET therefore binds it again, and commonModelAttributes puts it back into the model.
        if (osoba != null)
        redirectAttributes.addAttribute("osoba", osoba);
        return "redirect:/spring/procedury/" + procedura.getId() + "/koordynator";
    }

    @GetMapping("/odlacz")
    public String cofnijUstawienieKoordynatora(@RequestParam(value = "idPracownika") Pracownik pracownik,
                                               @PathVariable("id") Procedura procedura,
                                               @RequestParam(value = "osoba", required = false) Osoba osoba,
                                               RedirectAttributes redirectAttributes) {
        // The employee converted from idPracownika is reloaded through the DAO by its id. The DAO
        // then receives both the procedure and that employee to undo the assignment.
        Pracownik wybranyPracownik = pracownikDAO.znajdzPoId(pracownik.getId());
        proceduraDAO.cofnijUstawienieKoordynatora(procedura, wybranyPracownik);
        if (osoba != null)
        redirectAttributes.addAttribute("osoba", osoba);
        // The success message is added on every path through this handler.
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie cofnięto przypisanie koordynatora");
        return "redirect:/spring/procedury/" + procedura.getId() + "/koordynator";
    }

}
