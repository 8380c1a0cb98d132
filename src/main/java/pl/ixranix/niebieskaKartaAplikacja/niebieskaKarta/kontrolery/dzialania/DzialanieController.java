/*
 * Serves one Dzialanie addressed by the {id} path segment, which Spring converts into the entity
 * before each handler runs. Handlers delete it, save an edited DzialanieDTO onto it, or print it
 * from a template. Both changing handlers write a Zdarzenie event after the database call. They
 * then redirect to /spring/dzialania/lista, carrying the optional osoba and spotkanie values as
 * query parameters and a success flash message. Exceptions thrown here, including the printing
 * IOException and TemplateException, fall through to GlobalAdvice's handlers.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.dzialania;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.DzialanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SzablonWydrukuDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.DzialanieDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.ProceduraDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.Dzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.DzialanieDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.DzialanieEtap;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.KategoriaSzablonu;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.SpotkanieNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.DzialanieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.PracownikService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.procedury.ProceduraDTOService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.wydruki.WydrukZSzablonuDzialaniaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.DzialanieDTOValidator;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.ErrorsPrinter;

@Controller
@RequestMapping("/dzialania/{id}")
public class DzialanieController {

    @Autowired
    private DzialanieDAO dzialanieDAO;

    @Autowired
    private ZdarzenieService zdarzenieService;

    /**
     * Read only for its context path, which the print view receives as root.
     */
    @Autowired
    private ServletContext servletContext;

    @Autowired
    private WydrukZSzablonuDzialaniaService wydrukZSzablonuDzialaniaService;

    @Autowired
    private DzialanieDtoMapper dzialanieMapper;

    @Autowired
    private DzialanieService dzialanieService;

    @Autowired
    private DzialanieDTOValidator dzialanieDTOValidator;

    @Autowired
    private ProceduraDTOService proceduraDTOService;

    @Autowired
    private SzablonWydrukuDAO szablonWydrukuDAO;

    @Autowired
    private PracownikService pracownikService;

    @Autowired
    private ProceduraDtoMapper proceduraMapper;


    /**
     * Deletes on a GET request. The procedure and type used for the event text are read from the
     * in-memory entity after dzialanieDAO.usun has run.
     */
    @GetMapping(value="/usun")
    public String usun(@PathVariable(value = "id") Dzialanie dzialanie,
                       @RequestParam(value = "osoba", required = false) Long osobaId,
                       @RequestParam(value = "spotkanie", required = false) Long spotkanieId,
                       RedirectAttributes redirectAttributes) {
        dzialanieDAO.usun(dzialanie);
        ProceduraDTO proceduraDTO = proceduraMapper.toProceduraDTO(dzialanie.getProcedura());
        // The event text comes out as "opis: <type label> procedura: <procedure number>"; format
        // receives one argument that is already concatenated.
        zdarzenieService.zapisz(Zdarzenie.Obiekt.DZIALANIE, Zdarzenie.Operacja.USUNIECIE, String.format("opis: %s", dzialanie.getTyp().getLabel() + " procedura: " + proceduraDTO.getNumer()));
        // Non-null ids become query parameters of the redirect, e.g. osoba=5 and spotkanie=7 give
        // /spring/dzialania/lista?osoba=5&spotkanie=7; null ones are left out.
        if (osobaId != null) {
            redirectAttributes.addAttribute("osoba", osobaId);
        }
        if (spotkanieId != null) {
            redirectAttributes.addAttribute("spotkanie", spotkanieId);
        }
        // A flash attribute survives the redirect once, under the key "success" from
        // Message.type().
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie usunięty");
        return "redirect:/spring/dzialania/lista";
    }

    /**
     * Runs before every handler of this controller, so the entity is in the model as "dzialanie"
     * even when zapisz re-renders the form after errors.
     */
    @ModelAttribute("dzialanie")
    public Dzialanie dzialanie(@PathVariable(value = "id") Dzialanie dzialanie) {
        return dzialanie;
    }

    /**
     * Saving validates the DTO and, on errors, re-renders dzialania/dzialanie with the lists the
     * form needs. Otherwise it copies the DTO onto the entity, updates it, sets the reminder for
     * the chosen stage, logs the change and redirects like usun. osoba and spotkanie are converted
     * from request parameters to entities and stay null when absent.
     */
    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA SPOTKAŃ", url = "/spotkania?osoba={osoba}", dynamic = "osoba", visibleIf = SpotkanieNotNull.class),
            @Breadcrumb(name = "PANEL SPOTKANIA", url = "/spotkania/{spotkanie}/panel?osoba={osoba}", dynamic = "osoba, spotkanie", visibleIf = SpotkanieNotNull.class),
            @Breadcrumb(name = "PLAN_POMOCY", url = "/dzialania/lista?osoba={osoba}&spotkanie={spotkanie}", dynamic = "osoba, spotkanie"),
            @Breadcrumb(name = "DZIALANIE")
    })
    @PostMapping
    public String zapisz(@PathVariable(value = "id") Dzialanie dzialanie,
                         @ModelAttribute("dzialanieDTO") DzialanieDTO dzialanieDTO,
                         BindingResult bindingResult,
                         @RequestParam(value = "osoba", required = false) Osoba osoba,
                         @RequestParam(value = "spotkanie", required = false) Spotkanie spotkanie,
                         Model model,
                         HttpServletRequest request,
                         RedirectAttributes redirectAttributes) {

        // The DTO carries no @Valid, so the binder's validator from GlobalAdvice is not triggered;
        // besides conversion errors, only this validator's checks land in bindingResult.
        dzialanieDTOValidator.validate(dzialanieDTO, bindingResult);
        if (bindingResult.hasErrors()) {
            // Procedures offered on the re-rendered form are those of the meeting when spotkanie
            // is given, otherwise those of the person, otherwise none.
            List<ProceduraDTO> procedury = new ArrayList<>();
            if (spotkanie != null) {
                procedury.addAll(proceduraDTOService.procedurySpotkania(spotkanie));
            } else if (osoba != null) {
                procedury.addAll(proceduraDTOService.proceduryOsoby(osoba));
            }
            // The action's own procedure is appended when missing, compared by
            // ProceduraDTO.equals, so it stays selectable; e.g. a meeting with P1 and P2 and an
            // action in P3 yields P1, P2, P3.
            ProceduraDTO proceduraDzialania = proceduraMapper.toProceduraDTO(dzialanie.getProcedura());
            if (!procedury.contains(proceduraDzialania)) {
                procedury.add(proceduraDzialania);
            }
            model.addAttribute("procedury", procedury);
            model.addAttribute("szablonyWydruku", szablonWydrukuDAO.znajdzPoKategorii(KategoriaSzablonu.DZIALANIE));
            model.addAttribute("pracownicy", pracownikService.dajListeAktualnychPracownikow());
            if (spotkanie != null) {
                model.addAttribute("spotkanie", spotkanie);
            }
            if (osoba != null) {
                model.addAttribute("osoba", osoba);
            }
            // Only global errors are printed into the "error" message; field errors remain in
            // bindingResult for the form.
            model.addAttribute(Message.ERROR.type(), ErrorsPrinter.print(bindingResult.getGlobalErrors()));
            return "dzialania/dzialanie";
        }

        // Merging must come before aktualizuj so the persisted entity holds the submitted values.
        dzialanieMapper.mergeToDzialanie(dzialanie, dzialanieDTO);
        dzialanieDAO.aktualizuj(dzialanie);
        // The stage for the reminder is picked from the updated entity together with the DTO, and
        // ustalMonit then receives it along with the request.
        DzialanieEtap dzialanieEtap = dzialanieService.dzialanieEtapDoZapisuMonitu(dzialanie, dzialanieDTO);
        dzialanieService.ustalMonit(dzialanieEtap, request);
        ProceduraDTO proceduraDTO = proceduraMapper.toProceduraDTO(dzialanie.getProcedura());
        // Logged as MODYFIKACJA with the type itself rather than its label, plus the procedure
        // number.
        zdarzenieService.zapisz(Zdarzenie.Obiekt.DZIALANIE, Zdarzenie.Operacja.MODYFIKACJA, String.format("opis: %s", dzialanie.getTyp() + " dotyczące procedury: " + proceduraDTO.getNumer()));

        // Here osoba and spotkanie are entities; Spring's conversion turns them into strings
        // before they become query parameters.
        if (osoba != null) {
            redirectAttributes.addAttribute("osoba", osoba);
        }
        if (spotkanie != null) {
            redirectAttributes.addAttribute("spotkanie", spotkanie);
        }
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        return "redirect:/spring/dzialania/lista";
    }

    /**
     * Matches GET /dzialania/{id}?metoda=drukujZSzablonu; the entity, named spotkanie here, is
     * passed to the print service, and its result goes into the model as wydruk.
     */
    @GetMapping(params = "metoda=drukujZSzablonu")
    public String drukujZSzablonu(@PathVariable("id") Dzialanie spotkanie,
                                  Model model) throws IOException, TemplateException {

        model.addAttribute("wydruk", wydrukZSzablonuDzialaniaService.drukuj(spotkanie));
        // The context path, e.g. "" at the server root or "/app" under a prefix, is exposed as
        // root.
        model.addAttribute("root", servletContext.getContextPath());
        return "wydruk/genericWydruk";
    }
}
