/*
 * Renders a single action with the template stored on that action and returns the text. The global
 * print variables are fetched, the action is added to them, and the print version of its own
 * template is parsed and processed with that map.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.wydruki;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.Dzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.SzablonWydrukuService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.GenericWydrukService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.ParseWydrukService;

@Service
public class WydrukZSzablonuDzialaniaService {

    @Autowired
    private GenericWydrukService genericWydruk;

    @Autowired
    private ParseWydrukService parseWydruk;

    @Autowired
    private SzablonWydrukuService szablonWydrukuService;

    /**
     * The template is read from the action itself, so choosing a different template means changing
     * the action, not this call.
     */
    public String drukuj(@NotNull Dzialanie dzialanie) throws IOException, TemplateException {
        Map<String, Object> zmienneWydruku = zmienneWydruku(dzialanie);

        return ParseWydrukService.process(
                parseWydruk.parse(szablonWydrukuService.wersjaDoDruku(dzialanie.getSzablonWydruku())),
                zmienneWydruku
        );
    }

    private Map<String, Object> zmienneWydruku(Dzialanie dzialanie) {
        Map<String, Object> zmienneWydruku = genericWydruk.mapaZmiennychGlobalnych();
        // The action object itself goes into the map, not a converted copy.
        zmienneWydruku.put("dzialanie", dzialanie);
        return zmienneWydruku;
    }
}
