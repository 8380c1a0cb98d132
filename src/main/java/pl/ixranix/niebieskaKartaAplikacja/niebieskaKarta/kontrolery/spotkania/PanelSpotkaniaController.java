/*
 * Renders the meeting panel: a GET to /spotkania/{id}?widok=panel gets the Spotkanie that Spring
 * resolves from the id and passes it as spotkanie to the spotkania/panel view.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.spotkania;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;

@Controller
@RequestMapping("/spotkania/{id}")
public class PanelSpotkaniaController {

    /**
     * Only answers when widok=panel is present; other GETs on this path are handled by
     * SpotkanieController.
     */
    @RequestMapping(method = RequestMethod.GET, params = "widok=panel")
    public ModelAndView panel (@PathVariable("id") Spotkanie spotkanie) {
        return new ModelAndView("spotkania/panel", "spotkanie", spotkanie);
    }
}
