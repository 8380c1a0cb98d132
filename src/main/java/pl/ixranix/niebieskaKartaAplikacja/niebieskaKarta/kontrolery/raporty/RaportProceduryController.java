/*
 * Serves the procedure report. A GET shows an empty FiltrProcedur form, and a POST searches with
 * ProceduraMapper and renders raportProcedury.ftl into a string for the shared report page. When
 * the filter asks for it, the POST first creates temporary tables through
 * UzupelnienieProceduraOsobaService. The cleanup call in finally runs whether or not creation
 * happened and whether or not the search failed. The found procedures and the filter are then
 * passed to the template together with the global print variables.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.raporty;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKarta.mapper.ProceduraMapper;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrProcedur;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.sprawozdania.uzupelnienieProceduraOsoba.UzupelnienieProceduraOsobaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.GenericWydrukService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.ParseWydrukService;

@Controller
@RequestMapping("/raport/procedury")
@Log4j2
public class RaportProceduryController {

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
	private ProceduraMapper proceduraMapper;

	@Autowired
	private UzupelnienieProceduraOsobaService uzupelnienieProceduraOsoba;

	@Breadcrumb(name = "RAPORT PROCEDUR")
	@GetMapping
	public String formularz(Model model) {
		// Empty filter for the form to bind to under the "filtr" name.
		model.addAttribute("filtr", new FiltrProcedur());
		return "raporty/raportProcedury";
	}

	/**
	 * Runs before each handler here. Besides all workers and persons, it exposes the value sets of
	 * three FiltrProcedur enums for the form's criteria, so these reads also happen on the POST.
	 */
	@ModelAttribute("filtr")
	public void filtrProcedur(Model model) {
		model.addAttribute("pracownicy", pracownikDAO.znajdzWszystko());
		model.addAttribute("osoby", osobaDAO.znajdzWszystko());

		model.addAttribute("kryteriumObecnoscProtokoluKoncowego", FiltrProcedur.KryteriumObecnoscProtokoluKoncowego.values());
		model.addAttribute("kryteriumObecnoscKoordynatora", FiltrProcedur.KryteriumObecnoscKoordynatora.values());
		model.addAttribute("kryteriumStatusRealizacji", FiltrProcedur.KryteriumStatusRealizacji.values());
	}

	@PostMapping
	public String generuj(@ModelAttribute("filtr") FiltrProcedur filtrProcedur, Model model) throws IOException, TemplateException {
		// Starts empty and is replaced by the mapper result. If anything inside the try fails, the
		// method throws before reaching the template, so an empty list is never printed because of
		// an error.
		List<ProceduraDTO> proceduryDTO = Collections.emptyList();

		try {
			// Temporary tables are created only for filters with getUstawFiltrProcedurOsoba set,
			// and they are created before the search so they exist when the mapper query runs.
			if (filtrProcedur.getUstawFiltrProcedurOsoba()) {
				uzupelnienieProceduraOsoba.utworzTabeleTymczasowe();
			}
			proceduryDTO = proceduraMapper.wyszukajProceduryWgFiltra(filtrProcedur);
		} catch (Exception e) {
			log.error("błąd podczas tworzenia raportu procedur", e);
			throw new IllegalStateException("błąd podczas tworzenia raportu procedur", e);
		} finally {
			// Runs on success and on failure alike, and also when no tables were created, so
			// wyczyscTabeleTymczasowe is called on every POST.
			uzupelnienieProceduraOsoba.wyczyscTabeleTymczasowe();
		}

		// Report entries are put over the global variables, replacing any global that uses the
		// same key.
		Map<String, Object> mapaZmiennych = genericWydruk.mapaZmiennychGlobalnych();
		mapaZmiennych.put("proceduryDTO", proceduryDTO);
		mapaZmiennych.put("filtrProcedur", filtrProcedur);

		String wydruk = ParseWydrukService.process(parseWydruk.load("raportProcedury.ftl"), mapaZmiennych);

		model.addAttribute("root", servletContext.getContextPath());
		model.addAttribute("wydruk", wydruk);
		return "wydruk/genericWydrukRaportu";
	}

}
