/*
 * Spring component that prepares data for the type B metryczka form. nowaKarta builds a default
 * KartaDTO: version V_20150120, type B, both dates set to today, the report flag set to true and
 * the given employee as skladajacy. It then lets KartaDTOService suggest the victim from the
 * person. uzuapelnijModelKartaB puts the DTO and the person into the model, together with three
 * select lists: all employees, the person's procedures and the perpetrator candidates. Both
 * methods are package-private, so only classes in this package can call them.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120.b;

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
public class KartaBV20150120Service {

    @Autowired
    private PracownikService pracownikService;

    @Autowired
    private KartaService kartaService;

    @Autowired
    private ProceduraDTOService proceduraDTOService;

    KartaDTO nowaKarta(Osoba osoba, Pracownik pracownik) {
        KartaDTO kartaDTO = new KartaDTO();
        kartaDTO.setWersja(Karta.Wersja.V_20150120);
        kartaDTO.setTyp(Karta.Typ.B);
        // LocalDate.now() uses the server's default time zone, so "today" is the server's date.
        kartaDTO.setDataWplyniecia(LocalDate.now());
        kartaDTO.setDataWypelnienia(LocalDate.now());
        kartaDTO.setDoSprawozdania(true);
        kartaDTO.setSkladajacy(pracownik);
        // Called last, after the DTO fields above are set.
        KartaDTOService.podpowiedzKtoJestOfiara(kartaDTO, osoba);
        return kartaDTO;
    }

    void uzuapelnijModelKartaB(Model model, KartaDTO kartaDTO, Osoba osoba) {
        model.addAttribute("kartaDTO", kartaDTO);
        model.addAttribute("osoba", osoba);
        // The attribute names prefixed with select_ are the keys the view reads for its drop-down
        // lists.
        model.addAttribute("select_pracownicy", pracownikService.dajListeWszystkichPracownikow());
        model.addAttribute("select_procedury", proceduraDTOService.proceduryOsoby(osoba));
        // The perpetrator list depends on both the person and the current DTO, so it has to be
        // rebuilt with the submitted DTO when the form is re-rendered after validation errors.
        model.addAttribute("select_sprawcy", kartaService.sprawcy(osoba, kartaDTO));
    }
}
