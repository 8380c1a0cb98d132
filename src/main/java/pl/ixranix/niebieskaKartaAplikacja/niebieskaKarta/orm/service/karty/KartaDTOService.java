/*
 * Prefills a KartaDTO's victim and perpetrator id lists from a person's flags. Boolean.TRUE.equals
 * treats a null flag like false, so the id is added only when the flag is exactly true.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.karty;

import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaDTO;

@Service
public class KartaDTOService {

    static public void podpowiedzKtoJestOfiara(KartaDTO kartaDTO, Osoba osoba) {
        if (Boolean.TRUE.equals(osoba.getPokrzywdzony())) {
            kartaDTO.getOfiaryPrzemocyId().add(osoba.getId());
        }
    }

    static public void podpowiedzKtoJestSprawca(KartaDTO kartaDTO, Osoba osoba) {
        if (Boolean.TRUE.equals(osoba.getPodejrzany())) {
            kartaDTO.getSprawcyPrzemocyId().add(osoba.getId());
        }

    }
}
