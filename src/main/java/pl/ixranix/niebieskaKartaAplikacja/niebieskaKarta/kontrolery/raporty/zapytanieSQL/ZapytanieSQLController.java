/*
 * Manages saved SQL queries. It lists them, loads one into an ajax-rendered form, runs a query and
 * stores its rows in the HTTP session, saves new or edited queries, and deletes them. New queries
 * get a unique-title check first. Each successful save or delete is logged through
 * ZdarzenieService with the query title and ends in a redirect with a flash message. Before each
 * handler, modelDanych binds a ZapytanieSQL from the request and adds the title-sorted list of
 * saved queries to the model.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.raporty.zapytanieSQL;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.common.util.AlphanumComparator;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.ZapytanieSQL;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.raporty.ZapytanieSQLService;
import pl.ixranix.niebieskaKartaAplikacja.utils.Comparators;

/**
 * 
 * Klasa Controller dla zapytań SQL
 * 
 */
@Controller
@RequestMapping("/zapytanieSQL")
public class ZapytanieSQLController {

    @Autowired
    private ZapytanieSQLService zapytanieSQLService;

    @Autowired
    private ZdarzenieService zdarzenieService;

    /**
     * Sorts the service's list in place by title, using an AlphanumComparator built with
     * Comparators.PL. The list returned by zwrocWszystkieZapisaneZapytaniaSQL must therefore be
     * mutable, and this read runs before every handler.
     */
    @ModelAttribute("zapytanieSQL")
    public Model modelDanych(@ModelAttribute("zapytanieSQL") ZapytanieSQL zapytanieSQL, Model model) {
	List<ZapytanieSQL> zapisaneZapytania = zapytanieSQLService.zwrocWszystkieZapisaneZapytaniaSQL();
	zapisaneZapytania.sort(Comparator.comparing(ZapytanieSQL::getTytul, new AlphanumComparator(Comparators.PL)));
	model.addAttribute("zapisaneZapytaniaSQL", zapisaneZapytania);
	return model;
    }

    @Breadcrumb(name = "ZAPYTANIA SQL")
    @GetMapping
    public String edytuj() {
	return "raporty/zapytanie/zapytanieSQL";
    }

    /**
     * Both paths share one handler. With an id, the path variable is resolved into the stored
     * ZapytanieSQL. Without one, a new empty query is used, so the ajax fragment always has an
     * object to render.
     */
    @GetMapping(value = {"/wypelnijDaneZapytania", "/wypelnijDaneZapytania/{id}"})
    public String wypelnijDaneZapytania(@PathVariable(value = "id", required = false) ZapytanieSQL zapytanieSQL, Model model) {
	model.addAttribute("zapytanieSQL", zapytanieSQL != null ? zapytanieSQL : new ZapytanieSQL());
	return "raporty/zapytanie/zapytanieSQL_ajax";
    }

    @PostMapping("/wykonajZapytanie")
    public String wykonajZapytanie(@ModelAttribute("zapytanieSQL") ZapytanieSQL zapytanieSQL, HttpSession session, Model model) {
	// An exception thrown while running the query is caught and its message is shown in the same
	// fragment, so the handler still returns the ajax view.
	try {
	    List<Map<String, Object>> wynik = zapytanieSQLService.wykonaj(zapytanieSQL);
	    // Only a non-empty result reaches the session: the query, stamped with today's date, and
	    // its rows replace the earlier "zapytanie" and "wynik". A null or empty result leaves the
	    // earlier session values in place and only adds a note.
	    if (wynik != null && !wynik.isEmpty()) {
		zapytanieSQL.setData(LocalDate.now());
		session.setAttribute("zapytanie", zapytanieSQL);
		session.setAttribute("wynik", wynik);
	    } else {
				model.addAttribute(Message.NOTE.type(), "Zapytanie nie zwróciło żadnego wyniku");
	    }
	} catch (Exception e) {
		model.addAttribute(Message.ERROR.type(), "Wystąpił błąd podczas wykonywania zapytania: " + e.getMessage());
	}
	return "raporty/zapytanie/zapytanieSQL_ajax";
    }

    @GetMapping("/pokazWyniki")
    public String pokazWyniki() {
	return "wydruk/genericWydrukWynikuZapytanSQL";
    }

    @PostMapping
    public String zapisz(@ModelAttribute("zapytanieSQL") ZapytanieSQL zapytanieSQL, Model model, BindingResult result, RedirectAttributes redirectAttributes) {
	// A null id marks an unsaved query. Only such queries go through the duplicate-title check, so
	// renaming an existing query to a title that is already taken is not checked here.
	boolean noweZapytanie = zapytanieSQL.getId() == null ? true : false;
	if (noweZapytanie) {
	    boolean istniejeJuzZapytanieZPodanymTytulem = zapytanieSQLService.instniejeJuzZapytanieZTakimTytulem(zapytanieSQL);

	    // On a duplicate nothing is saved. The error and the errorOccured flag go back with the
	    // full page instead of a redirect; for example, a new query titled "Raport" is rejected
	    // when "Raport" is already stored.
	    if (istniejeJuzZapytanieZPodanymTytulem) {
		result.addError(new ObjectError("zapytanieSQL", "Istnieje już zapytanie z podanym tytułem"));
		model.addAttribute("errorOccured", "true");
		return "raporty/zapytanie/zapytanieSQL";
	    }
	}

	zapytanieSQLService.zapiszLubAktualizuj(zapytanieSQL);

	// noweZapytanie was captured before saving, so the event type and the message reflect whether
	// the query had an id when it was submitted.
	if (noweZapytanie) {
	    zdarzenieService.zapisz(Zdarzenie.Obiekt.ZAPYTANIE_SQL, Zdarzenie.Operacja.UTWORZENIE, String.format("opis: %s", zapytanieSQL.getTytul()));
	    redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Dodano zapytanie SQL.");
	} else {
	    zdarzenieService.zapisz(Zdarzenie.Obiekt.ZAPYTANIE_SQL, Zdarzenie.Operacja.MODYFIKACJA, String.format("opis: %s", zapytanieSQL.getTytul()));
	    redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Zapisano zmiany w zapytaniu SQL.");
	}

	// Redirecting after the save carries the flash message into the next GET of the list page.
	return "redirect:/spring/zapytanieSQL";
    }

    @GetMapping("/usun/{id}")
    public String usun(@PathVariable("id") ZapytanieSQL zapytanieSQL, RedirectAttributes redirectAttributes) {

	// After deletion, the title for the event log is still read from the in-memory object that was
	// resolved from the id.
	zapytanieSQLService.usun(zapytanieSQL);
	zdarzenieService.zapisz(Zdarzenie.Obiekt.ZAPYTANIE_SQL, Zdarzenie.Operacja.USUNIECIE, String.format("opis: %s", zapytanieSQL.getTytul()));
	redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Usunięto zapytanie SQL.");

	return "redirect:/spring/zapytanieSQL";
    }
}
