/*
 * Prepares data for the type B card header form: a pre-filled DTO for a new card, and the map of
 * model attributes the view needs. uzupelnijModel puts the DTO and the person under fixed keys. It
 * then adds three selection lists: the person's procedures, the current workers and the
 * institutions. Each list is fetched from its service on every call.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906.b;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.procedury.ProceduraDTOService;

@Service
public class KartaBV20230906Service {

    @Autowired private PracownikService pracownikService;
    @Autowired private InstytucjaService instytucjaService;
    @Autowired private ProceduraDTOService proceduraDTOService;

    /**
     * Starts a type B card in the 20230906 version, dated today for both filling and receipt, with
     * the given worker as submitter. The DTO and the person are then handed to
     * KartaDTOService.podpowiedzKtoJestOfiara before the DTO is returned.
     */
    KartaDTO nowaKarta(Osoba osoba, Pracownik pracownik) {
        KartaDTO kartaDTO = new KartaDTO();
        kartaDTO.setTyp(Karta.Typ.B);
        kartaDTO.setWersja(Karta.Wersja.V_20230906);
        kartaDTO.setDataWypelnienia(LocalDate.now());
        kartaDTO.setDataWplyniecia(LocalDate.now());
        kartaDTO.setSkladajacy(pracownik);
        kartaDTO.setDoSprawozdania(true); //domyślnie karta jest ZAWSZE do sprawozdania
        KartaDTOService.podpowiedzKtoJestOfiara(kartaDTO, osoba);
        return kartaDTO;
    }

    /**
     * Keys must match the names the view reads; a new HashMap per call keeps requests from sharing
     * state.
     */
    Map<String, Object> uzupelnijModel(KartaDTO kartaDTO, Osoba osoba) {
        Map<String, Object> attributesMap = new HashMap<>();
        attributesMap.put("kartaDTO", kartaDTO);
        attributesMap.put("osoba", osoba);
        attributesMap.put("select_procedury", proceduraDTOService.proceduryOsoby(osoba));
        attributesMap.put("select_pracownicy", pracownicy());
        attributesMap.put("select_instytucje", instytucje());
        return attributesMap;
    }
    
    private List<Pracownik> pracownicy() {
        return pracownikService.dajListeAktualnychPracownikow();
    }
    
    private List<Instytucja> instytucje() {
        return instytucjaService.instytucje();
    }

}
