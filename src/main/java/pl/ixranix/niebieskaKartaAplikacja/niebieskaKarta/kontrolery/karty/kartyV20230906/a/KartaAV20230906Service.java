/*
 * Builds the data the type A card metadata form needs. nowaKarta prepares a fresh KartaDTO with
 * preset defaults, a proposed procedure case number, and victim and perpetrator suggestions
 * derived from the person. uzupelnijModel collects the DTO, the person and the option lists under
 * the fixed keys the template reads. Both methods are package-private, so only code in this
 * package can call them. The class keeps no state besides its injected services.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906.a;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PodjednostkaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta.Typ;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta.Wersja;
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
public class KartaAV20230906Service {
    @Autowired
    private KartaService kartaService;
    @Autowired
    private PracownikService pracownikService;
    @Autowired
    private InstytucjaService instytucjaService;
    @Autowired
    private ProceduraDTOService proceduraDTOService;
    @Autowired
    private PodjednostkaDAO podjednostkaDAO;
    @Autowired
    private AutonumeracjaService autonumeracjaService;

    /**
     * Both dates default to today. The employee becomes the submitter, the card is flagged for
     * reporting and the initiating body is preset to POLICJA.
     */
    KartaDTO nowaKarta(Osoba osoba, Pracownik pracownik) {
        KartaDTO kartaDTO = new KartaDTO();
        kartaDTO.setTyp(Typ.A);
        kartaDTO.setWersja(Wersja.V_20230906);
        kartaDTO.setDataWypelnienia(LocalDate.now());
        kartaDTO.setDataWplyniecia(LocalDate.now());
        kartaDTO.setSkladajacy(pracownik);
        kartaDTO.setDoSprawozdania(true);
        kartaDTO.setPodmiotInicjujacyTyp(TypJednostkiPrzeciwdzialajacejPrzemocy.POLICJA);
        // This number is only a proposal from PROCEDURA numbering. If the card later opens a
        // procedure, KartaV20230906Zapis parses it again with parsujNr.
        kartaDTO.setNrSprawy(autonumeracjaService.uzupelnijNr(Autonumeracja.Obiekt.PROCEDURA));
        // Static helpers that work on the DTO and the person, called after the defaults above are
        // in place.
        KartaDTOService.podpowiedzKtoJestOfiara(kartaDTO, osoba);
        KartaDTOService.podpowiedzKtoJestSprawca(kartaDTO, osoba);
        return kartaDTO;
    }

    /**
     * The keys are the names the metryczka template reads. The victim, perpetrator and witness
     * lists receive the DTO as well as the person, so the error path of the POST passes the
     * submitted DTO rather than the stored card.
     */
    Map<String, Object> uzupelnijModel(KartaDTO kartaDTO, Osoba osoba) {
        Map<String, Object> model = new HashMap<>();
        model.put("kartaDTO", kartaDTO);
        model.put("osoba", osoba);
        // Procedure options are looked up for this person.
        model.put("select_procedury", proceduraDTOService.proceduryOsoby(osoba));
        model.put("select_pracownicy", pracownicy());
        model.put("select_instytucje", instytucje());
        model.put("select_ofiary", kartaService.ofiary(osoba, kartaDTO));
        model.put("select_sprawcy", kartaService.sprawcy(osoba, kartaDTO));
        model.put("select_swiadkowie", kartaService.swiadkowie(osoba, kartaDTO));
        // Every sub-unit from the DAO is offered; neither the person nor the card narrows the
        // list.
        model.put("select_podjednostki", podjednostkaDAO.znajdzWszystko());
        return model;
    }

    private List<Pracownik> pracownicy() {
        // The employee list comes from dajListeAktualnychPracownikow, not from all employees.
        return pracownikService.dajListeAktualnychPracownikow();
    }

    private List<Instytucja> instytucje() {
        return instytucjaService.instytucje();
    }
}
