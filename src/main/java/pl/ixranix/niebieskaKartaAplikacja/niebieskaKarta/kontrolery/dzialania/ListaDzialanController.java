/*
 * Lists the actions of a help plan, either for one meeting or for one person, and renders a
 * printable version of the same list. listaDzialanSpotkania prefers the meeting: when spotkanie is
 * given, the actions come from the meeting's DTO, otherwise from DzialanieService for the person.
 * With neither parameter no "dzialania" attribute is set. wydrukListyDzialan takes the person from
 * the "osobaEdytowana" session attribute instead of a request parameter, and adds the context path
 * for the print view.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.dzialania;

import javax.servlet.ServletContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.SessionAttribute;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.SpotkanieDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.SpotkanieDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.SpotkanieNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.DzialanieService;

@Controller
@RequestMapping("/dzialania")
public class ListaDzialanController {

    /**
     * Used when no meeting is given, to load the person's actions as DTOs.
     */
    private @Autowired
    DzialanieService dzialanieService;
    /**
     * Source of the context path that the print view receives as "root".
     */
    private @Autowired
    ServletContext servletContext;
    private @Autowired
    SpotkanieDtoMapper spotkanieMapper;

    @Breadcrumbs(value = {
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm",
                    visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba",
                    visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA SPOTKAŃ", url = "/spotkania?osoba={osoba}", dynamic = "osoba",
                    visibleIf = SpotkanieNotNull.class),
            @Breadcrumb(name = "PANEL SPOTKANIA", url = "/spotkania/{spotkanie}/panel?osoba={osoba}",
                    dynamic = "osoba, spotkanie", visibleIf = SpotkanieNotNull.class),
            @Breadcrumb(name = "PLAN POMOCY")
    })

    @GetMapping("/lista")
    public String listaDzialanSpotkania(@RequestParam(value = "spotkanie", required = false) Spotkanie spotkanie,
                                        @RequestParam(value = "osoba", required = false) Osoba osoba,
                                        Model model) {

        // The meeting wins over the person: when both are passed, the meeting's actions are
        // listed, while the person is still added to the model below.
        if (spotkanie != null) {
            SpotkanieDTO spotkanieDTO = spotkanieMapper.toSpotkanieDTO(spotkanie);
            model.addAttribute("spotkanie", spotkanieDTO);
            model.addAttribute("dzialania", spotkanieDTO.getDzialania());
        } else if (osoba != null) {
            model.addAttribute("dzialania", dzialanieService.dzialaniaDTOOsoby(osoba));
        }

        if (osoba != null) {
            model.addAttribute("osoba", osoba);
        }

        return "dzialania/lista";
    }

    /**
     * The person comes from the session attribute osobaEdytowana, so a print shows the person
     * stored in that session, and no osoba request parameter is read.
     */
    @GetMapping("/wydruk")
    public String wydrukListyDzialan(@SessionAttribute(value = "osobaEdytowana", required = false) Osoba osobaEdytowana,
                                     @RequestParam(name = "spotkanie", required = false) Spotkanie spotkanie, Model model) {
        // Mapped once and reused both for the "spotkanie" attribute and as the source of the
        // actions.
        SpotkanieDTO spotkanieDTO = spotkanie != null ? spotkanieMapper.toSpotkanieDTO(spotkanie) : null;


        if (osobaEdytowana != null) {
            model.addAttribute("osoba", osobaEdytowana);
        }
        if (spotkanieDTO != null) {
            model.addAttribute("spotkanie", spotkanieDTO);
        }

        model.addAttribute("root", servletContext.getContextPath());
        // Follows the same meeting-first rule as the list; with neither a meeting nor a session
        // person, dzialaniaDTOOsoby is called with null.
        model.addAttribute("dzialania", spotkanieDTO != null ?
                spotkanieDTO.getDzialania() : dzialanieService.dzialaniaDTOOsoby(osobaEdytowana));
        return "dzialania/wydrukListyDzialan";
    }

}
