/*
 * Lists procedures related to one employee, with a filter form. Both handlers pass ProceduraMapper
 * a FiltrProcedur whose zakladajacy and koordynator are both the employee, and both render one
 * view. The GET starts from a filter with only those two fields set, while the POST starts from
 * the submitted filter. The results come back as ProceduraDTO objects.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.pracownicy.aktywnosc;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import pl.ixranix.niebieskaKarta.mapper.ProceduraMapper;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrProcedur;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.InstytucjaNull;

@RequestMapping(value = "/pracownicy/{idPracownika}/wykaz/procedury")
@Controller
public class ProcedurySpotkaniaController {

    @Autowired
    private ProceduraMapper proceduraMapper;

    @Breadcrumbs({
            @Breadcrumb(name = "OSOBY PRZECIWDZIAŁAJĄCE PRZEMOCY", url = "/pracownicy", visibleIf = InstytucjaNull.class),
            @Breadcrumb(name = "PANEL PRACOWNIKA", dynamic = "idPracownika", url = "/pracownicy/{idPracownika}/panel"),
            @Breadcrumb(name = "WYKAZ PROCEDUR")
    })
    @GetMapping
    public String procedury(@PathVariable("idPracownika") Pracownik pracownik, Model model) {
        // The same employee fills both the creator and the coordinator criteria; ProceduraMapper
        // decides how the two are combined.
        FiltrProcedur filtr = FiltrProcedur.builder().zakladajacy(pracownik).koordynator(pracownik).build();
        model.addAttribute("pracownik", pracownik);
        model.addAttribute("procedury", proceduraMapper.wyszukajProceduryWgFiltra(filtr));
        // The filter used for the query also pre-fills the form, so the user sees the criteria
        // behind the list.
        model.addAttribute("filtr", filtr);
        return "pracownicy/aktywnosc/pracownik_wykaz_procedur";
    }

    /**
     * Repeats the GET's breadcrumbs because this handler also renders the view directly instead of
     * redirecting.
     */
    @Breadcrumbs({
            @Breadcrumb(name = "OSOBY PRZECIWDZIAŁAJĄCE PRZEMOCY", url = "/pracownicy", visibleIf = InstytucjaNull.class),
            @Breadcrumb(name = "PANEL PRACOWNIKA", dynamic = "idPracownika", url = "/pracownicy/{idPracownika}/panel"),
            @Breadcrumb(name = "WYKAZ PROCEDUR")
    })
    @PostMapping
    public String proceduryPrzefiltrowane(@ModelAttribute("filtr") FiltrProcedur filtr, @PathVariable("idPracownika") Pracownik pracownik, Model model) {
        // Both criteria are reset to the path's employee after binding, so the search stays on
        // that employee whatever the form sent.
        filtr.setZakladajacy(pracownik);
        filtr.setKoordynator(pracownik);
        List<ProceduraDTO> procedury = proceduraMapper.wyszukajProceduryWgFiltra(filtr);
        model.addAttribute("procedury", procedury);
        model.addAttribute("pracownik", pracownik);
        model.addAttribute("filtr", filtr);
        return "pracownicy/aktywnosc/pracownik_wykaz_procedur";
    }
}
