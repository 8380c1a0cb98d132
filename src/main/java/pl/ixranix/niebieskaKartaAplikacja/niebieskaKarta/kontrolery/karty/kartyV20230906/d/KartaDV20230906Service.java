/*
 * Builds the form data for the metadata views of the card controllers in this package. nowaKarta
 * creates a pre-filled DTO for a card that does not exist yet. uzupelnijModel bundles a DTO with
 * everything the metryczka view needs to render its select lists, and controllers call it both on
 * first display and after a failed POST.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906.d;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.InstytucjaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.PracownikService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.karty.KartaDTOService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.karty.KartaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.procedury.ProceduraDTOService;

@Service
public class KartaDV20230906Service {

    @Autowired
    private PracownikService pracownikService;

    @Autowired
    private InstytucjaService instytucjaService;

    @Autowired
    private ProceduraDTOService proceduraDTOService;

    @Autowired
    private KartaService kartaService;

    /**
     * Fixes the type to D and the version to V_20230906. These are the values the XML service
     * later requires, so a card created here passes its checks.
     */
    KartaDTO nowaKarta(Osoba osoba, Pracownik pracownik) {
        KartaDTO kartaDTO = new KartaDTO();
        kartaDTO.setTyp(Karta.Typ.D);
        kartaDTO.setWersja(Karta.Wersja.V_20230906);
        // The fill-in date and the arrival date both default to today, and the user can change
        // them on the form.
        kartaDTO.setDataWypelnienia(LocalDate.now());
        kartaDTO.setDataWplyniecia(LocalDate.now());
        kartaDTO.setSkladajacy(pracownik);
        kartaDTO.setDoSprawozdania(true);
        // This static helper changes kartaDTO in place based on osoba, so it must run after the
        // other fields are set and before the DTO is returned.
        KartaDTOService.podpowiedzKtoJestSprawca(kartaDTO, osoba);
        return kartaDTO;
    }

    Map<String, Object> uzupelnijModel(KartaDTO kartaDTO, Osoba osoba) {
        Map<String, Object> model = new HashMap<>();
        model.put("kartaDTO", kartaDTO);
        model.put("osoba", osoba);
        model.put("select_procedury", proceduraDTOService.proceduryOsoby(osoba));
        model.put("select_pracownicy", pracownicy());
        model.put("select_instytucje", instytucje());
        model.put("select_sprawcy", kartaService.sprawcy(osoba, kartaDTO));
        model.put("select_swiadkowie", kartaService.swiadkowie(osoba, kartaDTO));
        return model;
    }

    private List<Pracownik> pracownicy() {
        return pracownikService.dajListeAktualnychPracownikow();
    }

    private List<Instytucja> instytucje() {
        return instytucjaService.instytucje();
    }
}
