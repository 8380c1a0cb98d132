/*
 * Checks the required fields of a card DTO for card types A to D, each public method running its
 * own set of checks and returning the collected errors. Each check appends at most one ObjectError
 * named "bledy" to a fresh list, so an empty list means the DTO passed. Errors keep the order in
 * which the checks run.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20150120;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.validation.ObjectError;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaDTO;

@Service
public class KartaV20150120Validator {

    /**
     * Type A needs victims, perpetrators, the initiating unit's type and both dates. A DTO missing
     * only victims and the filling date yields two errors, victims first.
     */
    public List<ObjectError> walidacjaKartaA(KartaDTO kartaDTO) {
        final List<ObjectError> bledy = new ArrayList<>();
        wymagane_osobaDoznajacaPrzemocy(bledy, kartaDTO);
        wymagane_osobaStosujacaPrzemoc(bledy, kartaDTO);
        wymagane_jednostkaInicjujaca(bledy, kartaDTO);
        wymagane_dataWypelnienia(bledy, kartaDTO);
        wymagane_dataWplywuFormularza(bledy, kartaDTO);
        return bledy;
    }

    /**
     * Checks the filling date, then perpetrators; walidacjaKartaD runs the identical pair in the
     * same order.
     */
    public List<ObjectError> walidacjaKartaB(KartaDTO kartaDTO) {
        final List<ObjectError> bledy = new ArrayList<>();
        wymagane_dataWypelnienia(bledy, kartaDTO);
        wymagane_osobaStosujacaPrzemoc(bledy, kartaDTO);
        return bledy;
    }

    public List<ObjectError> walidacjaKartaC(KartaDTO kartaDTO) {
        final List<ObjectError> bledy = new ArrayList<>();
        wymagane_dataWypelnienia(bledy, kartaDTO);
        return bledy;
    }

    public List<ObjectError> walidacjaKartaD(KartaDTO kartaDTO) {
        final List<ObjectError> bledy = new ArrayList<>();
        wymagane_dataWypelnienia(bledy, kartaDTO);
        wymagane_osobaStosujacaPrzemoc(bledy, kartaDTO);
        return bledy;
    }

    /**
     * The id lists must be non-null, since only emptiness is tested; a null list throws
     * NullPointerException instead of producing an error.
     */
    private void wymagane_osobaDoznajacaPrzemocy(List<ObjectError> bledy, KartaDTO kartaDTO) {
        if (kartaDTO.getOfiaryPrzemocyId().isEmpty()) {
            bledy.add(new ObjectError("bledy", "Nie wskazano osoby/osób doznających przemocy"));
        }
    }

    private void wymagane_osobaStosujacaPrzemoc(List<ObjectError> bledy, KartaDTO kartaDTO) {
        if (kartaDTO.getSprawcyPrzemocyId().isEmpty()) {
            bledy.add(new ObjectError("bledy", "Nie wskazano osoby/osób stosujących przemoc"));
        }
    }

    private void wymagane_dataWypelnienia(List<ObjectError> bledy, KartaDTO kartaDTO) {
        if (kartaDTO.getDataWypelnienia() == null) {
            bledy.add(new ObjectError("bledy", "Pole 'data wypełnienia jest wymagane"));
        }
    }

    /**
     * Tests dataWplyniecia, the receipt date, and runs only for type A cards.
     */
    private void wymagane_dataWplywuFormularza(List<ObjectError> bledy, KartaDTO kartaDTO) {
        if (kartaDTO.getDataWplyniecia() == null) {
            bledy.add(new ObjectError("bledy", "Pole 'data wpływu formularza"));
        }
    }

    private void wymagane_jednostkaInicjujaca(List<ObjectError> bledy, KartaDTO kartaDTO) {
        if (kartaDTO.getPodmiotInicjujacyTyp() == null) {
            bledy.add(new ObjectError("bledy", "Pole 'Typ jednostki inicjującej procedurę' jest wymagane"));
        }
    }
}
