/*
 * Prepares data for the type-D card forms of this card version. nowaKarta builds an unsaved
 * KartaDTO of type D and version V_20150120, with both dates set to today, doSprawozdania true and
 * the given employee as skladajacy. It then passes the DTO and the person to
 * KartaDTOService.podpowiedzKtoJestSprawca. uzuapelnijModel, which KartaDV20150120Controller
 * calls, puts the DTO, the person and four select lists under fixed model keys for the metryczka
 * view.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120.d;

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
public class KartaDV20150120Service {
    @Autowired
    private PracownikService pracownikService;
    @Autowired
    private ProceduraDTOService proceduraDTOService;
    @Autowired
    private KartaService kartaService;

	KartaDTO nowaKarta(Osoba osoba, Pracownik pracownik) {
        KartaDTO kartaDTO = new KartaDTO();
        kartaDTO.setTyp(Karta.Typ.D);
        kartaDTO.setWersja(Karta.Wersja.V_20150120);
        // LocalDate.now() reads the JVM's default time zone, and the two calls run one after the
        // other, so a DTO built exactly at midnight can get dates one day apart.
        kartaDTO.setDataWplyniecia(LocalDate.now());	
        kartaDTO.setDataWypelnienia(LocalDate.now());
        kartaDTO.setDoSprawozdania(true);
        kartaDTO.setSkladajacy(pracownik);
		KartaDTOService.podpowiedzKtoJestSprawca(kartaDTO, osoba);
        return kartaDTO;
    }

    void uzuapelnijModel(Model model, KartaDTO kartaDTO, Osoba osoba) {
        // The key "kartaDTO" matches the @ModelAttribute("kartaDTO") name in the controller's POST
        // handler, so the form posted from the view binds back into a KartaDTO.
        model.addAttribute("kartaDTO", kartaDTO);         
        model.addAttribute("osoba", osoba);
        model.addAttribute("select_pracownicy", pracownikService.dajListeWszystkichPracownikow());
        model.addAttribute("select_procedury", proceduraDTOService.proceduryOsoby(osoba));
        // select_ofiary and select_sprawcy receive the DTO as passed in, which after a failed POST
        // is the submitted one rather than the stored one.
        model.addAttribute("select_ofiary", kartaService.ofiary(osoba, kartaDTO));
        model.addAttribute("select_sprawcy", kartaService.sprawcy(osoba, kartaDTO));
    }
}
