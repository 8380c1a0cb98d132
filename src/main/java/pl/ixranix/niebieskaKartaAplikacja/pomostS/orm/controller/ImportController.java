/*
 * Exposes the pomostS data import as GET endpoints under /importSPomost. The base path only
 * renders the import view, and each sub-path runs one injected import service. Every import
 * handler follows the same pattern. It calls the service and turns the returned object count into
 * a success flash message. A RuntimeException becomes an error flash message carrying the
 * exception text. The handler then redirects to /spring/importSPomost. This controller does not
 * enforce any order between the imports; the only fixed sequence is inside /listaOsob, which
 * imports people before running the link import.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.ImportKartV20150120;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.ImportKartV20230906;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.ImportKoordynatorowProcedur;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.ImportOsob;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.ImportOsobPrzeciwdzialajacychPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.ImportPowiazanOsob;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.ImportPracowikow;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.ImportSkladowRodzin;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.ImportZakonczenSpraw;

@Controller
@RequestMapping("/importSPomost")
public class ImportController {

    @Autowired
    private ImportPracowikow importPracowikow;

    @Autowired
    private ImportOsob importOsob;

    @Autowired
    private ImportOsobPrzeciwdzialajacychPrzemocy importOsobPrzeciwdzialajacychPrzemocy;

    @Autowired
    private ImportKartV20150120 importKartv20150120;

    @Autowired
    private ImportKartV20230906 importKartV20230906;

    /**
     * Has no endpoint of its own; it runs only as the second step of the /listaOsob handler.
     */
    @Autowired
    private ImportPowiazanOsob importPowiazanOsob;

    /**
     * Holds the ImportSkladowRodzin service despite the field name, and only /listaRodzin uses it.
     */
    @Autowired
    private ImportSkladowRodzin importKartotek;

    @Autowired
    private ImportZakonczenSpraw importZakonczenSpraw;

    @Autowired
    private ImportKoordynatorowProcedur importKoordynatorowProcedur;

    /**
     * Renders the import view without calling any service, so loading the page never starts an
     * import.
     */
    @GetMapping
    public String importDanych() {
        return "osoby/import/importS";
    }

    @GetMapping("/listaPracownikow")
    public String importujListePracownikow(RedirectAttributes redirectAttributes) {
        // Only RuntimeException is caught, so an Error still propagates to the container. If the
        // exception has no message, String.format prints the word null in the error text.
        try {
            // The count is whatever importuj returns; for example, a return of 42 produces the
            // message Poprawny import 42 obiektów.
            int liczbaZaimportowanychObiektow = importPracowikow.importuj();
            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(),
                    String.format("Poprawny import %d obiektów", liczbaZaimportowanychObiektow));
        } catch (RuntimeException e) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(),
                    String.format("Podczas importu wystąpił błąd %s", e.getMessage()));
        }
        // Redirecting instead of rendering carries the flash attribute across to the next request.
        // A browser refresh then reloads the target page instead of re-running the import.
        return "redirect:/spring/importSPomost";
    }

    @GetMapping("/listaOsob")
    public String importujListeOsob(RedirectAttributes redirectAttributes) {
        try {
            // People are imported first so that the link import on the next line runs after them
            // within the same request.
            int liczbaZaimportowanychObiektow = importOsob.importuj();

            // The result is discarded, so the success message reports only the person count. An
            // exception thrown here still replaces that message with the error text, even though
            // importOsob has already returned.
            importPowiazanOsob.importujSklady();

            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(),
                    String.format("Poprawny import %d obiektów", liczbaZaimportowanychObiektow));
        } catch (RuntimeException e) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(),
                    String.format("Podczas importu wystąpił błąd %s", e.getMessage()));
        }
        return "redirect:/spring/importSPomost";
    }

    @GetMapping("/listaOsobPrzeciwdzialajacychPrzemocy")
    public String importujListeOsobPrzeciwdzialajacychPrzemocy(RedirectAttributes redirectAttributes) {
        try {
            // Same pattern as the employee import, run against the service for people
            // counteracting violence.
            int liczbaZaimportowanychObiektow = importOsobPrzeciwdzialajacychPrzemocy.importuj();

            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(),
                    String.format("Poprawny import %d obiektów", liczbaZaimportowanychObiektow));
        } catch (RuntimeException e) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(),
                    String.format("Podczas importu wystąpił błąd %s", e.getMessage()));
        }
        return "redirect:/spring/importSPomost";
    }

    @GetMapping("/listaRodzin")
    public String importListyRodzin(RedirectAttributes redirectAttributes) {
        try {
            // Runs the family-composition service that is stored in the field named
            // importKartotek.
            int liczbaZaimportowanychObiektow = importKartotek.importuj();
            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(),
                    String.format("Poprawny import %d obiektów", liczbaZaimportowanychObiektow));
        } catch (RuntimeException e) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(),
                    String.format("Podczas importu wystąpił błąd %s", e.getMessage()));
        }
        return "redirect:/spring/importSPomost";
    }

    @GetMapping("/listaKartV20150120")
    public String importujListeKartV20150120(RedirectAttributes redirectAttributes) {
        try {
            // The two card formats are separate endpoints, one per service class; this one runs
            // only the V20150120 import.
            int liczbaZaimportowanychObiektow = importKartv20150120.importuj();
            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(),
                    String.format("Poprawny import %d obiektów", liczbaZaimportowanychObiektow));
        } catch (RuntimeException e) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(),
                    String.format("Podczas importu wystąpił błąd %s", e.getMessage()));
        }
        return "redirect:/spring/importSPomost";
    }

    @GetMapping("/listaKartV20230906")
    public String importujListeKartV20230906(RedirectAttributes redirectAttributes) {
        try {
            // Runs only the V20230906 card import, independently of the older format's endpoint.
            int liczbaZaimportowanychObiektow = importKartV20230906.importuj();
            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(),
                    String.format("Poprawny import %d obiektów", liczbaZaimportowanychObiektow));
        } catch (RuntimeException e) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(),
                    String.format("Podczas importu wystąpił błąd %s", e.getMessage()));
        }
        return "redirect:/spring/importSPomost";
    }

    @GetMapping("/zakonczeniaSpraw")
    public String zakonczeniaSpraw(RedirectAttributes redirectAttributes) {
        try {
            // Reports the count returned by the case-closing import, using the same messages as
            // the other handlers.
            int liczbaZaimportowanychObiektow = importZakonczenSpraw.importuj();
            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(),
                    String.format("Poprawny import %d obiektów", liczbaZaimportowanychObiektow));
        } catch (RuntimeException e) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(),
                    String.format("Podczas importu wystąpił błąd %s", e.getMessage()));
        }
        return "redirect:/spring/importSPomost";
    }

    @GetMapping("/koordynatorzyProcedur")
    public String koordynatorzyProcedur(RedirectAttributes redirectAttributes) {
        try {
            // Reports the count returned by the procedure-coordinator import, using the same
            // messages as the other handlers.
            int liczbaZaimportowanychObiektow = importKoordynatorowProcedur.importuj();
            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(),
                    String.format("Poprawny import %d obiektów", liczbaZaimportowanychObiektow));
        } catch (RuntimeException e) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(),
                    String.format("Podczas importu wystąpił błąd %s", e.getMessage()));
        }
        return "redirect:/spring/importSPomost";
    }
}
