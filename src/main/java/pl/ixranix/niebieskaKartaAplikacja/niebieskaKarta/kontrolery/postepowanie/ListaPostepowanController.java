/*
 * Lists proceedings in one of two modes, chosen by whether an osoba parameter is present. For one
 * person, it queries the mapper with a filter that holds only that person's id and renders
 * listaDlaOsoby. Otherwise it turns the optional filtr choice into a FiltrPostepowan through
 * utworzFiltr, queries with it, and renders listaWszystkie together with the chosen filter and all
 * options for the selector. The enum labels are the display texts for those options.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.postepowanie;

import lombok.Getter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

import pl.ixranix.niebieskaKarta.mapper.PostepowanieMapper;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrPostepowan;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;

@Controller
@RequestMapping("/postepowania/lista")
public class ListaPostepowanController {

    @Autowired
    private PostepowanieMapper postepowanieMapper;

    /**
     * Request values bind by constant name, for example filtr=ZASADNE, and the getter that Lombok
     * generates supplies the label text.
     */
    @Getter
    public enum FiltrListyPostepowan {
        WSZYSTKIE("Wszystkie postępowania"),
        ZASADNE("Wykazujące zasadność wszczęcie procedury"),
        BEZZASADNE("Wykazujące bezzasadność wszczęcie procedury"),
        NIEROZSTRZYGNIETE("Nierozstrzygnięte");

        private final String label;

        FiltrListyPostepowan(String label) {
            this.label = label;
        }

    }

    @GetMapping
    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA POSTĘPOWAŃ"),
    })
    public String lista(@RequestParam(value = "osoba", required = false) Osoba osoba,
                        @RequestParam(value = "filtr", required = false) FiltrListyPostepowan filtrListyPostepowan,
                        Model model) {

        // A missing filtr falls back to WSZYSTKIE. This means utworzFiltr never receives null,
        // which its switch would reject with a NullPointerException.
        if (filtrListyPostepowan == null) filtrListyPostepowan = FiltrListyPostepowan.WSZYSTKIE;

        // In the per-person branch the filtr value is ignored, and neither filtr nor filtrOpcje is
        // put into the model.
        if (osoba != null) {
            model.addAttribute("osoba", osoba);
            model.addAttribute("postepowaniaDTO", postepowanieMapper.wyszukajWgFiltra(FiltrPostepowan.builder().idOsoby(osoba.getId()).build()));
        }
        else {
            model.addAttribute("filtr", filtrListyPostepowan);
            model.addAttribute("filtrOpcje", FiltrListyPostepowan.values());
            model.addAttribute("postepowaniaDTO", postepowanieMapper.wyszukajWgFiltra(utworzFiltr(filtrListyPostepowan)));
        }
        return (osoba != null) ? "postepowania/listaDlaOsoby" : "postepowania/listaWszystkie";
    }

    /**
     * Maps each choice to a builder with exactly one flag set. WSZYSTKIE goes to the default
     * branch and yields a filter with no flags set, as would any constant added later without its
     * own case.
     */
    private FiltrPostepowan utworzFiltr(FiltrListyPostepowan filtrListyPostepowan) {
        switch (filtrListyPostepowan) {

            case ZASADNE:
                return FiltrPostepowan.builder().czyZasadne(true).build();

            case BEZZASADNE:
                return FiltrPostepowan.builder().czyBezzasadne(true).build();

            case NIEROZSTRZYGNIETE:
                return FiltrPostepowan.builder().czyNierozstrzygniete(true).build();

            default:
                return new FiltrPostepowan();
        }
    }
}
