/*
 * Manages the diagnostic-help group of one procedure. The form page lists all employees and the
 * available help groups. Three actions add members, remove one member, or set the group's
 * appointment date. Each action edits the procedure converted from the id path segment, saves it
 * with ProceduraDAO.aktualizuj and redirects back to the form with a flash message. Members are
 * added one by one by id, or in bulk by copying all members of a chosen Zespol.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.procedury;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZespolDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.GrupaPracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.predykaty.OsobaNotNull;

@Controller
@RequestMapping("/procedury/{id}/grupa")
public class ProceduraGrupaController {

    @Autowired
    private PracownikDAO pracownikDAO;
    @Autowired
    private ProceduraDAO proceduraDAO;
    @Autowired
    private ZespolDAO zespolDAO;

    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "PANEL OSOBY", url = "/osoby/{osoba}/panel", dynamic = "osoba", visibleIf = OsobaNotNull.class),
            @Breadcrumb(name = "LISTA PROCEDUR", url = "/procedury/lista?typFormularza={initForm}&osoba={osoba}", dynamic = "initForm, osoba"),
            @Breadcrumb(name = "PANEL PROCEDURY", url = "/procedury/{id}/panel?osoba={osoba}", dynamic = "id, osoba"),
            @Breadcrumb(name = "GRUPA DIAGNOSTYCZNO-POMOCOWA")
    })
    @GetMapping
    public String formularz(@PathVariable(value = "id") Procedura procedura,
                            @RequestParam(value = "osoba", required = false) Pracownik osoba,
                            Model model) {
        // A fresh form object, prefilled with the procedure's current appointment date so the date
        // field shows the stored value. Both the /dolacz and /data posts bind to an object under
        // this name.
        GrupaPracownik grupaPracownik = new GrupaPracownik();
        grupaPracownik.setDataPowolaniaGrupy(procedura.getDataPowolaniaGrupy());
        model.addAttribute("procedura", procedura);
        model.addAttribute("grupaPracownik", grupaPracownik);
        model.addAttribute("wszyscyPracownicy", pracownikDAO.znajdzWszystko());
        model.addAttribute("grupyPomocowe", zespolDAO.grupyPomocowe());
        if (osoba != null)
        model.addAttribute("osoba", osoba);
        // The note goes straight into the model rather than as a flash attribute, because this
        // request renders the view directly.
        if (procedura.getSkladPowolanegoZespolu().isEmpty())
        model.addAttribute(Message.NOTE.type(), "Nie wskazano członków grupy diagnostyczno-pomocowej");
        return "procedury/grupaPomocowa";
    }

    @PostMapping("/dolacz")
    public String dodajDoGrypy(
            @ModelAttribute(value = "grupaPracownik") GrupaPracownik grupaPracownik,
            @PathVariable(value = "id") Procedura procedura,
            RedirectAttributes redirectAttributes) {
        // && binds tighter than ||, so the request is rejected only when neither a group nor any
        // employee id was chosen. For example, idGrupy=null with an empty id list fails, while
        // idGrupy=5 with an empty list passes and only that group's members are added.
        // getIdPracownikow must be non-null for this check and for the loop below.
        if (grupaPracownik == null || grupaPracownik.getIdGrupy() == null && grupaPracownik.getIdPracownikow().isEmpty()) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Nie wybrano pracownika");
            return "redirect:/spring/procedury/" + procedura.getId() + "/grupa";
        }
        // Each id is looked up on its own and appended to the composition. Nothing is saved until
        // aktualizuj below, so all additions are persisted together.
        for (Long idPracownika : grupaPracownik.getIdPracownikow()) {
            Pracownik _pracownik = pracownikDAO.znajdzPoId(idPracownika);
            procedura.getSkladPowolanegoZespolu().add(_pracownik);
        }
        // Choosing a group copies its current members into the composition. It also records the
        // group itself on the procedure, replacing any grupaPomocowa set before.
        if (grupaPracownik.getIdGrupy() != null) {
            Zespol _grupa = zespolDAO.znajdzPoId(grupaPracownik.getIdGrupy());
            procedura.getSkladPowolanegoZespolu().addAll(_grupa.getCzlonkowie());
            procedura.setGrupaPomocowa(_grupa);
        }
        proceduraDAO.aktualizuj(procedura);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie przypisano pracownika/ów do grupy DP");
        return "redirect:/spring/procedury/" + procedura.getId() + "/grupa";
    }

    @GetMapping("/odlacz")
    public String usunZGrupy(@RequestParam(value = "idPracownika") Pracownik pracownik,
                             @PathVariable(value = "id") Procedura procedura,
                             RedirectAttributes redirectAttributes) {
        // Only the composition changes, and grupaPomocowa stays set even if the removed employee
        // came from that group. An employee not in the composition still leads to a save and a
        // success message.
        procedura.getSkladPowolanegoZespolu().remove(pracownik);
        proceduraDAO.aktualizuj(procedura);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie usunięto pracownika z grupy DP");
        return "redirect:/spring/procedury/" + procedura.getId() + "/grupa";
    }

    @PostMapping("/data")
    public String zapiszDateUtworzenia(
            @ModelAttribute(value = "grupaPracownik") GrupaPracownik grupaPracownik,
            @PathVariable(value = "id") Procedura procedura,
            RedirectAttributes redirectAttributes) {
        // A submission without a date is rejected before anything on the procedure is changed.
        if (grupaPracownik == null || grupaPracownik.getDataPowolaniaGrupy() == null) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Nie wskazano daty");
            return "redirect:/spring/procedury/" + procedura.getId() + "/grupa";
        }
        // Only the date is copied from the form object; its employee and group selections are
        // ignored here.
        procedura.setDataPowolaniaGrupy(grupaPracownik.getDataPowolaniaGrupy());
        proceduraDAO.aktualizuj(procedura);
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie przypisano pracownika/ów do grupy DP");
        return "redirect:/spring/procedury/" + procedura.getId() + "/grupa";
    }

}
