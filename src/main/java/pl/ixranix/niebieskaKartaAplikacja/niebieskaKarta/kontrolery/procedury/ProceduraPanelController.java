/*
 * Serves the pages of one procedure under /procedury/{id}: its panel, data form, card list and
 * metadata view. Before any handler runs, commonModelAttributes puts three things into the model:
 * the procedure bound from the path, its DTO looked up by id, and the optional osoba request
 * parameter. Every view here can therefore read procedura and proceduraDTO. Each handler adds only
 * what its own view needs, returns a template name, and declares a breadcrumb trail that leads
 * back through the person and procedure lists.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.procedury;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

import pl.ixranix.niebieskaKarta.mapper.KartaMapper;
import pl.ixranix.niebieskaKarta.mapper.ProceduraMapper;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;

@Controller
@RequestMapping("/procedury/{id}")
public class ProceduraPanelController {

    @Autowired
    private ProceduraMapper proceduraMapper;

    @Autowired
    private KartaMapper kartaMapper;


    @Autowired
    private PracownikDAO pracownikDAO;

    /**
     * Spring runs this before each request handler in this controller. Because it returns void,
     * the "model" name is not used as an attribute and the values go straight into the Model. The
     * procedure comes bound from the {id} path segment, and its id is then used for a separate DTO
     * lookup through proceduraMapper.
     */
    @ModelAttribute("model")
    public void commonModelAttributes(@PathVariable("id") Procedura procedura,
                                      @RequestParam(value = "osoba", required = false) Osoba osoba,
                                      Model model) {
        model.addAttribute("procedura", procedura);
        model.addAttribute("proceduraDTO", proceduraMapper.wyszukajPoId(procedura.getId()));
        // osoba is optional and goes into the model only when the request carries it, so views and
        // the {osoba} breadcrumb placeholders must cope with its absence.
        if(osoba != null) {
            model.addAttribute("osoba", osoba);
        }
    }

    /**
     * The two person-level crumbs name OsobaNotNull as their visibleIf condition. The last crumb
     * has no url and stands for the page itself.
     */
    @Breadcrumbs(value = {
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA PROCEDUR", url = "/procedury/lista?typFormularza={initForm}&osoba={osoba}", dynamic = "initForm, osoba"),
            @Breadcrumb(name = "PANEL PROCEDURY")
    })
    @GetMapping("/panel")
    public String panel() {
        return "procedury/panel";
    }

    @Breadcrumbs(value = {
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA PROCEDUR", url = "/procedury/lista?typFormularza={initForm}&osoba={osoba}", dynamic = "initForm, osoba"),
            @Breadcrumb(name = "PANEL PROCEDURY", url = "/procedury/{id}/panel?osoba={osoba}", dynamic = "id, osoba"),
            @Breadcrumb(name = "DANE PROCEDURY")
    })
    @GetMapping("/dane")
    public String dane(Model model) {
        // The employee select on this form is filled from znajdzWszystko, whereas the new-protocol
        // form lists only pracownicyAktualni.
        model.addAttribute("select_pracownicy", pracownikDAO.znajdzWszystko());
        return "procedury/dane";
    }

    @Breadcrumbs(value = {
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA PROCEDUR", url = "/procedury/lista?typFormularza={initForm}&osoba={osoba}", dynamic = "initForm, osoba"),
            @Breadcrumb(name = "PANEL PROCEDURY", url = "/procedury/{id}/panel?osoba={osoba}", dynamic = "id, osoba"),
            @Breadcrumb(name = "LISTA KART PROCEDURY")
    })
    @GetMapping("/karty")
    public String karty(@PathVariable(value = "id")Long proceduraId, Model model) {
        // The same {id} is read here a second time as a plain Long, so cards are looked up by the
        // raw id without going through the bound Procedura; for example, /procedury/42/karty
        // queries cards for 42.
        model.addAttribute("karty", kartaMapper.wyszukajKartyWgProcedury(proceduraId));
        return "procedury/karty";
    }

    @Breadcrumbs(value = {
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA PROCEDUR", url = "/procedury/lista?typFormularza={initForm}&osoba={osoba}", dynamic = "initForm, osoba"),
            @Breadcrumb(name = "PANEL PROCEDURY", url = "/procedury/{id}/panel?osoba={osoba}", dynamic = "id, osoba"),
            @Breadcrumb(name = "METRYCZKA PROCEDURY")
    })
    @GetMapping("/metryka")
    public String metryka() {
        // Needs nothing beyond the common attributes, so only the view name is returned.
        return "procedury/metryka";
    }
}
