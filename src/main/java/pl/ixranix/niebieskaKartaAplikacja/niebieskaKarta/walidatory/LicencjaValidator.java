/*
 * Spring Validator that checks a Licencja against today's date and against the user returned by
 * UzytkownikDAO.get(), adding a global error for each failed check.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory;

import java.time.LocalDate;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.Licencja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.UzytkownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.uzytkownik.Uzytkownik;

@Service
public class LicencjaValidator implements Validator {
  @Autowired
  private UzytkownikDAO uzytkownikDAO;

  @Override
  public boolean supports(Class<?> clazz) {
    return Licencja.class.equals(clazz);
  }

  @Override
  public void validate(Object target, Errors errors) {
    Licencja licencja = (Licencja) target;
    Uzytkownik uzytkownik = uzytkownikDAO.get();

    // A licence stays valid through exactly one month after its date: one dated the 15th passes
    // through the 15th of the next month and fails from the 16th; plusMonths clamps a 31st to the
    // next month's last day.
    if (LocalDate.now().isAfter(licencja.getData().plusMonths(1))) {
      errors.reject("globalErrors", "Licencja wymaga odświeżenia");
    }

    // Objects.equals treats two null NIPs as a match, while exactly one null counts as a mismatch.
    if (!Objects.equals(licencja.getNip(), uzytkownik.getNip())) {
      errors.reject("globalErrors", "NIP w licencji niezgodny z danymi użytkownika");
    }
  }
}
