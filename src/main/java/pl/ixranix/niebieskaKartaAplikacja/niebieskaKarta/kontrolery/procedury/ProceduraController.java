/*
 * Handles deletion and saving of a single procedure, whose id path segment is converted to a
 * Procedura entity before each handler. Both actions log an event through ZdarzenieService that
 * names the procedure's number, taken from its DTO. Both end with a redirect carrying a flash
 * message: to the person's procedure list after deletion and to the procedure panel after saving.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.procedury;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.KartaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.ProceduraDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.procedury.ProceduraService;

@Controller
@RequestMapping("/procedury/{id}")
public class ProceduraController {

    @Autowired
    private ProceduraService proceduraService;
    @Autowired
    private ProceduraDAO proceduraDAO;
    @Autowired
    private KartaDAO kartaDAO;
    @Autowired
    private ZdarzenieService zdarzenieService;
    @Autowired
    private ProceduraDtoMapper proceduraDtoMapper;

    /**
     * Runs before every handler here and puts the loaded procedure into the model under procedura.
     * zapisz then receives this same instance, and Spring binds the posted form fields onto it, so
     * fields absent from the form keep their stored values.
     */
    @ModelAttribute("procedura")
    public Procedura procedura(@PathVariable("id") Procedura procedura) {
        return procedura;
    }

    @GetMapping("/usun")
    public String usun(@PathVariable(value = "id") Procedura procedura,
                       @RequestParam(value = "osoba") Long osobaId,
                       RedirectAttributes redirectAttributes)  throws IOException {
        // Deletion goes ahead only when the count of cards referencing the procedure is 0. Any
        // higher count leaves the procedure untouched and only shows a note.
        Long test = kartaDAO.znajdzLiczbeKartDlaProcedury(procedura.getId());
        if (test == 0) {
            // The DTO is built before usun, so the number written to the event log is read while
            // the procedure still exists.
            ProceduraDTO proceduraDTO = proceduraDtoMapper.toProceduraDTO(procedura);
            proceduraDAO.usun(procedura);
            zdarzenieService.zapisz(Zdarzenie.Obiekt.PROCEDURA, Zdarzenie.Operacja.USUNIECIE, String.format("sprawa: %s", proceduraDTO.getNumer()));
            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie usunięty");
        }
        else
            redirectAttributes.addFlashAttribute(Message.NOTE.type(), "Odmowa usunięcia, do procedury przypisane są karty");
        // Both outcomes return to the list filtered by the given osoba id, so the user lands back
        // on the same person's procedures.
        return "redirect:/spring/procedury/lista?osoba=" + osobaId;
    }

    @PostMapping
    public String zapisz(@ModelAttribute("procedura") Procedura procedura,
                         RedirectAttributes redirectAttributes) {
        // Saving happens before the event is logged, so an exception from zapisz leaves no
        // modification event and no redirect.
        proceduraService.zapisz(procedura);
        ProceduraDTO proceduraDTO = proceduraDtoMapper.toProceduraDTO(procedura);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.PROCEDURA, Zdarzenie.Operacja.MODYFIKACJA, String.format("sprawa: %s", proceduraDTO.getNumer()));
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Zapisano protokół!");
        return "redirect:/spring/procedury/" + procedura.getId() + "/panel";
    }

}
