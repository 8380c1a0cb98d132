/*
 * Renders a list of meetings through a print template chosen by the caller and returns the filled
 * text. The shared global print variables are fetched, the meeting list is added to them, and the
 * print version of the template is parsed and processed with that map.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.wydruki;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

import lombok.SneakyThrows;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.SzablonWydruku;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.SzablonWydrukuService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.GenericWydrukService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.ParseWydrukService;

@Service
public class WydrukListySpotkanWgSzablonuService {

    @Autowired
    private GenericWydrukService genericWydruk;

    @Autowired
    private ParseWydrukService parseWydruk;

    @Autowired
    private SzablonWydrukuService szablonWydrukuService;

    /**
     * Lombok's SneakyThrows lets checked exceptions from parsing or processing, beyond the
     * declared IOException, reach the caller without being declared.
     */
    @SneakyThrows
    public String drukuj(@NotNull List<Spotkanie> spotkania, Osoba osoba, @NotNull SzablonWydruku szablonWydruku) throws IOException {
        Map<String, Object> zmienneWydruku = mapaZmiennych(spotkania);

        return ParseWydrukService.process(
                parseWydruk.parse(szablonWydrukuService.wersjaDoDruku(szablonWydruku)),
                zmienneWydruku
        );
    }

    private Map<String, Object> mapaZmiennych(List<Spotkanie> spotkania) {
        Map<String, Object> zmienneWydruku = genericWydruk.mapaZmiennychGlobalnych();
        // This is added after the global map is built, so a global entry with the same key would
        // be replaced by the meeting list.
        zmienneWydruku.put("spotkania", spotkania);
        return zmienneWydruku;
    }
}
