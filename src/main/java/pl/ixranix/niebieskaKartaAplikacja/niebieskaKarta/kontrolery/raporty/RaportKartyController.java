/*
 * Serves the card report. A GET shows an empty filter form. A POST runs the filter through
 * KartaMapper, renders the raportKarty.ftl FreeMarker template into an HTML string and hands that
 * string to a shared report page. Before either handler, filtrKart fills the model with the card
 * types, workers and persons the form offers, so those lists are read on both requests.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.raporty;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKarta.mapper.KartaMapper;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrKart;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.GenericWydrukService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.ParseWydrukService;

@Controller
@RequestMapping("/raport/karty")
public class RaportKartyController {

	@Autowired
	private OsobaDAO osobaDAO;

	@Autowired
	private PracownikDAO pracownikDAO;

	@Autowired
	private ServletContext servletContext;

	@Autowired
	private GenericWydrukService genericWydruk;

	@Autowired
	private ParseWydrukService parseWydruk;

	@Autowired
	private KartaMapper kartaMapper;

	@Breadcrumb(name = "RAPORT KART")
	@GetMapping
	public String formularz(Model model) {
		// A fresh FiltrKart gives the form an empty object to bind to, under the same "filtr" name
		// that the POST handler reads back.
		model.addAttribute("filtr", new FiltrKart());
		return "raporty/raportKarty";
	}

	/**
	 * Spring calls this before every handler in this controller, so both DAO reads run on the POST
	 * as well as on the GET. It returns nothing and only adds entries to the model.
	 */
	@ModelAttribute("filtr")
	public void filtrKart(Model model) {
		model.addAttribute("typyKart", Karta.Typ.values());
		model.addAttribute("pracownicy", pracownikDAO.znajdzWszystko());
		model.addAttribute("osoby", osobaDAO.znajdzWszystko());
	}

	@PostMapping
	public String generujRaport(@ModelAttribute("filtr") FiltrKart filtrKart, Model model) throws IOException, TemplateException {
		// The filter arrives bound from the submitted form fields, and the mapper turns it into
		// the list of matching cards.
		List<KartaDTO> kartyDTO = kartaMapper.wyszukajKartyWgFiltra(filtrKart);

		// The global print variables come first and the two report entries are put on top, so a
		// global with the key kartyDTO or filtrKart would be replaced.
		Map<String, Object> mapaZmiennych = genericWydruk.mapaZmiennychGlobalnych();
		mapaZmiennych.put("kartyDTO", kartyDTO);
		mapaZmiennych.put("filtrKart", filtrKart);

		String wydruk = ParseWydrukService.process(parseWydruk.load("raportKarty.ftl"), mapaZmiennych);

		// The template output goes into the model as a finished string, and root carries the
		// servlet context path for the shared page.
		model.addAttribute("root", servletContext.getContextPath());
		model.addAttribute("wydruk", wydruk);
		return "wydruk/genericWydrukRaportu";
	}

}
