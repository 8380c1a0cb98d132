/*
 * Shows and deletes the ProtokolKoncowy of a procedure under /procedury/{id}/protokol. lista puts
 * the procedure into the model, and adds a DTO of its protocol when one exists. usun removes a
 * protocol through ProceduraService, logs a Zdarzenie that carries the procedure number, and
 * redirects back to lista with a one-time success message. Both handlers carry the optional osoba
 * request parameter along, into the model or onto the redirect URL.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.procedury.protokolKoncowy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.ProceduraDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.ProtokolKoncowyDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.protokol.ProtokolKoncowy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.protokol.ProtokolKoncowyDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.procedury.ProceduraService;

@Controller
@RequestMapping("/procedury/{id}/protokol")
public class ListaProtokolKoncowy {

    @Autowired
    private ProtokolKoncowyDtoMapper protokolKoncowyDTOMapper;

    @Autowired
    private ProceduraService proceduraService;

    @Autowired
    private ProceduraDtoMapper proceduraDtoMapper;

    @Autowired
    private ZdarzenieService zdarzenieService;


    @Breadcrumbs(value = {
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA PROCEDUR", url = "/procedury/lista?typFormularza={initForm}&osoba={osoba}", dynamic = "initForm, osoba"),
            @Breadcrumb(name = "PANEL PROCEDURY", url = "/procedury/{id}/panel?osoba={osoba}", dynamic = "id, osoba"),
            @Breadcrumb(name = "PROTOKÓŁ KOŃCOWY")
    })
    @GetMapping("/lista")
    public String lista(@PathVariable(value = "id") Procedura procedura,
                        @RequestParam(value = "osoba", required = false) Osoba osoba,
                        Model model) {
        model.addAttribute("procedura", procedura);
        // A procedure may have no protocol yet. In that case protokolKoncowyDTO is left out of the
        // model and the view must treat it as absent.
        if(procedura.getProtokolKoncowy() != null) {
            ProtokolKoncowyDTO protokolKoncowyDTO = protokolKoncowyDTOMapper.toProtokolKoncowyDTO(procedura.getProtokolKoncowy());
            model.addAttribute("protokolKoncowyDTO", protokolKoncowyDTO);
        }
        if (osoba != null) {
            model.addAttribute("osoba", osoba);
        }
        return "procedury/protokolKoncowy/lista";
    }

    /**
     * The path carries both the procedure id and the protocol id, but only {idProtokolu} is bound.
     * The procedure used afterwards is the protocol's own, so the redirect follows that procedure
     * whatever {id} says.
     */
    @GetMapping("{idProtokolu}/usun")
    public String usun(@PathVariable(value = "idProtokolu")ProtokolKoncowy protokol,
                       @RequestParam(value = "osoba", required = false) Osoba osoba,
                       RedirectAttributes redirectAttributes) {
        // The procedure is read from the protocol before deletion because it is still needed
        // afterwards, for the event text and the redirect URL.
        Procedura procedura = protokol.getProcedura();
        proceduraService.usun(protokol);

        // Mapping runs after usun, so the number written to the event log is taken from the
        // procedure as it stands once the protocol is removed, giving text such as "dla sprawy: "
        // followed by that number.
        ProceduraDTO proceduraDTO = proceduraDtoMapper.toProceduraDTO(procedura);
        zdarzenieService.zapisz(
                Zdarzenie.Obiekt.PROTOKOL_KON,
                Zdarzenie.Operacja.USUNIECIE,
                String.format("dla sprawy: %s", proceduraDTO.getNumer()));

        if (osoba != null) {
            // RedirectAttributes.addAttribute turns osoba into a query parameter of the redirect
            // URL. The flash message below, by contrast, survives only for the next request.
            redirectAttributes.addAttribute("osoba", osoba);
        }
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Usunięto poprawnie.");
        // For a procedure with id 42 this yields redirect:/spring/procedury/42/protokol/lista,
        // with ?osoba=… appended when osoba was given.
        return "redirect:/spring/procedury/" + procedura.getId() + "/protokol/lista";
    }


}
