/*
 * Shows one employee's recorded activity, either unfiltered or limited to a date range: metric
 * entries, actions and meetings. Both handlers receive the employee resolved from the path through
 * the pracownik model attribute. They load the same three lists from PracownikService,
 * DzialanieDAO and SpotkanieDAO and render the same view. The filtr attribute gives the form an
 * empty filter on GET and collects the posted dates on POST.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.pracownicy.aktywnosc;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.DzialanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.metryka.Wpis;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.PracownikService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.snapshot.dzialanie.DzialanieSnapshot;

@Controller
@RequestMapping("/pracownicy/{pracownik}/czynnosci")
public class ListaCzynnosciController {

	@Autowired
	private PracownikService pracownikService;

	@Autowired
	private DzialanieDAO dzialanieDAO;
	@Autowired
	private SpotkanieDAO spotkanieDAO;

	@ModelAttribute("pracownik")
	public Pracownik pracownik(@PathVariable("pracownik") Pracownik pracownik) {
		return pracownik;
	}

	/**
	 * Created fresh for each request. The form therefore starts with empty dates, and a POST binds
	 * dataOd and dataDo onto a new instance rather than a stored one.
	 */
	@ModelAttribute("filtr")
	public ListaCzynnosciFiltr filtr() {
		return new ListaCzynnosciFiltr();
	}

	@GetMapping
	public String lista(@ModelAttribute("pracownik") Pracownik pracownik, Model model) {
		List<Wpis> wpisy = pracownikService.wpisyMetryki(pracownik);

		// Actions are looked up by the employee's id rather than the entity. They become snapshots
		// through at(null), which passes no date, unlike the institution list that uses today.
		List<DzialanieSnapshot> dzialania = dzialanieDAO.znajdzDlaPracownika(pracownik.getId()).stream().
				map(dzial -> DzialanieSnapshot.of(dzial).at(null)).collect(Collectors.toList());
		List<Spotkanie> spotkania = spotkanieDAO.znajdzPoPracowniku(pracownik);

		model.addAttribute("wpisy", wpisy);
		model.addAttribute("dzialania", dzialania);
		model.addAttribute("spotkania", spotkania);

		return "system/pracownicy/czynnosci";
	}

	@PostMapping
	public String filtruj(@ModelAttribute("pracownik") Pracownik pracownik, @ModelAttribute("filtr") ListaCzynnosciFiltr filtr, Model model) {
		// The bound dates are passed on unchanged, so a field left empty reaches each lookup as
		// null.
		List<Wpis> wpisy = pracownikService.wpisyMetrykiFiltr(pracownik, filtr.getDataOd(), filtr.getDataDo());
		List<DzialanieSnapshot> dzialania = dzialanieDAO.znajdzDlaPracownikaFiltr(pracownik.getId(), filtr.getDataOd(),
				filtr.getDataDo()).stream().map(dzial -> DzialanieSnapshot.of(dzial).at(null)).collect(Collectors.toList());
		List<Spotkanie> spotkania = spotkanieDAO.znajdzPoPracownikuFiltr(pracownik, filtr.getDataOd(), filtr.getDataDo());

		model.addAttribute("wpisy", wpisy);
		model.addAttribute("dzialania", dzialania);
		model.addAttribute("spotkania", spotkania);

		return "system/pracownicy/czynnosci";
	}

}
