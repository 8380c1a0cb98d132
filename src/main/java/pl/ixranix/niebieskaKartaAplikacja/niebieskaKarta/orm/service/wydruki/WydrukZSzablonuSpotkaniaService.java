/*
 * Renders one meeting with the template stored on that meeting and returns the text. Unlike the
 * other print services here, the meeting is converted by the DTO mapper before it enters the
 * variable map, so the template works on the mapped object rather than the entity.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.wydruki;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.SpotkanieDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.SzablonWydrukuService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.GenericWydrukService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.ParseWydrukService;

@Service
public class WydrukZSzablonuSpotkaniaService {

    @Autowired
    private GenericWydrukService genericWydruk;

    @Autowired
    private ParseWydrukService parseWydruk;

    @Autowired
    private SpotkanieDtoMapper spotkanieMapper;

    @Autowired
    private SzablonWydrukuService szablonWydrukuService;

    /**
     * The template is resolved from the original entity, while only the variable map holds the
     * converted DTO.
     */
    public String drukuj(@NotNull Spotkanie spotkanie) throws IOException, TemplateException {
        Map<String, Object> zmienneWydruku = zmienneWydruku(spotkanie);

        return ParseWydrukService.process(
                parseWydruk.parse(szablonWydrukuService.wersjaDoDruku(spotkanie.getSzablonWydruku())),
                zmienneWydruku
        );
    }

    private Map<String, Object> zmienneWydruku(Spotkanie spotkanie) {
        Map<String, Object> zmienneWydruku = genericWydruk.mapaZmiennychGlobalnych();
        // The conversion runs on every call, and a global entry with this key would be
        // overwritten.
        zmienneWydruku.put("spotkanie", spotkanieMapper.toSpotkanieDTO(spotkanie));
        return zmienneWydruku;
    }

}
