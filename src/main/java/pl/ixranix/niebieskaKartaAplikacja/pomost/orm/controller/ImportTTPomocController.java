/*
 * Serves the page for importing persons from the TT POMOC database into the Niebieska Karta
 * database. A GET lists TT POMOC persons, optionally filtered by surname and sorted by surname
 * then first name, and puts an empty ImportZTTPomoc on the model as the form object. The form
 * posts back to the same path, where the chosen TT id is checked against the Niebieska Karta
 * database, converted by ImportTTPomocOsoby and saved. Both handlers end by redirecting to the
 * listing and pass their messages as flash attributes.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomost.orm.controller;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.common.util.AlphanumComparator;
import pl.ixranix.common.util.ExtraLocales;
import pl.ixranix.common.util.LocalizedComparator;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.ImportZTTPomoc;
import pl.ixranix.niebieskaKartaAplikacja.pomost.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomost.orm.model.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.pomost.orm.service.ImportTTPomocOsoby;

@Controller()
@RequestMapping("/importTTPomoc")
public class ImportTTPomocController {

    /**
     * Reads from TT POMOC, while osobaDAO below is a different type with the same simple name that
     * writes to the Niebieska Karta database.
     */
    @Autowired
    private OsobaDAO ttOsobaDAO;

    @Autowired
    private pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO osobaDAO;

    @Autowired
    private ImportTTPomocOsoby importTTPomocOsoby;

    /**
     * Polish-locale ordering at SECONDARY strength, given to AlphanumComparator when the list is
     * sorted.
     */
    public static final Comparator<String> PL = new LocalizedComparator(ExtraLocales.PL, LocalizedComparator.Strength.SECONDARY, LocalizedComparator.DecompositionMode.NO_DECOMPOSITION);

    @Breadcrumb(name = "IMPORT Z TT POMOC")
    @GetMapping
    public String listaImportu(@RequestParam(value = "nazwisko", required = false) String nazwisko, Model model) {

        // Added before the query so the form object exists even when the database call fails;
        // importuj binds the post under this same name.
        model.addAttribute("importZTTPomoc", new ImportZTTPomoc());
        try {
            // A surname given on the page narrows the list to the TT POMOC persons of that surname.
            List<Osoba> listaTTOsob = StringUtils.isBlank(nazwisko) ? ttOsobaDAO.znajdzWszystko() : ttOsobaDAO.znajdzPoNazwisku(nazwisko.trim());

            // The key is surname, a space, then first name, so the surname decides first: Nowak
            // Anna sorts after Kowalski Jan.
            listaTTOsob.sort(Comparator.comparing(Osoba::getNazwiskoImie, new AlphanumComparator(PL)));
            model.addAttribute("listaTTOsob", listaTTOsob);
        } catch (Exception e) {
            model.addAttribute(Message.WARNING.type(), "Niepoprawnie skonfigurowano połączenie z bazą TT POMOC");
            model.addAttribute("listaTTOsob", new ArrayList<>());
        }

        return "osoby/import/importTT";
    }

    @PostMapping
    public String importuj(@ModelAttribute("importZTTPomoc") ImportZTTPomoc importZTTPomoc, RedirectAttributes redirectAttributes) {

        if (importZTTPomoc.getIdOsobyWTTPomoc() != null) {
            // Only a result of exactly zero, meaning no Niebieska Karta record is tied to this TT
            // id, allows the import; any other value stops it with a warning.
            boolean brakOsobyWBazieNK = osobaDAO.sprawdzImportOsoby(importZTTPomoc.getIdOsobyWTTPomoc()).longValue() == 0L;

            if (!brakOsobyWBazieNK) {
                redirectAttributes.addFlashAttribute(Message.WARNING.type(), "Osoba istnieje już w bazie programu Niebieska Karta!");
                return "redirect:/spring/importTTPomoc";
            }

            pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba osobaDoBazyNK = importTTPomocOsoby.ustawDaneOsobowe(importZTTPomoc);

            osobaDAO.zapisz(osobaDoBazyNK);
        }

        // Also set when the post carried no TT id, in which case nothing was saved.
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie zaimportowano dane wybranej osóby!");

        return "redirect:/spring/importTTPomoc";
    }
}
