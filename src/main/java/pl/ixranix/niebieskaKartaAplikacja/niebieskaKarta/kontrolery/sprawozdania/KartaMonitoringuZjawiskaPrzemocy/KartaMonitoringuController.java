/*
 * Serves the pages that list, create, delete and print reports of type KMZP, all under one path
 * prefix. Generation validates the criteria, then creates temporary tables, renders an HTML
 * printout, saves it with the criteria to the report list and hands the HTML to the list page as a
 * flash attribute. The temporary tables are cleared in a finally block whether rendering succeeds
 * or throws. Listing, saving, deleting and printing go through the shared report-list service, and
 * this controller supplies the KMZP type.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.sprawozdania.KartaMonitoringuZjawiskaPrzemocy;

import static pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message.ERROR;
import static pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message.SUCCESS;
import static pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.Raport.Typ.KMZP;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.sprawozdania.KryteriaSprawozdania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.sprawozdania.KryteriaSprawozdaniaValidator;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.sprawozdania.ListaSprawozdanService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.Raport;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.sprawozdania.uzupelnienieProceduraOsoba.UzupelnienieProceduraOsobaService;

@Controller
@RequestMapping("/karta-monitoringu-przemocy")
@Log4j2
public class KartaMonitoringuController {

    @Autowired
    private UzupelnienieProceduraOsobaService uzupelnienieProceduraOsoba;

    @Autowired
    private KartaMonitoringuService kartaMonitoringuService;

    @Autowired
    private KryteriaSprawozdaniaValidator kryteriaSprawozdaniaValidator;

    @Autowired
    private ListaSprawozdanService listaSprawozdanService;

    @Breadcrumb(name = "KARTA MONITORINGU ZJAWISKA PRZEMOCY")
    @GetMapping(value = "/lista")
    public String lista(Model model) {
        // Only reports of type KMZP are fetched for this list.
        model.addAttribute("raporty", listaSprawozdanService.lista(KMZP));
        return "raporty/kartaMonitoringu/lista";
    }

    @Breadcrumbs({
            @Breadcrumb(name = "KARTA MONITORINGU ZJAWISKA PRZEMOCY", url = "/karta-monitoringu-przemocy/lista"),
            @Breadcrumb(name = "DODAWANIE KARTY")
    })
    @GetMapping(value = "/nowe")
    public String nowe(Model model) {
        // The empty criteria object is bound under the same name that generuj reads with
        // @ModelAttribute, so the form fields map back onto it.
        model.addAttribute("kryteriaSprawozdania", new KryteriaSprawozdania());
        return "raporty/kartaMonitoringu/nowa";
    }

    @PostMapping()
    public String generuj(@ModelAttribute(value = "kryteriaSprawozdania") KryteriaSprawozdania kryteriaSprawozdania,
                          RedirectAttributes redirectAttributes) {
        // A non-null result means the criteria failed validation, and the user goes back to the
        // form without anything being generated or saved.
        String walidacjaSprawozdanie = kryteriaSprawozdaniaValidator.waliduj(kryteriaSprawozdania, redirectAttributes);
        if (walidacjaSprawozdanie != null) {
            return "redirect:/spring/karta-monitoringu-przemocy/nowe";
        }

        try {
            // The tables must exist before the printout is prepared, so this call comes first.
            uzupelnienieProceduraOsoba.utworzTabeleTymczasowe();
            String kartaMonitoringuHTML = kartaMonitoringuService.przygotujWydruk(kryteriaSprawozdania);
            listaSprawozdanService.zapisz(kryteriaSprawozdania, kartaMonitoringuHTML, KMZP);
            // A flash attribute survives the redirect, so the list page receives the rendered HTML
            // for one request only.
            redirectAttributes.addFlashAttribute("wydruk", kartaMonitoringuHTML);
        } catch (IOException | TemplateException e) {
            String errorMessage = "Wystąpił błąd podczas generowania karty monitoringu zjawiska przemocy";
            // The exception text is appended so the user sees the cause, while the full stack
            // trace goes only to the log.
            redirectAttributes.addFlashAttribute(ERROR.type(), errorMessage + ": " + e.getMessage());
            log.error(errorMessage, e);
            return "redirect:/spring/karta-monitoringu-przemocy/lista";
        } finally {
            // This runs on success, on a caught error and on an uncaught one, so temporary tables
            // are never left filled.
            uzupelnienieProceduraOsoba.wyczyscTabeleTymczasowe();
        }

        return "redirect:/spring/karta-monitoringu-przemocy/lista";
    }

    @GetMapping(value = "/usun/{id}")
    public String usun(@PathVariable("id") Raport raport, RedirectAttributes redirectAttributes) {
        // Any failure is turned into a flash error, and every outcome ends on the list page.
        try {
            listaSprawozdanService.usun(raport);
            redirectAttributes.addFlashAttribute(SUCCESS.type(), "Obiekt poprawnie usunięty");
        } catch (Exception e) {
            String errorMessage = "Wystąpił błąd usuwania karty monitoringu zjawiska przemocy o id: " + (raport != null ? raport.getId() : "null");
            redirectAttributes.addFlashAttribute(ERROR.type(), errorMessage + ": " + e.getMessage());
            log.error(errorMessage, e);
        }
        return "redirect:/spring/karta-monitoringu-przemocy/lista";
    }

    @GetMapping(value = "/wydruk/{id}")
    public void drukuj(@PathVariable("id") Raport raport,
                       HttpServletRequest request, HttpServletResponse response) throws IOException {
        // The method returns void and takes the response, so the service writes the printout
        // directly and no view is rendered.
        listaSprawozdanService.drukuj(raport, request, response);
    }


}
