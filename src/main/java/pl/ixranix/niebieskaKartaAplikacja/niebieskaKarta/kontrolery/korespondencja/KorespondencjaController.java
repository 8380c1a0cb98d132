/*
 * Serves the edit page for one correspondence record addressed by the id in the URL, and saves and
 * deletes that record. The @ModelAttribute method resolves the record from the path id before each
 * handler here, so the POST binds form fields onto that loaded entity and the delete handler
 * receives the same entity. Save and delete both write an event entry carrying the record's
 * description, then redirect to the person's correspondence list with a success flash message.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.korespondencja;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.KorespondencjaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.korespondencja.Korespondencja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.KorespondencjaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.procedury.ProceduraService;
import pl.ixranix.niebieskaKartaAplikacja.security.ZalogowanyPracownik;

@Controller
@RequestMapping(value = "/korespondencja/{id}")
public class KorespondencjaController {

    /**
     * Used only by the delete handler; saving goes through KorespondencjaService instead.
     */
    @Autowired private KorespondencjaDAO             korespondencjaDAO;
    @Autowired private ProceduraService              proceduraService;
    /**
     * Saves the record together with the logged-in employee passed in by zapisz.
     */
    @Autowired private KorespondencjaService         korespondenjcaService;
    @Autowired private ZdarzenieService              zdarzenieService;

    @Breadcrumbs(value = {
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{idOsoby}/panel", dynamic = "idOsoby", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA KORESPONDENCJI", url = "/korespondencje?osoba={idOsoby}", dynamic = "idOsoby", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "KORESPONDENJCA")
    })
    @GetMapping
    public String edycja(@PathVariable(value = "id") Korespondencja korespondenjca, @RequestParam(value = "idOsoby") Long idOsoby, Model model) {
        model.addAttribute("korespondencja", korespondenjca);
        // The procedure list is asked for with the record's own person, not with the idOsoby
        // request parameter.
        model.addAttribute("listaProcedur", proceduraService.listaProcedurDTO(korespondenjca.getOsoba()));
   
        return "korespondencja/korespondencja";
    }
    
    @GetMapping(value = "/usun")
    public String usun(@ModelAttribute(value = "korespondencja") Korespondencja korespondencja,
            @RequestParam(value = "osoba") Long idOsoby,
            RedirectAttributes redirectAttributes) {

        // Deletion runs first, so if it throws, neither the flash message nor the event entry is
        // produced.
        korespondencjaDAO.usun(korespondencja);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Usunięto poprawnie.");
        // The description is read from the in-memory entity after deletion, so it still reflects
        // the record as it was loaded.
        zdarzenieService.zapisz(Zdarzenie.Obiekt.KORESPONDENCJA, Zdarzenie.Operacja.USUNIECIE, String.format("opis: %s", korespondencja.getOpisDoMetryki()));
        // The list is keyed by the "osoba" request parameter here, while the edit page receives
        // the person as "idOsoby".
        return "redirect:/spring/korespondencje?osoba=" + idOsoby;

    }
    
    /**
     * Spring calls this before each handler in the controller and stores the result as
     * "korespondencja", so zapisz and usun get the entity loaded from the path id rather than a
     * fresh empty object.
     */
    @ModelAttribute(value = "korespondencja")
    public Korespondencja korespondencja(@PathVariable(value = "id") Korespondencja korespondencja) {
        return korespondencja;
    }
  
    @PostMapping
    public String zapisz(@ZalogowanyPracownik Pracownik pracownik, @ModelAttribute(value = "korespondencja") Korespondencja korespondencja, RedirectAttributes redirectAttributes) throws Exception {
        // Posted form values have already been bound onto the loaded entity, so only the fields
        // sent in the form change before saving.
        korespondenjcaService.zapisz(korespondencja, pracownik);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.KORESPONDENCJA, Zdarzenie.Operacja.MODYFIKACJA, String.format("opis: %s", korespondencja.getOpisDoMetryki()));
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Korespondencja poprawnie zapisana");
        // Unlike usun, the redirect target comes from the saved record's own person id, not from a
        // request parameter.
        return "redirect:/spring/korespondencje?osoba=" + korespondencja.getOsoba().getId();
    }

}
