/*
 * Renders a printout of a stored 20150120-format card and hands it to the card list through a
 * flash attribute. The GET handler first turns the card's saved XML into typed card objects and
 * builds a map of template variables on top of the global print variables. It then picks a
 * FreeMarker template by card type and processes it into a string. Empty card content or an
 * unsupported type surfaces as IllegalArgumentException, which becomes an error flash. Both paths
 * redirect to the person's card list.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.Map;

import lombok.NonNull;
import lombok.SneakyThrows;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karty20150120;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.GenericWydrukService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.ParseWydrukService;
import pl.ixranix.niebieska_karta.v20150120.KartaMarshaller;
import pl.ixranix.niebieska_karta.v20150120.KartaProperties;

@Controller
@RequestMapping("/karty/v20150120/{id}/wydruk")
public class KartaV20150120WydrukController {

    @Autowired private GenericWydrukService genericWydruk;
    @Autowired private ParseWydrukService parseWydruk;

    /**
     * Access is granted by a role covering every card, by a role suffixed with this card's type
     * (for type B, ODCZYT_KARTY_B), or by the own-only role when the card's skladajacy id equals
     * the principal's id.
     */
    @PreAuthorize("hasRole('ODCZYT_KAŻDEJ_KARTY') or hasRole('ODCZYT_KARTY_'+#karta.typ) or (hasRole('ODCZYT_TYLKO_WLASNE') and #karta.skladajacy.id == principal.id)")
    @GetMapping
    public String wydruk(@PathVariable("id") Karta karta, @RequestParam("osoba") Osoba osoba, RedirectAttributes redirectAttributes) throws Exception {
        try {
            // The variable map must be built first, because building it attaches the unmarshalled
            // XML to the card, which the template then reads as karta_xml.
            final Map<String, Object> mapaZmiennych = mapaZmiennych(karta);
            redirectAttributes.addFlashAttribute("wydruk", przygotujWydruk(karta, mapaZmiennych));
        } catch (IllegalArgumentException e) {
            redirectAttributes.addFlashAttribute(
                    Message.ERROR.type(),
                    "Nie można odnaleźć pliku z zawartością karty. Proszę sprawdzić czy na serwerze znajduje się (obok folderu bazy) folder 'NK' z plikiem: " +
                            karta.getPlik()
            );
            return "redirect:/spring/karty/lista?osoba=" + osoba.getId();
        }
        return "redirect:/spring/karty/lista?osoba=" + osoba.getId();
    }

    private String przygotujWydruk(Karta karta, Map<String, Object> mapaZmiennych) throws IOException, TemplateException {
        // Each type adds its own properties under a type-suffixed key, properties_A to
        // properties_D, and loads the matching template; for example, type C uses
        // formularzeKart/kartaC.ftl.
        switch (karta.getTyp()) {
            case A: {
                mapaZmiennych.put("properties_A", KartaProperties.kartaAProperties());
                return ParseWydrukService.process(parseWydruk.load("formularzeKart/kartaA.ftl"), mapaZmiennych);
            }
            case B: {
                mapaZmiennych.put("properties_B", KartaProperties.kartaBProperties());
                return ParseWydrukService.process(parseWydruk.load("formularzeKart/kartaB.ftl"), mapaZmiennych);
            }
            case C: {
                mapaZmiennych.put("properties_C", KartaProperties.kartaCProperties());
                return ParseWydrukService.process(parseWydruk.load("formularzeKart/kartaC.ftl"), mapaZmiennych);
            }
            case D: {
                mapaZmiennych.put("properties_D", KartaProperties.kartaDProperties());
                return ParseWydrukService.process(parseWydruk.load("formularzeKart/kartaD.ftl"), mapaZmiennych);
            }
            default: throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp());
        }
    }

    private Map<String, Object> mapaZmiennych(Karta karta) {
        karta.setKarty20150120(konwertujDoXml(karta));
        // karta and karta_xml are added on top of the global variables returned by the print
        // service.
        final Map<String, Object> mapaZmiennych = genericWydruk.mapaZmiennychGlobalnych();
        mapaZmiennych.put("karta", karta);
        mapaZmiennych.put("karta_xml", karta.getKarty20150120());
        return mapaZmiennych;
    }

    public Karty20150120 konwertujDoXml(@NonNull Karta karta) {
        if (StringUtils.isEmpty(karta.getTrescXml())) {
            throw new IllegalArgumentException("Nie zapisano treści karty");
        }
        final Karty20150120 karty = karta.getKarty20150120() != null ? karta.getKarty20150120() : new Karty20150120();
        switch (karta.getTyp()) {
            // Each cast relies on the marshaller returning the versioned class that matches the
            // card's type; otherwise ClassCastException is thrown.
            case A: karty.setKartaA((pl.ixranix.niebieska_karta.v20150120.a.Karta) unmarshalTresc(karta)); break;
            case B: karty.setKartaB((pl.ixranix.niebieska_karta.v20150120.b.Karta) unmarshalTresc(karta)); break;
            case C: karty.setKartaC((pl.ixranix.niebieska_karta.v20150120.c.Karta) unmarshalTresc(karta)); break;
            case D: karty.setKartaD((pl.ixranix.niebieska_karta.v20150120.d.Karta) unmarshalTresc(karta)); break;
            default: throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp());
        }
        return karty;
    }

    @SneakyThrows
    private pl.ixranix.niebieska_karta.v20150120.Karta unmarshalTresc(@NonNull Karta karta) {
        final String tresc = karta.getTrescXml();
        if (StringUtils.isEmpty(tresc)) {
            return null;
        }
        return KartaMarshaller.unmarshal(karta.getTrescXml());
    }
}
