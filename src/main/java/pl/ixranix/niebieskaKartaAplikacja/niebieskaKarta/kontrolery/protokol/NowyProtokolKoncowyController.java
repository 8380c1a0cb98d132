/*
 * Creates a final protocol for a procedure. GET with widok=nowy refuses procedures that already
 * have an end date and otherwise prepares an empty ProtokolKoncowy linked to the procedure. It
 * also builds the staff list and, via ProtokolHelper, the list of people who may appear on it.
 * POST saves the submitted protocol through ProceduraService, logs a creation event with the case
 * name, and redirects to the procedure's final-protocol page with a success flash message.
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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.protokol.ProtokolKoncowy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.procedury.ProceduraService;

@Controller
@RequestMapping("/procedury/{procedura}/protokol")
public class NowyProtokolKoncowyController {
    @Autowired private ProceduraService proceduraService;
    @Autowired private PracownikDAO pracownikDAO;
    @Autowired private ZdarzenieService zdarzenieService;
    @Autowired private ProtokolHelper protokolHelper;

    /**
     * Runs before each handler, converting the {procedura} path segment into a Procedura stored
     * under "procedura".
     */
    @ModelAttribute("procedura")
    public Procedura przygotujProcedure(@PathVariable("procedura") Procedura procedura) { return procedura; }

    @GetMapping(params = "widok=nowy")
    public String nowy(@ModelAttribute("procedura") Procedura procedura, Model model, RedirectAttributes redirectAttributes) {
        // A set end date marks the procedure as closed; the user is sent away with a flash warning
        // instead of getting a second new protocol.
        if (procedura.getDataZakonczenia() != null) {
            redirectAttributes.addFlashAttribute(Message.WARNING.type(), "Ta procedura została już zakończona!");
            return "redirect:/spring/procedury/protokol/" + procedura.getId();
        }

        // The new protocol is linked to the procedure before the helper call, and the helper also
        // reads its getOsobyPowiazane list, which for a fresh protocol holds whatever the no-arg
        // constructor sets up.
        ProtokolKoncowy protokolKoncowy = new ProtokolKoncowy();
        protokolKoncowy.setProcedura(procedura);
        model.addAttribute("pracownicy", pracownikDAO.pracownicyAktualni());
        model.addAttribute("osoby", protokolHelper.listaOsobNaProtokole(procedura, protokolKoncowy));
        model.addAttribute("protokol", protokolKoncowy);
        return "procedury/protokol/protokol";
    }

    /**
     * With no annotation, the ProtokolKoncowy parameter is an implicit model attribute named
     * "protokolKoncowy", built new and filled from the request parameters; the "procedura"
     * attribute added above is not used to fill it.
     */
    @PostMapping
    public String zapisz(ProtokolKoncowy protokol, RedirectAttributes redirectAttributes) {
        proceduraService.zapisz(protokol);
        // The case name used in the event log comes from ProceduraDTO built on the saved
        // protocol's procedure, so the form must post the procedure reference for getProcedura to
        // be non-null here and in the redirect.
        ProceduraDTO proceduraDTO = new ProceduraDTO(protokol.getProcedura());
        zdarzenieService.zapisz(Zdarzenie.Obiekt.PROTOKOL_KON, Zdarzenie.Operacja.UTWORZENIE, String.format("dla sprawy: %s", proceduraDTO.getNazwa()));
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie zapisano protokół końcowy.");
        return "redirect:/spring/procedury/" + protokol.getProcedura().getId() + "/protokolKoncowy";
    }

}
