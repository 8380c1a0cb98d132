/*
 * Serves the edit screen and the save action for one final protocol of a procedure, addressed by
 * the procedure id and protocol id in the path. Before each handler, the protocolKoncowy method
 * puts the protocol loaded from the path under "protokol", so the POST binds form fields onto that
 * loaded protocol rather than onto a new one. GET edycja fills the model and shows the form.
 * zapisz links the protocol and procedure, validates, and then either re-renders the same view
 * with the same model as edycja or persists the procedure. After a successful save it writes a
 * metric entry and an event-log entry, then redirects to the protocol list.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.procedury.protokolKoncowy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKarta.mapper.OsobaMapper;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.ProceduraDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.metryka.Wpis;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.protokol.ProtokolKoncowy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.MetrykaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.ErrorsPrinter;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.ProtokolKoncowyValidator;
import pl.ixranix.niebieskaKartaAplikacja.security.ZalogowanyPracownik;

@Controller
@RequestMapping(value = "/procedury/{id}/protokol/{protokolId}")
public class ProtokolKoncowyController {

    @Autowired
    private PracownikDAO pracownikDAO;
    @Autowired
    private ZdarzenieService zdarzenieService;
    @Autowired
    private ProceduraDAO proceduraDAO;
    @Autowired
    private MetrykaService metrykaService;
    @Autowired
    private ProtokolKoncowyValidator protokolKoncowyValidator;
    @Autowired
    private OsobaMapper osobaMapper;
    @Autowired
    private ProceduraDtoMapper proceduraMapper;

    /**
     * The first two crumbs carry visibleIf = OsobaNotNull.class, and every crumb but the last has
     * its placeholders named in dynamic; the same set is repeated on zapisz so a failed validation
     * renders the same trail.
     */
    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA PROCEDUR", url = "/procedury/lista?typFormularza={initForm}&osoba={osoba}", dynamic = "initForm, osoba"),
            @Breadcrumb(name = "PANEL PROCEDURY", url = "/procedury/{id}/panel?osoba={osoba}", dynamic = "id, osoba"),
            @Breadcrumb(name = "PROTOKÓŁ KOŃCOWY", url = "/procedury/{id}/protokol/lista?osoba={osoba}", dynamic = "id, osoba"),
            @Breadcrumb(name = "PROTOKÓŁ KOŃCOWY EDYCJA")
    })
    @GetMapping("/edycja")
    public String edycja(@PathVariable("id") Procedura procedura,
                         @PathVariable("protokolId") ProtokolKoncowy protokol,
                         @RequestParam(value = "osoba", required = false) Osoba osoba,
                         Model model) {
        // Both entities arrive already converted from the path ids, so the view gets the stored
        // records without any lookup here.
        model.addAttribute("protokol", protokol);
        model.addAttribute("procedura", procedura);
        // The employee select lists every employee from znajdzWszystko.
        model.addAttribute("select_pracownicy", pracownikDAO.znajdzWszystko());
        // The persons offered for selection depend on this protocol's id, not on the procedure.
        model.addAttribute("select_osoby", osobaMapper.pobierzOsobyDoProtokoluKoncowego(protokol.getId()));
        // The osoba parameter is optional; when it is missing, no "osoba" attribute is set, and
        // the view must cope with its absence.
        if (osoba != null) {
            model.addAttribute("osoba", osoba);
        }
        return "procedury/protokolKoncowy/protokol";
    }

    @ModelAttribute("protokol")
    public ProtokolKoncowy protokolKoncowy(@PathVariable("protokolId") ProtokolKoncowy protokolKoncowy) {
        return protokolKoncowy;
    }

    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA PROCEDUR", url = "/procedury/lista?typFormularza={initForm}&osoba={osoba}", dynamic = "initForm, osoba"),
            @Breadcrumb(name = "PANEL PROCEDURY", url = "/procedury/{id}/panel?osoba={osoba}", dynamic = "id, osoba"),
            @Breadcrumb(name = "PROTOKÓŁ KOŃCOWY", url = "/procedury/{id}/protokol/lista?osoba={osoba}", dynamic = "id, osoba"),
            @Breadcrumb(name = "PROTOKÓŁ KOŃCOWY EDYCJA")
    })
    @PostMapping
    public String zapisz(@ZalogowanyPracownik Pracownik pracownik,
                         @PathVariable("id") Procedura procedura,
                         @ModelAttribute("protokol") ProtokolKoncowy protokol,
                         BindingResult bindingResult,
                         @RequestParam(value = "osoba", required = false) Osoba osoba,
                         Model model,
                         RedirectAttributes redirectAttributes) {
        // Links both sides before validation so the validator sees the protocol with its
        // procedure, and copies the protocol's end date onto the procedure. These changes are made
        // to the in-memory objects even when validation then fails.
        protokol.setProcedura(procedura);
        procedura.setProtokolKoncowy(protokol);
        procedura.setDataZakonczenia(protokol.getDataZakonczeniaProcedury());

        // Only the custom validator runs here. If it reports errors, the form is rebuilt with
        // exactly the attributes edycja sets, so the view renders the same way.
        protokolKoncowyValidator.validate(protokol, bindingResult);
        if(bindingResult.hasErrors()){
            model.addAttribute("protokol", protokol);
            model.addAttribute("procedura", procedura);
            model.addAttribute("select_pracownicy", pracownikDAO.znajdzWszystko());
            model.addAttribute("select_osoby", osobaMapper.pobierzOsobyDoProtokoluKoncowego(protokol.getId()));
            if (osoba != null) {
                model.addAttribute("osoba", osoba);
            }
            // Only global errors are printed into the ERROR message; field errors stay in
            // bindingResult.
            model.addAttribute(Message.ERROR.type(), ErrorsPrinter.print(bindingResult.getGlobalErrors()));
            return "procedury/protokolKoncowy/protokol";
        }

        // Only the procedure is passed to aktualizuj; the protocol is reached through the link set
        // above.
        proceduraDAO.aktualizuj(procedura);
        // The creation date is concatenated through its string form, for example "Protokół końcowy
        // z dnia " followed by that value.
        String opisDoProtokolu = "Protokół końcowy z dnia " + protokol.getDataUtworzenia();

        // protokol.getProcedura() is the procedure set at the start of this method, so the metric
        // entry is recorded against it as an update of a PROTOKOL_KON object, with the logged-in
        // employee and the protocol id.
        metrykaService.nowyWpis(protokol.getProcedura(), Wpis.Obiekt.PROTOKOL_KON, Wpis.Operacja.AKTUALIZACJA, pracownik, opisDoProtokolu, protokol.getId());
        // The procedure is mapped to a DTO only to read its number for the event description, e.g.
        // "dla sprawy: " plus that number.
        ProceduraDTO proceduraDTO = proceduraMapper.toProceduraDTO(procedura);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.PROTOKOL_KON, Zdarzenie.Operacja.MODYFIKACJA, String.format("dla sprawy: %s", proceduraDTO.getNumer()));
        // The success message is a flash attribute, so it survives the redirect for one request.
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Zapisano protokół!");
        // A plain redirect attribute becomes a query parameter, so the list page receives ?osoba=…
        // only when the request carried one.
        if(osoba != null){
            redirectAttributes.addAttribute("osoba", osoba);
        }
        return "redirect:/spring/procedury/" + procedura.getId() + "/protokol/lista";
    }

}
