/*
 * Prepares the data that the type C card form works with. nowaKarta builds a fresh DTO preset for
 * a type C, version V_20230906 card, and uzupelnijModel builds the map of model attributes the
 * form view reads. That map holds the DTO, the person and the select lists of procedures,
 * institutions, current workers, victims and perpetrators. Each call builds a new map from the
 * services, so no state is kept between requests.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906.c;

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
public class KartaCV20230906Service {

    @Autowired
    private PracownikService pracownikService;
    @Autowired
    private InstytucjaService instytucjaService;
    @Autowired
    private ProceduraDTOService proceduraDTOService;
    @Autowired
    private KartaService kartaService;

    /**
     * Presets type C and version V_20230906, the logged-in worker as skladajacy, and
     * doSprawozdania true. It then lets KartaDTOService suggest the victim and perpetrator from
     * the person.
     */
    KartaDTO nowaKarta(Osoba osoba, Pracownik pracownik) {
        final KartaDTO kartaDTO = new KartaDTO();
        kartaDTO.setTyp(Karta.Typ.C);
        kartaDTO.setWersja(Karta.Wersja.V_20230906);
        // Both dates come from separate LocalDate.now() calls, which use the system default time
        // zone.
        kartaDTO.setDataWypelnienia(LocalDate.now());
        kartaDTO.setDataWplyniecia(LocalDate.now());
        kartaDTO.setSkladajacy(pracownik);
        kartaDTO.setDoSprawozdania(true);
        KartaDTOService.podpowiedzKtoJestOfiara(kartaDTO, osoba);
        KartaDTOService.podpowiedzKtoJestSprawca(kartaDTO, osoba);
        return kartaDTO;
    }

    Map<String, Object> uzupelnijModel(KartaDTO kartaDTO, Osoba osoba) {
        Map<String, Object> model = new HashMap<>();
        model.put("kartaDTO", kartaDTO);
        model.put("osoba", osoba);
        model.put("select_procedury", proceduraDTOService.proceduryOsoby(osoba));
        model.put("select_instytucje", instytucje());
        model.put("select_pracownicy", pracownicy());
        // The victim and perpetrator lists depend on both the person and the DTO, so they are
        // rebuilt whenever the form is shown again after a failed save.
        model.put("select_ofiary", kartaService.ofiary(osoba, kartaDTO));
        model.put("select_sprawcy", kartaService.sprawcy(osoba, kartaDTO));
        return model;
    }

    /**
     * Offers only the workers the service reports as current.
     */
    private List<Pracownik> pracownicy() {
        return pracownikService.dajListeAktualnychPracownikow();
    }

    private List<Instytucja> instytucje() {
        return instytucjaService.instytucje();
    }

}
