/*
 * Prepares data for the card C header screen. nowaKarta builds a DTO with the default values of a
 * new card, and uzuapelnijModelKartaC puts a DTO and the person into the model together with the
 * lists the form's selects offer. Both methods are package-private, so only classes in this
 * package can call them.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120.c;

import java.time.LocalDate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.ui.Model;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.PracownikService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.karty.KartaDTOService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.karty.KartaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.procedury.ProceduraDTOService;

@Component
public class KartaCV20150120Service {

    @Autowired
    private PracownikService pracownikService;
    @Autowired
    private KartaService kartaService;
    @Autowired
    private ProceduraDTOService proceduraDTOService;

    /**
     * Version and type are fixed to V_20150120 and C, both dates are set to today, the card is
     * marked for the report and the given employee is set as the one submitting it. After that,
     * the two static hints fill victim and perpetrator from the person.
     */
    KartaDTO nowaKarta(Osoba osoba, Pracownik pracownik) {
        KartaDTO kartaDTO = new KartaDTO();
        kartaDTO.setWersja(Karta.Wersja.V_20150120);
        kartaDTO.setTyp(Karta.Typ.C);
        kartaDTO.setDataWplyniecia(LocalDate.now());
        kartaDTO.setDataWypelnienia(LocalDate.now());
        kartaDTO.setDoSprawozdania(true);
        kartaDTO.setSkladajacy(pracownik);

        KartaDTOService.podpowiedzKtoJestOfiara(kartaDTO, osoba);
        KartaDTOService.podpowiedzKtoJestSprawca(kartaDTO, osoba);
        return kartaDTO;
    }

    void uzuapelnijModelKartaC(Model model, KartaDTO kartaDTO, Osoba osoba) {
        model.addAttribute("kartaDTO", kartaDTO);
        model.addAttribute("osoba", osoba);
        // Every employee is offered, not only the current one.
        model.addAttribute("select_pracownicy", pracownikService.dajListeWszystkichPracownikow());
        model.addAttribute("select_procedury", proceduraDTOService.proceduryOsoby(osoba));
        // The victim and perpetrator lists depend on the DTO as well as the person, so after a
        // failed POST they are built from the submitted values.
        model.addAttribute("select_ofiary", kartaService.ofiary(osoba, kartaDTO));
        model.addAttribute("select_sprawcy", kartaService.sprawcy(osoba, kartaDTO));
    }
}
