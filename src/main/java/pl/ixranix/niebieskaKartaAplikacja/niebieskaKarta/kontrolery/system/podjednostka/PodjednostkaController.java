/*
 * Shows, updates and deletes one existing organisational unit addressed by the {id} path segment.
 * Each handler receives the id already converted to a Podjednostka, so Spring must be able to
 * convert that segment into the entity. GET shows the shared unit template, POST passes the bound
 * unit to PodjednostkaDAO.aktualizuj, and GET on /usun passes it to usun. Both changes end with a
 * redirect to the unit list that carries a success or error flash message.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.podjednostka;

import lombok.extern.log4j.Log4j2;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PodjednostkaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.uzytkownik.Podjednostka;

@Controller
@Log4j2
@RequestMapping("/podjednostki/{id}")
public class PodjednostkaController {

    @Autowired
    private PodjednostkaDAO podjednostkaDAO;


    @Breadcrumbs(
            {
                    @Breadcrumb(name = "LISTA JEDNOSTEK ORGANIZACYJNYCH",url = "/podjednostki/lista"),
                    @Breadcrumb(name = "JEDNOSTKA ORGANIZACYJNA")
            }
    )
    @GetMapping()
    private String lista(@PathVariable(value = "id") Podjednostka podjednostka, Model model) {
        model.addAttribute("podjednostka", podjednostka);
        return "system/podjednostka/podjednostka";
    }

    /**
     * For GET /podjednostki/3/usun, id 3 is resolved to its unit and handed to usun. A failure is
     * logged by its message only and reported through the error flash.
     */
    @GetMapping(value = "/usun")
    public String usun(@PathVariable(value = "id") Podjednostka podjednostka, RedirectAttributes redirectAttributes) {
        try {
            podjednostkaDAO.usun(podjednostka);
            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Jednostka poprawnie usunięta");
        } catch (Exception e){
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Wystąpił problem z usuwaniem");
            log.error(e.getMessage());
        }
        return "redirect:/spring/podjednostki/lista";
    }

    @PostMapping()
    public String zapisz(@ModelAttribute("podjednostka") Podjednostka podjednostka, RedirectAttributes redirectAttributes) {
        try {
            podjednostkaDAO.aktualizuj(podjednostka);
            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Jednostka poprawnie zapisana");
        } catch (Exception e){
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Wystąpił problem z zapisem");
            log.error(e.getMessage());
        }
        return "redirect:/spring/podjednostki/lista";
    }
}
