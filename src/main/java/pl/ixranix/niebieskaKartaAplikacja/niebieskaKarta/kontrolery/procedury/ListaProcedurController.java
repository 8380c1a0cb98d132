/*
 * Serves the procedure list page in two modes. With an osoba parameter it shows that person's
 * procedures from the DTO service. Without one it shows all procedures, narrowed by a chosen list
 * filter. The filter constant is turned into a FiltrProcedur criteria object by utworzFiltr and
 * passed to the mapper's search. The person mode ignores the filter and renders a different view.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.procedury;

import lombok.Getter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

import pl.ixranix.niebieskaKarta.mapper.ProceduraMapper;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrProcedur;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.procedury.ProceduraDTOService;

@Controller
@RequestMapping("/procedury/lista")
public class ListaProcedurController {

    /**
     * Options of the general list's filter dropdown. Spring binds the filtr request parameter to a
     * constant by its name, e.g. filtr=PROCEDURY_ZAKONCZONE, and label is the text shown to the
     * user.
     */
    public enum FiltrListyProcedur {

        WSZYSTKIE("Wszystkie procedury"),
        PROCEDURY_KONTYNUOWANE("Procedury kontynuowane"),
        PROCEDURY_ZAKONCZONE("Procedury zakończone"),
        PROCEDURY_BEZ_KOORDYNATORA("Procedury bez koordynatora");

        @Getter
        private final String label;

        FiltrListyProcedur(String label) {
            this.label = label;
        }

    }

    @Autowired
    private ProceduraDTOService proceduraDTOService;
    @Autowired
    private ProceduraMapper proceduraMapper;

    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA PROCEDUR")
    })
    @GetMapping
    public String lista(@RequestParam(value = "osoba", required = false) Osoba osoba,
                        @RequestParam(value = "filtr", required = false) FiltrListyProcedur filtrListyProcedur,
                        Model model) {
        // A missing filtr parameter means no narrowing, so the general list opens with every
        // procedure.
        if (filtrListyProcedur == null) {
            filtrListyProcedur = FiltrListyProcedur.WSZYSTKIE;
        }
        // With a person given, neither filtr nor filtrOpcje is added to the model, so the
        // per-person view gets no filter controls.
        if (osoba != null) {
            model.addAttribute("osoba", osoba);
            model.addAttribute("procedury", proceduraDTOService.proceduryOsoby(osoba));
        } else {
            model.addAttribute("filtr", filtrListyProcedur);
            model.addAttribute("filtrOpcje", FiltrListyProcedur.values());
            model.addAttribute("procedury", proceduraMapper.wyszukajProceduryWgFiltra(utworzFiltr(filtrListyProcedur)));
        }
        return osoba != null ? "procedury/listaDlaOsoby" : "procedury/listaWszystkie";
    }

    /**
     * Maps each list option to search criteria with at most one field set. PROCEDURY_KONTYNUOWANE
     * yields statusRealizacji KONTYNUOWANE, and PROCEDURY_BEZ_KOORDYNATORA yields
     * obecnoscKoordynatora BEZ_KOORDYNAOTRA. WSZYSTKIE falls to default and gets an object from
     * the no-arg constructor instead of the builder.
     */
    private FiltrProcedur utworzFiltr(FiltrListyProcedur filtrListyProcedur) {
        switch (filtrListyProcedur) {
            case PROCEDURY_KONTYNUOWANE:
                return FiltrProcedur.builder().statusRealizacji(FiltrProcedur.KryteriumStatusRealizacji.KONTYNUOWANE).build();
            case PROCEDURY_ZAKONCZONE:
                return FiltrProcedur.builder().statusRealizacji(FiltrProcedur.KryteriumStatusRealizacji.ZAKONCZONE).build();
            case PROCEDURY_BEZ_KOORDYNATORA:
                return FiltrProcedur.builder().obecnoscKoordynatora(FiltrProcedur.KryteriumObecnoscKoordynatora.BEZ_KOORDYNAOTRA).build();
            default:
                return new FiltrProcedur();
        }
    }

}
