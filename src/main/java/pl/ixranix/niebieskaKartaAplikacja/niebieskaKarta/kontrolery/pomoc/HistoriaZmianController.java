/*
 * Serves the change-history help page: on each GET it asks the injected ParserXml for a parsed
 * result, takes its list of change descriptions and passes that list to the pomoc/historiaZmian
 * view under the model name pelnaListaZmian.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.pomoc;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.utils.xmlAdapters.ParserXml;
import pl.ixranix.niebieskaKartaAplikacja.utils.zmiany.opisZmian.OpisZmianXML;

@Controller
@RequestMapping("/pomoc/historiaZmian")
public class HistoriaZmianController {

    @Autowired
    private ParserXml parserXml;

    @GetMapping
    @Breadcrumb(name = "HISTORIA ZMIAN W APLIKACJI")
    public ModelAndView historiaZmian() {
        // The XML is parsed again on every request, because nothing here keeps the result between
        // calls.
        List<OpisZmianXML> pelnaListaZmian = parserXml.parsujXML().getOpisyZmian();
        return new ModelAndView("pomoc/historiaZmian", "pelnaListaZmian", pelnaListaZmian);
    }

}
