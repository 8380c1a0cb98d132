/*
 * Prepares data for the header form of a type A card in the 20150120 version. nowaKarta builds a
 * fresh KartaDTO with default values, and uzuapelnijModel puts the DTO, the person and all select
 * lists the view needs into the Spring model. The lists of victims, perpetrators, witnesses and
 * family members are computed from both the person and the DTO, so they depend on what the card
 * currently holds.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120.a;

import java.time.LocalDate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.ui.Model;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PodjednostkaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Autonumeracja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.InstytucjaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.PracownikService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.karty.KartaDTOService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.karty.KartaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.procedury.ProceduraDTOService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.AutonumeracjaService;

@Service
public class KartaAV20150120Service {
    @Autowired
    private InstytucjaService instytucjaService;
    @Autowired
    private PracownikService pracownikService;
    @Autowired
    private KartaService kartaService;
    @Autowired
    private ProceduraDTOService proceduraDTOService;
    @Autowired
    private PodjednostkaDAO podjednostkaDAO;
    @Autowired
    private AutonumeracjaService autonumeracjaService;

    /**
     * Sets the defaults for a new card: the fixed version and type A, today's date for both the
     * receipt and fill-in dates, inclusion in reporting, the given worker as submitter and the
     * police as initiating body. A case number is taken from autonumbering for the PROCEDURA
     * object. The last two calls pre-fill victim and perpetrator suggestions from osoba.
     */
    KartaDTO nowaKarta(Osoba osoba, Pracownik pracownik) {
        KartaDTO kartaDTO = new KartaDTO();
        kartaDTO.setWersja(Karta.Wersja.V_20150120);
        kartaDTO.setTyp(Karta.Typ.A);
        kartaDTO.setDataWplyniecia(LocalDate.now());
        kartaDTO.setDataWypelnienia(LocalDate.now());
        kartaDTO.setDoSprawozdania(true);

        kartaDTO.setSkladajacy(pracownik);

        kartaDTO.setPodmiotInicjujacyTyp(TypJednostkiPrzeciwdzialajacejPrzemocy.POLICJA);

        kartaDTO.setNrSprawy(autonumeracjaService.uzupelnijNr(Autonumeracja.Obiekt.PROCEDURA));
        KartaDTOService.podpowiedzKtoJestOfiara(kartaDTO, osoba);
        KartaDTOService.podpowiedzKtoJestSprawca(kartaDTO, osoba);
        return kartaDTO;
    }

    /**
     * Runs on the first display and again after failed validation. Every list is read from its
     * service or DAO on each call, so a form shown again reflects the current data alongside the
     * user's unsaved DTO.
     */
    void uzuapelnijModel(Model model, KartaDTO kartaDTO, Osoba osoba) {
        model.addAttribute("kartaDTO", kartaDTO);
        model.addAttribute("osoba", osoba);
        model.addAttribute("select_instytucje", instytucjaService.instytucje());
        model.addAttribute("select_pracownicy", pracownikService.dajListeWszystkichPracownikow());
        model.addAttribute("select_procedury", proceduraDTOService.proceduryOsoby(osoba));
        model.addAttribute("select_ofiary", kartaService.ofiary(osoba, kartaDTO));
        model.addAttribute("select_sprawcy", kartaService.sprawcy(osoba, kartaDTO));
        model.addAttribute("select_swiadkowie", kartaService.swiadkowie(osoba, kartaDTO));
        model.addAttribute("select_czlonkowie", kartaService.czlonkowieRodziny(osoba, kartaDTO));
        model.addAttribute("select_podjednostki", podjednostkaDAO.znajdzWszystko());
    }
}
