/*
 * Web pages for viewing and saving one numbering entry, addressed by the id in the path. Before
 * each handler, the @ModelAttribute method turns that id into the entity. The POST therefore binds
 * submitted fields onto the stored entry rather than onto a fresh object. Saving requires an
 * active entry to have a schema and a starting number. A failed check re-renders the form with
 * per-field messages; a passing one updates through the DAO and redirects to the list with a flash
 * message.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.autonumeracja;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.AutonumeracjaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Autonumeracja;

@Controller
@RequestMapping(value = "/autonumeracja/{id}")
public class AutonumeracjaController {

    @Autowired
    private AutonumeracjaDAO autonumeracjaDAO;

    @Breadcrumbs({
            @Breadcrumb(name = "LISTA AUTONUMERACJI", url = "/autonumeracje"),
            @Breadcrumb(name = "AUTONUMERACJA")
    })
    @GetMapping
    public String edytuj(@PathVariable("id") Integer idAutonumeracji, Model model) {
        // Replaces the model entry that the @ModelAttribute method already filled with a fresh
        // lookup by the same id.
        model.addAttribute("autonumeracja", autonumeracjaDAO.znajdzPoId(idAutonumeracji));
        return "system/autonumeracja/autonumeracja";
    }

    /**
     * Runs before every handler of this controller: Spring converts the path id into the entity,
     * and zapisz then receives it with the posted fields applied.
     */
    @ModelAttribute("autonumeracja")
    public Autonumeracja autonumeracja(@PathVariable("id") Autonumeracja autonumeracja) {
        return autonumeracja;
    }

    @PostMapping
    public String zapisz(@ModelAttribute("autonumeracja") Autonumeracja autonumeracja, RedirectAttributes redirectAttributes, Model model) {
        
        // Extra server-side validation
        if (autonumeracja.isAktywna()) {
            // The flag collects both checks before deciding, so an active entry with schema "  "
            // and no number gets both messages at once. An inactive entry skips the checks
            // entirely and is saved as posted.
            boolean hasErrors = false;
            
            if (autonumeracja.getSchemat() == null || autonumeracja.getSchemat().trim().isEmpty()) {
                model.addAttribute("schematError", "Schemat jest wymagany dla aktywnej autonumeracji");
                hasErrors = true;
            }
            
            if (autonumeracja.getNumer() == null) {
                model.addAttribute("numerError", "Numer początkowy jest wymagany dla aktywnej autonumeracji");
                hasErrors = true;
            }
            
            if (hasErrors) {
                model.addAttribute("autonumeracja", autonumeracja);
                model.addAttribute(Message.ERROR.type(), "Proszę poprawić błędy w formularzu");
                return "system/autonumeracja/autonumeracja";
            }
        }
        
        // Only reached when the entry is inactive or both checks passed; the flash attribute
        // survives the redirect to the list page.
        autonumeracjaDAO.aktualizuj(autonumeracja);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        return "redirect:/spring/autonumeracje";
    }

}
