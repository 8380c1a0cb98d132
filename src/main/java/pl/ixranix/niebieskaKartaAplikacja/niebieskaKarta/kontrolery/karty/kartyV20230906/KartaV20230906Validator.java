/*
 * Checks the required fields of a card DTO for each card type and returns a list of ObjectError
 * that a controller can add to a BindingResult; an empty list means the DTO passed. Type A
 * requires victims, perpetrators, the initiating unit type, the fill date and the receipt date. B
 * and C require only the fill date, and D requires the fill date and perpetrators. The checks
 * never stop early, so every missing field is reported in one pass, in the order the checks are
 * called.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.karty.kartyV20230906;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.validation.ObjectError;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.karty.KartaService;

@Service
public class KartaV20230906Validator {

    @Autowired
    private KartaService kartaService;

    /**
     * Each call builds a new list, so results from different calls never mix.
     */
    public List<ObjectError> walidacjaKartaA(KartaDTO kartaDTO) {

        // Every check adds at most one error, all under the object name "bledy", so a type A DTO
        // with nothing filled yields five errors.
        final List<ObjectError> bledy = new ArrayList<>();

        wymagane_osobyDoznajacePrzemocy(bledy, kartaDTO);
        wymagane_osobyStosujacePrzemoc(bledy, kartaDTO);
        wymagane_jednostkaInicjujaca(bledy, kartaDTO);
        wymagane_dataWypelnienia(bledy, kartaDTO);
        wymagane_dataWplywuFormularza(bledy, kartaDTO);

        return bledy;
    }

    public List<ObjectError> walidacjaKartaB(KartaDTO kartaDTO) {
        final List<ObjectError> bledy = new ArrayList<>();
        wymagane_dataWypelnienia(bledy, kartaDTO);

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
        wymagane_osobyStosujacePrzemoc(bledy, kartaDTO);

        return bledy;
    }

    private void wymagane_osobyDoznajacePrzemocy(List<ObjectError> bledy, KartaDTO kartaDTO) {
        // Expects a non-null id collection; only an empty one produces the error.
        if (kartaDTO.getOfiaryPrzemocyId().isEmpty()) {
            bledy.add(new ObjectError("bledy", "Nie wskazano osoby/osób doznających przemocy"));
        }
    }

    private void wymagane_osobyStosujacePrzemoc(List<ObjectError> bledy, KartaDTO kartaDTO) {
        if (kartaDTO.getSprawcyPrzemocyId().isEmpty()) {
            bledy.add(new ObjectError("bledy", "Nie wskazano osoby/osób stosujących przemoc"));
        }
    }

    /**
     * Shared by all four card types, so this is the one field every type must have.
     */
    private void wymagane_dataWypelnienia(List<ObjectError> bledy, KartaDTO kartaDTO) {
        if (kartaDTO.getDataWypelnienia() == null) {
            bledy.add(new ObjectError("bledy", "Pole 'data wypełnienia jest wymagane"));
        }
    }

    private void wymagane_dataWplywuFormularza(List<ObjectError> bledy, KartaDTO kartaDTO) {
        if (kartaDTO.getDataWplyniecia() == null) {
            bledy.add(new ObjectError("bledy", "Pole 'data wpływu formularza"));
        }
    }

    private void wymagane_jednostkaInicjujaca(List<ObjectError> bledy, KartaDTO kartaDTO) {
        // Only a missing value fails; any enum constant that is set passes.
        if (kartaDTO.getPodmiotInicjujacyTyp() == null) {
            bledy.add(new ObjectError("bledy", "Pole 'Typ jednostki inicjującej procedurę' jest wymagane"));
        }
    }


    private boolean walidacja_dodawania_karty(Osoba osoba, Karta.Typ typKarty, RedirectAttributes redirectAttributes) {
        if (typKarty != Karta.Typ.A && !kartaService.osobaMaKarteA(osoba)) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Aby dodać kartę B, C lub D musi wcześniej istnieć karta A");
            return true;
        }

        return false;
    }

}
