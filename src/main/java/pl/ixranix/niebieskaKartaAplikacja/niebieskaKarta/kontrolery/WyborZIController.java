/*
 * Handles choosing a team from the list returned by zespolyInterdyscyplinarne and stores the
 * choice in the HTTP session. The GET handler puts that list and an empty Zespol form object into
 * the model and renders the "wyborZI" view. The POST handler takes the submitted id, looks it up
 * again in a freshly loaded list, and saves a copy holding only the id and name under the session
 * key "Z_I". It then redirects to the index page with a flash message. An id not found in the list
 * sends the user back to the selection form.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery;

import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZespolDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;

@Controller
@RequestMapping("/wyborZI")
public class WyborZIController {

    @Autowired
    private ZespolDAO zespolDAO;

    @GetMapping
    public String get(Model model) {
        List<Zespol> _listaZespolow = zespolDAO.zespolyInterdyscyplinarne();
        model.addAttribute("listaZespolow", _listaZespolow);
        model.addAttribute("zespol", new Zespol());

        return "wyborZI";
    }

    @PostMapping
    public String post(@ModelAttribute("zespol") Zespol zespol, HttpServletRequest request, RedirectAttributes redirectAttributes) {
        // Only the id of the submitted object is used; reloading the list means an id outside it
        // is never stored.
        Zespol wybranyZespol = znajdzZespol(zespol);
        if (wybranyZespol == null) {
            // No match leaves the session unchanged and shows no flash message.
            return "redirect:/spring/wyborZI";
        }
        request.getSession().setAttribute("Z_I", wybranyZespol);
        redirectAttributes.addFlashAttribute(FlashAttribute.Informacja.getValue(), "Wybrałeś zespół " + wybranyZespol.getNazwa() + ".");
        return "redirect:/spring/index";
    }

    /**
     * Linear scan that returns the first team with an equal id, or null; Objects.equals tolerates
     * a null id.
     */
    private Zespol znajdzZespol(Zespol zespol) {
        for (Zespol _tmpz : zespolDAO.zespolyInterdyscyplinarne()) {
            if (Objects.equals(_tmpz.getId(), zespol.getId())) {
                Zespol _z = new Zespol();
                _z.setId(_tmpz.getId());
                _z.setNazwa(_tmpz.getNazwa());
                return _z;
            }
        }
        return null;
    }
}
