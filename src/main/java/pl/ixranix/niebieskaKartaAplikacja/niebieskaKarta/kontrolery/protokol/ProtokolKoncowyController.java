/*
 * Edits and deletes an existing final protocol of a procedure. Before every handler, both the
 * procedure from {procedura} and the protocol from {id} are loaded into the model. GET shows the
 * edit form with end reasons, all staff and the people list from ProtokolHelper, while GET with
 * metoda=usun deletes the protocol. POST saves the edited protocol; both changes log an event with
 * the case name and set a flash message before redirecting.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.protokol;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.protokol.ProtokolKoncowy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.PowodZakonczenia;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.procedury.ProceduraService;

@Controller
@RequestMapping("/procedury/{procedura}/protokol/{id}")
public class ProtokolKoncowyController {
    @Autowired private ProceduraService proceduraService;
    @Autowired private PracownikDAO pracownikDAO;
    @Autowired private ZdarzenieService zdarzenieService;
    @Autowired private ProtokolHelper protokolHelper;
    @Autowired private ProceduraDAO proceduraDAO;

    /**
     * These two methods run before each handler, so the path ids have to convert to a procedure
     * and a protocol on every request, the delete included.
     */
    @ModelAttribute("procedura")
    public Procedura przygotujProcedure(@PathVariable("procedura") Procedura procedura) { return procedura; }

    @ModelAttribute("protokol")
    public ProtokolKoncowy przygotujProtokol(@PathVariable("id") ProtokolKoncowy protokol){ return protokol; }

    @GetMapping
    public String edycja(@ModelAttribute("protokol") ProtokolKoncowy protokol, Model model) {
        // The procedure passed to the helper is looked up again by the id of the protocol's own
        // procedure, not taken from the {procedura} path segment. Unlike the creation form, staff
        // here come from znajdzWszystko rather than pracownicyAktualni.
        Procedura _procedura = proceduraDAO.znajdzPoId(protokol.getProcedura().getId());
        model.addAttribute("powody", PowodZakonczenia.values());
        model.addAttribute("pracownicy", pracownikDAO.znajdzWszystko());
        model.addAttribute("osoby", protokolHelper.listaOsobNaProtokole(_procedura, protokol));
        return "procedury/protokol/protokol";
    }

    /**
     * A request with metoda=usun matches both GET mappings, and Spring picks this one because its
     * params condition makes it more specific; without the parameter, edycja handles the request.
     */
    @GetMapping(params = "metoda=usun")
    public String usun(@ModelAttribute("protokol") ProtokolKoncowy protokol, RedirectAttributes redirectAttributes) {
        // The procedure is read before the delete so that the event text and the redirect can
        // still use it afterwards.
        Procedura procedura = protokol.getProcedura();
        proceduraService.usun(protokol);
        ProceduraDTO proceduraDTO = new ProceduraDTO(procedura);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.PROTOKOL_KON, Zdarzenie.Operacja.USUNIECIE, String.format("dla sprawy: %s", proceduraDTO.getNazwa()));
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Usunięto poprawnie.");
        return "redirect:/spring/procedury/" + procedura.getId();
    }

    /**
     * The posted fields are bound onto the protocol already loaded under "protokol", so an edit
     * changes the stored entity and keeps fields the form did not send. The event is logged as a
     * modification, and the redirect goes back to the same final-protocol page.
     */
    @PostMapping
    public String zapisz(@ModelAttribute("protokol") ProtokolKoncowy protokol, RedirectAttributes redirectAttributes) {
        proceduraService.zapisz(protokol);
        ProceduraDTO proceduraDTO = new ProceduraDTO(protokol.getProcedura());
        zdarzenieService.zapisz(Zdarzenie.Obiekt.PROTOKOL_KON, Zdarzenie.Operacja.MODYFIKACJA, String.format("dla sprawy: %s", proceduraDTO.getNazwa()));
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Zapisano protokół!");
        return "redirect:/spring/procedury/" + protokol.getProcedura().getId() + "/protokolKoncowy";
    }


}
