package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.osoby;

import java.util.Objects;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.SessionAttribute;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Autonumeracja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypFormularza;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.OsobaRodzinaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.AutonumeracjaService;

@Controller
@SessionAttributes("initForm")
@RequestMapping("/osoby")
public class NowaOsobaController {
    @Autowired
    private OsobaDAO osobaDAO;
    @Autowired
    private OsobaRodzinaService osobaRodzinaService;
    @Autowired
    private ZdarzenieService zdarzenieService;
    @Autowired
    private AutonumeracjaService autonumeracjaService;

    @Breadcrumbs({
            @Breadcrumb(name = "LISTA OSÓB", url = "/osoby?typFormularza={initForm}", dynamic = "initForm"),
            @Breadcrumb(name = "DANE OSOBY")
    })
    @GetMapping("/nowa")
    public String nowa(@RequestParam(value = "typFormularza", required = false) TypFormularza typFormularza,
                       @RequestParam(value = "idRodziny", required = false) Long idRodziny,
                       @RequestParam(value = "idOsoby", required = false) Long idOsoby,
                       @SessionAttribute(value = "initForm", required = false) TypFormularza initForm,
                       Model model) {

        TypFormularza _typFormularza = Stream.of(typFormularza, initForm)
                .filter(Objects::nonNull)
                .findFirst()
                .orElse(TypFormularza.OSOBY_DOZNAJACE_PRZEMOCY);

        Osoba osoba = new Osoba();
        // The victim form sets pokrzywdzony and the perpetrator form sets podejrzany. Any other
        // type, such as lISTA_RODZIN, leaves both flags unset.
        if (_typFormularza == TypFormularza.OSOBY_DOZNAJACE_PRZEMOCY) {
            osoba.setPokrzywdzony(true);
        } else {
            if (_typFormularza == TypFormularza.OSOBY_STOSUJACE_PRZEMOC) {
                osoba.setPodejrzany(true);
            }
        }
        // The file number shown on the form comes from uzupelnijNr for KARTOTEKA_OSOBA. The
        // submitted text is later passed through parsujNr before it is saved.
        osoba.setNrKartoteki(autonumeracjaService.uzupelnijNr(Autonumeracja.Obiekt.KARTOTEKA_OSOBA));
        model.addAttribute("osoba", osoba);
        model.addAttribute("osoba", osoba);
        // Writing the resolved type back as "initForm" keeps it in the session and fills the
        // {initForm} breadcrumb link.
        model.addAttribute("initForm", _typFormularza);
        if (idRodziny != null) {
            model.addAttribute("idRodziny", idRodziny);
        }
        if (idOsoby != null) {
            model.addAttribute("idOsoby", idOsoby);
        }

        return "osoby/osoba";
    }

    @PostMapping
    public String zapisz(@ModelAttribute("osoba") Osoba osoba,
                         @RequestParam(value = "idRodziny", required = false) Long idRodziny,
                         @RequestParam(value = "idOsoby", required = false) Long idOsoby,
                         RedirectAttributes redirectAttributes) {
        // The submitted file number is replaced by the result of parsujNr for the same numbering
        // object, and only then is the person saved.
        osoba.setNrKartoteki(autonumeracjaService.parsujNr(Autonumeracja.Obiekt.KARTOTEKA_OSOBA, osoba.getNrKartoteki()));
        osobaDAO.zapisz(osoba);
        // The event text always starts with the same label, followed by first and last name, so A
        // and B give "osoba doznająca przemocy: A B".
        zdarzenieService.zapisz(Zdarzenie.Obiekt.OSOBA, Zdarzenie.Operacja.UTWORZENIE,
                String.format("osoba doznająca przemocy: %s",
                        osoba.getImie() + " " + osoba.getNazwisko()));

        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(),"Obiekt poprawnie zapisany");

        // The person is linked to family idRodziny only when both ids are present, and this
        // happens after the save. idRodziny 5 with idOsoby 9 redirects to
        // "/spring/rodziny/5/sklad?osoba=9". With only one id, no link is made and the user goes
        // to the new person's panel.
        if (idOsoby != null && idRodziny != null) {
            osobaRodzinaService.zapisz(idRodziny, osoba);
            return "redirect:/spring/rodziny/" + idRodziny + "/sklad?osoba=" + idOsoby;
        }
        return "redirect:/spring/osoby/" + osoba.getId() + "/panel";
    }
}
