/*
 * Renders one person's actions through a template given by the caller and returns the filled text.
 * The print variables start from the shared global map and receive the person and the action list.
 * They are then applied to the print version of the template, which is parsed again on every call.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.wydruki;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.Dzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.SzablonWydruku;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.SzablonWydrukuService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.GenericWydrukService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.ParseWydrukService;

@Service
public class WydrukZSzablonuDzialanOsobyService {

    @Autowired
    private GenericWydrukService genericWydruk;

    @Autowired
    private ParseWydrukService parseWydruk;

    @Autowired
    private SzablonWydrukuService szablonWydrukuService;

    /**
     * Both checked exceptions are declared, so parsing or processing failures reach the caller
     * unchanged. The template comes from the argument rather than from the person or the actions.
     */
    public String drukuj(@NotNull Osoba osoba,
                         @NotNull List<Dzialanie> dzialania,
                         @NotNull SzablonWydruku szablonWydruku) throws IOException, TemplateException {
        Map<String, Object> zmienneWydruku = mapaZmiennych(osoba, dzialania);

        return ParseWydrukService.process(
                parseWydruk.parse(szablonWydrukuService.wersjaDoDruku(szablonWydruku)),
                zmienneWydruku
        );
    }

    private Map<String, Object> mapaZmiennych(Osoba osoba, List<Dzialanie> dzialania) {
        Map<String, Object> zmienneWydruku = genericWydruk.mapaZmiennychGlobalnych();
        // The two entries are put after the globals, so these keys replace any global entries of
        // the same name.
        zmienneWydruku.put("osoba", osoba);
        zmienneWydruku.put("dzialania", dzialania);
        return zmienneWydruku;
    }

}
