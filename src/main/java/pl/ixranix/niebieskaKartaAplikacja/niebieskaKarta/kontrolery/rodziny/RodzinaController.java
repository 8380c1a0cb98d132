/*
 * Serves the pages for one family, whose id is in the URL path: its panel, its data form, its
 * member list, saving edits, deleting it and adding a person to it. Spring turns the path id and
 * the optional idOsoby parameter into Rodzina and Osoba objects before each handler runs. When a
 * person is given, the handlers pass it to the view or put its id back into the redirect URL, so
 * the user stays in that person's context. Messages are stored under the Message type keys, as
 * flash attributes on redirects and as model attributes when a view is rendered directly.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.rodziny;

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

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.RodzinaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Rodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.OsobaRodzinaService;

@Controller
@RequestMapping("/rodziny/{idRodziny}")
public class RodzinaController {
    @Autowired
    private RodzinaDAO rodzinaDAO;
    @Autowired
    private OsobaDAO osobaDAO;
    @Autowired
    private OsobaRodzinaService osobaRodzinaService;

    /**
     * Both this handler and dane put the family, and the person if given, into the model. They
     * differ only in the view they render.
     */
    @GetMapping("/panel")
    public String panel(@PathVariable("idRodziny") Rodzina rodzina, @RequestParam(value = "idOsoby", required = false) Osoba osoba, Model model) {
        model.addAttribute("rodzina", rodzina);
        if (osoba != null)
            model.addAttribute("osoba", osoba);
        return "rodziny/panel";
    }

    @GetMapping("/dane")
    public String dane(@PathVariable("idRodziny") Rodzina rodzina, @RequestParam(value = "idOsoby", required = false) Osoba osoba, Model model) {
        model.addAttribute("rodzina", rodzina);
        if (osoba != null)
            model.addAttribute("osoba", osoba);
        return "rodziny/rodzina_dane";
    }

    @GetMapping("/sklad")
    public String sklad(@PathVariable("idRodziny") Rodzina rodzina, @RequestParam(value = "idOsoby", required = false) Osoba osoba, Model model) {
        if (osoba != null)
            model.addAttribute("osoba", osoba);
        model.addAttribute("rodzina", rodzina);
        // An empty Osoba backs the person-selection form. Its id comes back as the wybranaOsoba
        // model attribute when the form posts to dolacz.
        model.addAttribute("wybranaOsoba", new Osoba());
        // Every person is loaded so the view can offer them all as candidates, including people
        // already in the family.
        model.addAttribute("wszystkieOsoby", osobaDAO.znajdzWszystko());
        return "rodziny/rodzina_osoby";
    }

    /**
     * Handles POST to the bare class path. The family is built from the submitted form fields
     * rather than loaded, so aktualizuj receives whatever the form sent, id included.
     */
    @PostMapping
    public String zapisz(@ModelAttribute("rodzina") Rodzina rodzina, @RequestParam(value = "idOsoby", required = false) Long idOsoby, RedirectAttributes redirectAttributes) {
        rodzinaDAO.aktualizuj(rodzina);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        // For family id 5 and idOsoby 12 the view is
        // "redirect:/spring/rodziny/5/panel?idOsoby=12". With no idOsoby the URL ends in
        // "idOsoby=" with no value.
        String baseURL = "redirect:/spring/rodziny/" + rodzina.getId() + "/panel?idOsoby=";
        return idOsoby == null ? baseURL : baseURL + idOsoby;
    }

    @GetMapping("/usun")
    public String usun(@PathVariable("idRodziny") Rodzina rodzina, RedirectAttributes redirectAttributes) {
        // The family is deleted only when it has no members and no assigned workers. Members are
        // checked first, so when both lists are non-empty the user sees the members message.
        if (!rodzina.getRodzinaOsoby().isEmpty()) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Nie można usunąć rodziny ponieważ wciąż są przypisani członkowie rodziny");
        } else if (!rodzina.getPracownicy().isEmpty()) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Nie można usunąć rodziny ponieważ wciąż są przypisani pracownicy");
        } else {
            rodzinaDAO.usun(rodzina);
            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        }
        return "redirect:/spring/rodziny/lista";
    }

    @PostMapping(value = "/dolacz")
    public String dolacz(@ModelAttribute("wybranaOsoba") Osoba wybranaOsoba, @PathVariable("idRodziny") Rodzina rodzina,
                         @RequestParam(value = "idOsoby", required = false) Osoba osoba,
                         Model model, RedirectAttributes redirectAttributes) {
        // These attributes are filled in before validation because the error branches render the
        // view directly instead of redirecting, so they need the same model that sklad builds.
        model.addAttribute("wybranaOsoba", new Osoba());
        model.addAttribute("rodzina", rodzina);
        model.addAttribute("wszystkieOsoby", osobaDAO.znajdzWszystko());
        if (osoba != null) {
            model.addAttribute("osoba", osoba);
        }
        // A null id means the form was posted without a person chosen.
        boolean nieWybranoOsoby = wybranaOsoba.getId() == null;
        if (nieWybranoOsoby) {
            model.addAttribute(Message.ERROR.type(), "Nie wybrano osoby do dołączenia");
            return "rodziny/rodzina_osoby";
        } else {
            // Persons are compared by id, so adding someone who is already a member is rejected
            // rather than linked a second time.
            boolean oosbaJestJuzWSkladzie = rodzina.getRodzinaOsoby().stream()
                    .anyMatch(o -> o.getOsoba().getId().equals(wybranaOsoba.getId()));
            if (oosbaJestJuzWSkladzie) {
                model.addAttribute(Message.ERROR.type(), "Wybrana osoba jest już w składzie rodziny");
                return "rodziny/rodzina_osoby";
            } else {
                osobaRodzinaService.zapisz(rodzina, wybranaOsoba.getId());
            }
        }
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        // Success redirects to the member list and keeps the context person's id when there is
        // one.
        String baseURL = "redirect:/spring/rodziny/" + rodzina.getId() + "/sklad?idOsoby=";
        return osoba == null ? baseURL : baseURL + osoba.getId();
    }
}
