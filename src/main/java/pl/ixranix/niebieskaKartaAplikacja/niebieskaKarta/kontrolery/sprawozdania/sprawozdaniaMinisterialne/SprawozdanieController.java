/*
 * Serves the report pages under /sprawozdanie for reports of type Raport.Typ.MRIPS. It lists saved
 * reports, shows an empty criteria form, generates and stores a report, streams a stored one and
 * deletes one. Generation runs the validator first. It then creates temporary tables, renders the
 * HTML through SprawozdanieService, saves it through ListaSprawozdanService, and clears the tables
 * in a finally block. The POST and delete handlers always finish with a redirect to the list.
 * Outcome messages or the generated HTML travel as flash attributes, so they last for that one
 * redirected request.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.sprawozdania.sprawozdaniaMinisterialne;

import freemarker.template.TemplateException;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.sprawozdania.KryteriaSprawozdania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.sprawozdania.KryteriaSprawozdaniaValidator;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.sprawozdania.ListaSprawozdanService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.Raport;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.sprawozdania.uzupelnienieProceduraOsoba.UzupelnienieProceduraOsobaService;

@Log4j2
@Controller
@RequestMapping("/sprawozdanie")
public class SprawozdanieController {
    /**
     * Owns the temporary tables that must be created before the report is generated and cleared
     * afterwards.
     */
    @Autowired
    private UzupelnienieProceduraOsobaService uzupelnienieProceduraOsoba;
    @Autowired
    private ListaSprawozdanService listaSprawozdanService;
    @Autowired
    private SprawozdanieService sprawozdanieService;
    @Autowired
    private KryteriaSprawozdaniaValidator kryteriaSprawozdaniaValidator;

    @Breadcrumb(name = "LISTA SPRAWOZDAŃ")
    @GetMapping("/lista")
    public String lista(Model model) {
        // Only reports of type MRIPS are listed here, and the same type is used when a generated
        // report is saved.
        model.addAttribute("raporty", listaSprawozdanService.lista(Raport.Typ.MRIPS));
        return "raporty/sprawozdanie/lista";
    }

    @Breadcrumbs({@Breadcrumb(name = "LISTA SPRAWOZDAŃ", url = "/sprawozdanie/lista"), @Breadcrumb(name = "SPRAWOZDANIE")})
    @GetMapping("/nowe")
    public String nowe(Model model) {
        // A fresh, empty criteria object backs the form, so the page opens with nothing
        // pre-filled.
        model.addAttribute("kryteriaSprawozdania", new KryteriaSprawozdania());
        return "raporty/sprawozdanie/nowe";
    }

    @PostMapping
    public String generuj(@ModelAttribute("kryteriaSprawozdania") KryteriaSprawozdania kryteriaSprawozdania, RedirectAttributes redirectAttributes) {
        // The validator returns a view name to go to when the criteria are rejected, or null when
        // they pass.
        String blad = kryteriaSprawozdaniaValidator.waliduj(kryteriaSprawozdania, redirectAttributes);
        if (null != blad) {
            return blad;
        }

        try {
            // The tables are created before generation because the report is generated while they
            // exist. The finally block below clears them after success, after a caught error, and
            // also when any other exception passes through.
            uzupelnienieProceduraOsoba.utworzTabeleTymczasowe();
            String sprawozdanieHTML = sprawozdanieService.wygenerujSprawozdanie(kryteriaSprawozdania);
            // The report is stored only after rendering succeeds, so a failed template never
            // leaves a saved entry.
            listaSprawozdanService.zapisz(kryteriaSprawozdania, sprawozdanieHTML, Raport.Typ.MRIPS);
            // The whole HTML rides as a flash attribute, so the list page receives it once, right
            // after this redirect.
            redirectAttributes.addFlashAttribute("wydruk", sprawozdanieHTML);
        } catch (IOException | TemplateException e) {
            String errorMessage = "Wystąpił błąd podczas generowania sprawozdania";
            // On failure the exception message is appended to the text shown to the user. The full
            // exception goes to the log.
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), errorMessage + ": " + e.getMessage());
            log.error(errorMessage, e);
            return "redirect:/spring/sprawozdanie/lista";
        } finally {
            uzupelnienieProceduraOsoba.wyczyscTabeleTymczasowe();
        }
        return "redirect:/spring/sprawozdanie/lista";
    }

    /**
     * The {id} segment is converted into a Raport before the method runs. The service writes the
     * output straight to the response, so no view name is returned.
     */
    @GetMapping("/wydruk/{id}")
    public void drukuj(@PathVariable("id") Raport raport, HttpServletRequest request, HttpServletResponse response) throws IOException {
        listaSprawozdanService.drukuj(raport, request, response);
    }

    @GetMapping("/usun/{id}")
    public String usun(@PathVariable("id") Raport raport, RedirectAttributes redirectAttributes) {
        try {
            listaSprawozdanService.usun(raport);
            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie usunięty");
        } catch (Exception e) {
            // The id is read only when raport is not null, which keeps building the message from
            // throwing again.
            String errorMessage = "Wystąpił błąd usuwania sprawozdania o id: " + (null != raport ? raport.getId() : "null");
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), errorMessage + ": " + e.getMessage());
            log.error(errorMessage, e);
        }
        return "redirect:/spring/sprawozdanie/lista";
    }
}
