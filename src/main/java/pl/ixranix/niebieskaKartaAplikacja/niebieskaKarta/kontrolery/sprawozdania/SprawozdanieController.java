/*
 * Drives the MRiPS report pages: listing saved reports, showing the criteria form, generating a
 * report, printing a saved one and deleting one. Generating runs in a fixed order. The service
 * first validates the criteria, then builds the HTML, then saves it with the criteria. The same
 * HTML is then flashed to the list page. Printing writes straight to the HTTP response, and
 * deleting leaves its outcome message in the redirect attributes.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.sprawozdania;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.RaportDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.Raport;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.sprawozdania.SprawozdanieService;

@Controller
@RequestMapping("/sprawozdanie")
public class SprawozdanieController {
    @Autowired
    private RaportDAO raportDAO;
    @Autowired
    private SprawozdanieService sprawozdanieService;

    @GetMapping("/lista")
    public String lista(Model model) {
        // Only reports of type MRIPS are listed, even though reports of other types share the same
        // DAO.
        List<Raport> listaSprawozdan = raportDAO.znajdzPoTypie(Raport.Typ.MRIPS);
        model.addAttribute("raporty", listaSprawozdan);
        return "raporty/sprawozdanieMRiPS/lista";
    }

    @GetMapping("/nowe")
    public String nowe(@ModelAttribute("kryteriaSprawozdania") KryteriaSprawozdania kryteriaSprawozdania) {
        return "raporty/sprawozdanieMRiPS/nowe";
    }

    @PostMapping
    public String generuj(@ModelAttribute("kryteriaSprawozdania") KryteriaSprawozdania kryteriaSprawozdania,
                          RedirectAttributes redirectAttributes) throws TemplateException, IOException {
        // waliduj returns a view name when validation fails and null when it passes, so a non-null
        // value ends the request before anything is generated or saved.
        String blad = sprawozdanieService.waliduj(kryteriaSprawozdania, redirectAttributes);
        if (blad != null) return blad;

        String sprawozdanieHTML = sprawozdanieService.wygenerujSprawozdanie(kryteriaSprawozdania);
        sprawozdanieService.zapisz(kryteriaSprawozdania, sprawozdanieHTML, redirectAttributes);

        // The generated HTML is flashed under "wydruk", so the list page gets it once after the
        // redirect.
        redirectAttributes.addFlashAttribute("wydruk", sprawozdanieHTML);
        return "redirect:/spring/sprawozdanie/lista";
    }

    @GetMapping("/wydruk/{id}")
    public void drukuj(@PathVariable("id") Raport raport, HttpServletRequest request, HttpServletResponse response) throws IOException {
        sprawozdanieService.drukuj(raport, request, response);
    }

    @GetMapping("/usun/{id}")
    public String usun(@PathVariable("id") Raport raport, RedirectAttributes redirectAttributes) {
        sprawozdanieService.usun(raport, redirectAttributes);
        return "redirect:/spring/sprawozdanie/lista";
    }
}
