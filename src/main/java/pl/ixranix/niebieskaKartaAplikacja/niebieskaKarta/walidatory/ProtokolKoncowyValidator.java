/*
 * Spring Validator for ProtokolKoncowy that requires a creation date, a procedure end date, a
 * reason and non-empty lists of osoby and pracownicy ids. Each of the five checks runs regardless
 * of the others and adds its own global error under "globalErrors", so one object can produce up
 * to five messages.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory;

import org.springframework.stereotype.Service;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.protokol.ProtokolKoncowy;

@Service
public class ProtokolKoncowyValidator implements Validator {

  private static final String GLOBAL_ERRORS = "globalErrors";

  @Override
  public boolean supports(Class<?> clazz) {
    return ProtokolKoncowy.class.equals(clazz);
  }

  @Override
  public void validate(Object object, Errors errors) {
    // The cast relies on callers having checked supports(); any other type throws
    // ClassCastException.
    ProtokolKoncowy protokolKoncowy = (ProtokolKoncowy) object;

    boolean brakDatyUtworzenia = protokolKoncowy.getDataUtworzenia() == null;
    if (brakDatyUtworzenia) {
      errors.reject(GLOBAL_ERRORS, "Data utworzenia protokołu jest wymagana");
    }

    boolean brakDataZakonczenia = protokolKoncowy.getDataZakonczeniaProcedury() == null;
    if (brakDataZakonczenia) {
      errors.reject(GLOBAL_ERRORS, "Data zakończenia procedury jest wymagana");
    }

    boolean brakPowoduZakonczenia = protokolKoncowy.getPowod() == null;
    if (brakPowoduZakonczenia) {
      errors.reject(GLOBAL_ERRORS, "Brak powodu zakończenia procedury");
    }

    // A null list and an empty list are rejected the same way; the ids inside are not inspected.
    boolean brakOsobNaProtokole = protokolKoncowy.getOsobyId() == null || protokolKoncowy.getOsobyId().isEmpty();
    if (brakOsobNaProtokole) {
      errors.reject(GLOBAL_ERRORS, "Przynajmniej jedna osoba doznająca przemocy musi być powiązana z protokołem zakończenia procedury");
    }

    // Same null-or-empty rule as for osoby: any list with at least one element passes.
    boolean brakPraownikow = protokolKoncowy.getPracownicyId() == null || protokolKoncowy.getPracownicyId().isEmpty();
    if (brakPraownikow) {
      errors.reject(GLOBAL_ERRORS, "Do procedury należy wskazać pracowników, którzy go utworzyli");
    }
  }
}
