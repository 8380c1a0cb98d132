/*
 * Renders printable views of one meeting as HTML strings placed into generic print views. The
 * /listaObecnosci handler merges global print variables with the meeting, then processes the
 * Freemarker template listaObecnosci.ftl itself. The /szablon handler leaves all rendering to
 * wydrukZSzablonuSpotkaniaService. Both handlers pass the servlet context path as "root", and both
 * can fail with IOException or TemplateException.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.spotkania;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.wydruki.WydrukZSzablonuSpotkaniaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.GenericWydrukService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.ParseWydrukService;

@Controller
@RequestMapping("/spotkania/{id}/wydruk")
public class SpotkanieWydrukController {

    @Autowired
    private ServletContext servletContext;

    @Autowired
    private WydrukZSzablonuSpotkaniaService wydrukZSzablonuSpotkaniaService;

    @Autowired
    private GenericWydrukService genericWydruk;

    @Autowired
    private ParseWydrukService parseWydruk;

    @GetMapping("/listaObecnosci")
    public String listaObecnosci(@PathVariable("id") Spotkanie spotkanie, Model model) throws IOException, TemplateException {
        // The meeting is put after the global variables are fetched, so a global variable named
        // "spotkanie" is overwritten.
        Map<String, Object> mapa = genericWydruk.mapaZmiennychGlobalnych();
        mapa.put("spotkanie", spotkanie);
        // load is called on the injected service, while process is called statically.
        String wydruk = ParseWydrukService.process(parseWydruk.load("listaObecnosci.ftl"), mapa);
        model.addAttribute("root", servletContext.getContextPath());
        model.addAttribute("wydruk", wydruk);
        return "wydruk/genericWydrukRaportu";
    }

    @GetMapping("/szablon")
    public String wydrukZSzablonu(@PathVariable("id") Spotkanie spotkanie, Model model) throws IOException, TemplateException {
        // This print uses the "wydruk/genericWydruk" view, while the attendance list uses
        // "wydruk/genericWydrukRaportu".
        model.addAttribute("wydruk", wydrukZSzablonuSpotkaniaService.drukuj(spotkanie));
        model.addAttribute("root", servletContext.getContextPath());
        return "wydruk/genericWydruk";
    }

}
