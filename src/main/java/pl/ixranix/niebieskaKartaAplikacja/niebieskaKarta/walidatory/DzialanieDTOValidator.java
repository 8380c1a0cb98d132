/*
 * Spring Validator for DzialanieDTO that records only object-level errors, never field errors. It
 * checks the type, then the nested etap object, then that object's date and status; each failed
 * check adds its own message, so one call can report several problems.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory;

import org.springframework.stereotype.Service;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.DzialanieDTO;

@Service
public class DzialanieDTOValidator implements Validator {

  /**
   * Passed to Errors.reject as the error code; the Polish text beside it is only the default
   * message, shown when no message source resolves this code.
   */
  private static final String GLOBAL_ERRORS = "globalErrors";

  @Override
  public boolean supports(Class<?> clazz) {
    return DzialanieDTO.class.equals(clazz);
  }

  @Override
  public void validate(Object target, Errors errors) {
    // The cast relies on callers having checked supports(); any other type throws
    // ClassCastException.
    DzialanieDTO dzialanieDTO = (DzialanieDTO) target;

    boolean brakTypuDzialania = dzialanieDTO.getTyp() == null;
    if (brakTypuDzialania) {
      errors.reject(GLOBAL_ERRORS, "Nie wybrano typu działania");
    }

    boolean brakProcedury = dzialanieDTO.getDzialanieEtapDTO() == null;
    if (brakProcedury) {
      errors.reject(GLOBAL_ERRORS, "Nie wybrano procedury");
      // Returning here skips the date and status checks, which would otherwise call getters on the
      // missing etap object; a missing type is still reported alongside.
      return;
    }

    boolean brakDatyEtapuDzialanaia = dzialanieDTO.getDzialanieEtapDTO().getData() == null;
    if (brakDatyEtapuDzialanaia) {
      errors.reject(GLOBAL_ERRORS, "Nie wybrano daty etapu");
    }

    boolean brakStatusuEtapuDzialanaia = dzialanieDTO.getDzialanieEtapDTO().getStatus() == null;
    if (brakStatusuEtapuDzialanaia) {
      errors.reject(GLOBAL_ERRORS, "Nie wybrano statusu etapu");
    }
  }
}
