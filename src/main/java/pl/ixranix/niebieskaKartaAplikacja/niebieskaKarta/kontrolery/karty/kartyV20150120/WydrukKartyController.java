/*
 * Renders a card of version 20150120 as a printout, either as HTML handed on through a flash
 * attribute or as a downloadable PDF. Both handlers first call mapaZmiennych, which converts the
 * card to its XML object and builds the template variable map. They then call przygotujWydruk,
 * which adds the type's property map and renders the matching FreeMarker template. wydrukPdf also
 * turns that HTML into PDF bytes.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.konwertery.HTMLToPDFConverter;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.FlashAttribute;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.karty.KartaV20150120Service;
import pl.ixranix.niebieskaKartaAplikacja.utils.ftl.GenericWydruk;
import pl.ixranix.niebieskaKartaAplikacja.utils.ftl.ParseWydruk;
import pl.ixranix.niebieska_karta.v20150120.KartaProperties;

@Controller
@RequestMapping(value = "/karty/{id}")
public class WydrukKartyController {

    @Autowired
    private ServletContext servletContext;

    @Autowired
    private KartaV20150120Service karty20150120Service;

    @Autowired
    private HTMLToPDFConverter htmlToPDFConverter;

    @Autowired
    private GenericWydruk genericWydruk;

    /**
     * Uses the same read rule as the edit view. The HTML is not shown by this handler; it is
     * handed to the person's page through the 'wydruk' flash attribute, which lasts for one
     * redirect.
     */
    @PreAuthorize("hasRole('ODCZYT_KAŻDEJ_KARTY') or hasRole('ODCZYT_KARTY_'+#karta.typ) or (hasRole('ODCZYT_TYLKO_WLASNE') and #karta.skladajacy.id == principal.id)")
    @GetMapping(params = "metoda=wydruk")
    public String wydruk(@PathVariable("id") Karta karta, @RequestParam("osoba") Osoba osoba, RedirectAttributes redirectAttributes) throws Exception {
        // An IllegalArgumentException from building the variables or from rendering, including the
        // one thrown for a type without a template, produces the missing-file message. Either way
        // the user lands on the same person's page.
        try {
            Map<String, Object> mapaZmiennych = mapaZmiennych(karta);
            redirectAttributes.addFlashAttribute("wydruk", przygotujWydruk(karta, mapaZmiennych));
        } catch (IllegalArgumentException ex) {
            redirectAttributes.addFlashAttribute(FlashAttribute.Błąd.getValue(), "Nie można odnaleźć pliku z zawartością karty. "
                    + "Proszę sprawdzić czy na serwerze znajduje się (obok folderu bazy) folder 'NK' z plikiem: " + karta.getPlik());
            return "redirect:/spring/karty/osoba/" + osoba.getId();
        }
        return "redirect:/spring/karty/osoba/" + osoba.getId();
    }

    /**
     * Unlike wydruk, nothing is caught here: any failure in conversion, rendering or PDF
     * generation propagates out of the handler.
     */
    @PreAuthorize("hasRole('ODCZYT_KAŻDEJ_KARTY') or hasRole('ODCZYT_KARTY_'+#karta.typ) or (hasRole('ODCZYT_TYLKO_WLASNE') and #karta.skladajacy.id == principal.id)")
    @GetMapping(params = "metoda=wydrukPdf")
    public ResponseEntity<byte[]> wydrukPdf(@PathVariable("id") Karta karta) throws Exception {
        Map<String, Object> mapaZmiennych = mapaZmiennych(karta);

        String wydruk = przygotujWydruk(karta, mapaZmiennych);
        byte[] pdf = htmlToPDFConverter.generujPDF(wydruk);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_PDF);
        String filename = "wydruk_karty.pdf";
        // Sets Content-Disposition to form-data with both name and filename wydruk_karty.pdf; the
        // Cache-Control value makes the client revalidate.
        headers.setContentDispositionFormData(filename, filename);
        headers.setCacheControl("must-revalidate, post-check=0, pre-check=0");
        ResponseEntity<byte[]> response
                = new ResponseEntity<>(pdf, headers, HttpStatus.OK);

        return response;
    }

    /**
     * Adds the type's property map under a key properties_A to properties_D and renders
     * formularzeKart/kartaX.ftl through the servlet context. For example, a type B card gets
     * properties_B and kartaB.ftl. Any other type throws IllegalArgumentException. The map passed
     * in is modified in place.
     */
    private String przygotujWydruk(Karta karta, Map<String, Object> mapaZmiennych) throws IOException {
        switch (karta.getTyp()) {
            case A: {
                mapaZmiennych.put("properties_A", KartaProperties.kartaAProperties());
                return ParseWydruk.parseFromFile("formularzeKart/kartaA.ftl", mapaZmiennych, servletContext);
            }
            case B: {
                mapaZmiennych.put("properties_B", KartaProperties.kartaBProperties());
                return ParseWydruk.parseFromFile("formularzeKart/kartaB.ftl", mapaZmiennych, servletContext);
            }
            case C: {
                mapaZmiennych.put("properties_C", KartaProperties.kartaCProperties());
                return ParseWydruk.parseFromFile("formularzeKart/kartaC.ftl", mapaZmiennych, servletContext);
            }
            case D: {
                mapaZmiennych.put("properties_D", KartaProperties.kartaDProperties());
                return ParseWydruk.parseFromFile("formularzeKart/kartaD.ftl", mapaZmiennych, servletContext);
            }
            default:
                throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp());
        }
    }

    /**
     * Converts the card to its XML form and stores it on the card. It then adds the card under
     * karta and that XML under karta_xml to the global variables from genericWydruk, and
     * przygotujWydruk receives this map. The catch rethrows every Throwable unchanged.
     */
    private Map<String, Object> mapaZmiennych(Karta karta) {
        try {
            karta.setKarty20150120(karty20150120Service.konwertujDoXml(karta));
            Map<String, Object> mapaZmiennych = genericWydruk.mapaZmiennychGlobalnych();
            mapaZmiennych.put("karta", karta);
            mapaZmiennych.put("karta_xml", karta.getKarty20150120());
            return mapaZmiennych;
        } catch (Throwable ex) {
            throw ex;
        }
    }

}
