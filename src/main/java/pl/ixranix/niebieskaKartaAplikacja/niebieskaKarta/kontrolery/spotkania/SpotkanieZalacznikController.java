/*
 * Lists, uploads, downloads and deletes the attachments of one meeting (Spotkanie) under
 * /spotkania/{id}/zalacznik. Spring turns the path id, the attachment id and the optional idOsoby
 * parameter into Spotkanie, Zalacznik and Osoba objects before each handler runs. ZalacznikService
 * hashes, stores, reads and deletes the files, while the handlers change the meeting's attachment
 * collection and persist it through SpotkanieDAO. Every handler that redirects back to the list
 * carries idOsoby along, so the person context of the page survives the round trip.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.spotkania;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.Resource;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypZalacznika;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zalacznik.Zalacznik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZalacznikService;

@Controller
@RequestMapping("/spotkania/{id}/zalacznik")
public class SpotkanieZalacznikController {

    @Autowired
    private SpotkanieDAO spotkanieDAO;

    @Autowired
    private ZalacznikService zalacznikService;


    /**
     * The first two crumbs carry visibleIf = OsobaNotNull, so showing them depends on that
     * predicate; the last crumb has no url and names the current page.
     */
    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm",
                    visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{idOsoby}/panel", dynamic = "idOsoby",
                    visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA SPOTKAŃ", url = "/spotkania?osoba={idOsoby}", dynamic = "idOsoby"),
            @Breadcrumb(name = "ZAŁĄCZNIKI DO SPOTKANIA")
    })
    @GetMapping
    public String lista(@PathVariable("id") Spotkanie spotkanie,
                        @RequestParam(value = "idOsoby", required = false) Osoba osoba,
                        Model model) {
        // Osoba is added only when idOsoby was sent, so the view must cope with no "osoba"
        // attribute.
        if (osoba != null) {
            model.addAttribute("osoba", osoba);
        }

        model.addAttribute("spotkanie", spotkanie);

        return "spotkania/spotkanie_zalaczniki";
    }

    @GetMapping("/pobierz/{idZalacznika}")
    public ResponseEntity<Resource> pobierzZalacznik(@PathVariable("id") Spotkanie spotkanie,
                                                     @PathVariable("idZalacznika") Zalacznik zalacznik,
                                                     @RequestParam(value = "idOsoby", required = false) Osoba osoba,
                                                     RedirectAttributes redirectAttributes,
                                                     HttpServletRequest request) {

        try {
            // The membership check ties the attachment to the meeting in the path, so an
            // attachment id that belongs to a different meeting gets 404 here, just like an
            // unknown id or a record without a stored path.
            if (zalacznik == null || zalacznik.getSciezka() == null
                    || !spotkanie.getZalaczniki().contains(zalacznik)) {
                redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Załącznik nie został odnaleziony.");
                return ResponseEntity.notFound().build();
            }
            ResponseEntity<Resource> responseEntity = zalacznikService.pobierzZalacznik(zalacznik.getSciezka());
            return responseEntity;
        } catch (FileNotFoundException e) {
            // This catch must come before the IOException one, because FileNotFoundException is
            // its subclass. It covers a record whose file is missing on disk, and the user is sent
            // back to the list with a message instead of an error page.
            redirectAttributes.addFlashAttribute(Message.ERROR.type(),
                    "Plik nie został odnaleziony w domyślnej lokalizacji na serwerze. ");
            return przekierowanie(spotkanie, osoba, request);
        } catch (IOException e) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Wystąpił błąd podczas pobierania załącznika.");
            return przekierowanie(spotkanie, osoba, request);
        }
    }

    /**
     * Builds the 302 by hand because this handler returns a ResponseEntity, so a "redirect:" view
     * name is not available. For example, context path "/app", meeting 7 and person 3 give
     * Location "/app/spring/spotkania/7/zalacznik?idOsoby=3". Without a person the query part is
     * empty.
     */
    private static ResponseEntity<Resource> przekierowanie(Spotkanie spotkanie, Osoba osoba,
                                                           HttpServletRequest request) {
        String parametrOsoba = osoba != null ? "?idOsoby=" + osoba.getId() : "";
        String location = request.getContextPath() + "/spring/spotkania/" +
                spotkanie.getId() + "/zalacznik" + parametrOsoba;
        return ResponseEntity
                .status(HttpStatus.FOUND)
                .header("Location", location)
                .build();
    }

    @GetMapping("/usun/{idZalacznika}")
    public String usunZalacznik(@PathVariable("id") Spotkanie spotkanie,
                                @PathVariable("idZalacznika") Zalacznik zalacznik,
                                @RequestParam(value = "idOsoby", required = false) Osoba osoba,
                                RedirectAttributes redirectAttributes) {
        if (zalacznik == null || !spotkanie.getZalaczniki().contains(zalacznik)) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Załącznik nie został odnaleziony.");
        } else {
            try {
                // The file is removed before the record, so on success both go together. On
                // IllegalArgumentException the record is still detached from the meeting and
                // saved, with the exception's message shown. On IllegalStateException the meeting
                // is left unchanged.
                zalacznikService.usunZalacznik(zalacznik.getSciezka());
                spotkanie.getZalaczniki().remove(zalacznik);
                spotkanieDAO.aktualizuj(spotkanie);
                redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie usunięto załącznik");
            } catch (IllegalArgumentException e) {
                spotkanie.getZalaczniki().remove(zalacznik);
                spotkanieDAO.aktualizuj(spotkanie);
                redirectAttributes.addFlashAttribute(Message.ERROR.type(), e.getMessage());
            } catch (IllegalStateException e) {
                redirectAttributes.addFlashAttribute(Message.ERROR.type(), e.getMessage());
            }
        }
        // addAttribute, unlike the flash attributes, goes into the redirect URL, for example
        // redirect:/spring/spotkania/7/zalacznik?idOsoby=3.
        if (osoba != null) {
            redirectAttributes.addAttribute("idOsoby", osoba.getId());
        }
        return "redirect:/spring/spotkania/" + spotkanie.getId() + "/zalacznik";
    }

    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm",
                    visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{idOsoby}/panel", dynamic = "idOsoby",
                    visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA SPOTKAŃ", url = "/spotkania?osoba={idOsoby}", dynamic = "idOsoby"),
            @Breadcrumb(name = "ZAŁĄCZNIKI DO SPOTKANIA")
    })
    @PostMapping
    public String dodajZalacznik(@PathVariable("id") Spotkanie spotkanie,
                                 @RequestParam(value = "idOsoby", required = false) Osoba osoba,
                                 @RequestParam("plik") MultipartFile plik,
                                 Model model,
                                 RedirectAttributes redirectAttributes) throws Exception {
        // An empty upload renders the view directly rather than redirecting, so the meeting, the
        // person and the error are put on the Model instead of in flash attributes.
        boolean nieWskazanooPlikuDoImportu = plik == null || plik.isEmpty();
        if (nieWskazanooPlikuDoImportu) {
            model.addAttribute("spotkanie", spotkanie);
            if (osoba != null) {
                model.addAttribute("osoba", osoba);
            }
            model.addAttribute(Message.ERROR.type(), "Nie wskazano pliku do importu");
            return "spotkania/spotkanie_zalaczniki";
        }

        // Duplicates are detected by content, not by name. The new file's hash is compared with
        // the stored hash of each existing attachment of this meeting, and the upload is refused
        // on the first match.
        String hash = zalacznikService.hashPliku(plik);
        boolean jestPlikOTakiejZawartosci = spotkanie.getZalaczniki().stream()
                .anyMatch(z -> z.getHash().contentEquals(hash));

        if (jestPlikOTakiejZawartosci) {
            model.addAttribute("spotkanie", spotkanie);
            if (osoba != null) {
                model.addAttribute("osoba", osoba);
            }
            model.addAttribute(Message.ERROR.type(), "Załączany plik jest już dodany do spotkania!");
            return "spotkania/spotkanie_zalaczniki";
        }

        // The file is written to disk first, and the resulting File, together with the hash
        // computed above, becomes the new Zalacznik record.
        File zapisanyPlik = zalacznikService.zapisPliku(plik, TypZalacznika.SPOTKANIE, spotkanie.getId());
        Zalacznik zalacznik = zalacznikService.utworzZalacznik(zapisanyPlik, hash,
                TypZalacznika.SPOTKANIE, spotkanie.getId());

        // The new attachment is only persisted once it is added to the meeting's collection and
        // the meeting is saved. A success then redirects, so a browser refresh does not repeat the
        // upload.
        spotkanie.getZalaczniki().add(zalacznik);
        spotkanieDAO.zapisz(spotkanie);

        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Załącznik poprawnie zapisany!");
        if (osoba != null) {
            redirectAttributes.addAttribute("idOsoby", osoba.getId());
        }
        return "redirect:/spring/spotkania/" + spotkanie.getId() + "/zalacznik";
    }
}
