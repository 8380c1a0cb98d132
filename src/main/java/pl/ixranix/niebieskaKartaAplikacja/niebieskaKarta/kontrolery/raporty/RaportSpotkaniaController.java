/*
 * Serves the meeting report. A GET shows an empty FiltrSpotkan form. A POST looks up meetings with
 * SpotkanieDAO.znajdzPoFiltrze, renders raportSpotkania.ftl with them and the filter, and returns
 * the resulting string in the shared report view. The search goes straight to a DAO with no mapper
 * or DTO step, and the form's lookup lists also include every procedure.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.raporty;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrSpotkan;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.GenericWydrukService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.ParseWydrukService;

@Controller
@RequestMapping("/raport/spotkania")
public class RaportSpotkaniaController {

	@Autowired
	protected OsobaDAO osobaDAO;

	@Autowired
	protected PracownikDAO pracownikDAO;

	@Autowired
	protected ServletContext servletContext;

	@Autowired
	protected ProceduraDAO proceduraDAO;

	@Autowired
	private GenericWydrukService genericWydruk;

	@Autowired
	private SpotkanieDAO spotkanieDAO;

	@Autowired
	private ParseWydrukService parseWydruk;

	@Breadcrumb(name = "RAPORT SPOTKAŃ")
	@GetMapping
	public String formularz(Model model) {
		// The empty filter is bound by the form and sent back to generuj under the same "filtr"
		// name.
		model.addAttribute("filtr", new FiltrSpotkan());
		return "raporty/raportSpotkania";
	}

	/**
	 * Called before every handler here, so all workers, persons and procedures are read on each
	 * GET and on each POST.
	 */
	@ModelAttribute("filtr")
	public void filtrSpotkan(Model model) {
		model.addAttribute("pracownicy", pracownikDAO.znajdzWszystko());
		model.addAttribute("osoby", osobaDAO.znajdzWszystko());
		model.addAttribute("procedury", proceduraDAO.znajdzWszystko());
	}

	@PostMapping
	public String generuj(@ModelAttribute("filtr") FiltrSpotkan filtr, Model model) throws IOException, TemplateException {
		// Entries are added over the global variables. The template sees the results as spotkania
		// and the filter as filtr, and any globals with those names are replaced.
		Map<String, Object> mapaZmiennych = genericWydruk.mapaZmiennychGlobalnych();
		mapaZmiennych.put("spotkania", spotkanieDAO.znajdzPoFiltrze(filtr));
		mapaZmiennych.put("filtr", filtr);
		// The order relative to rendering does not matter, because the template only sees
		// mapaZmiennych. The root value is for the outer view.
		model.addAttribute("root", servletContext.getContextPath());
		String wydruk = ParseWydrukService.process(parseWydruk.load("raportSpotkania.ftl"), mapaZmiennych);
		model.addAttribute("wydruk", wydruk);
		return "wydruk/genericWydrukRaportu";
	}
}
