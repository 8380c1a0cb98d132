/*
 * Spring Validator for Monit that runs four independent checks and adds a global error for each
 * one that fails, so one Monit can collect several messages. It requires at least one linked
 * object, both range dates, a start not after the end and, when the id is null, an end date not
 * already past.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory;

import java.time.LocalDate;

import org.springframework.stereotype.Service;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;

@Service
public class MonitValidator implements Validator {

  private static final String GLOBAL_ERRORS = "globalErrors";

  @Override
  public boolean supports(Class<?> clazz) {
    return Monit.class.equals(clazz);
  }

  @Override
  public void validate(Object target, Errors errors) {
    Monit monit = (Monit) target;

    boolean brakObiektuDoMonitowania = brakObiektuDoMonitowania(monit);
    if (brakObiektuDoMonitowania) {
      errors.reject(GLOBAL_ERRORS, "Błąd wskazania zdarzenia lub obiektu do monitowania");
    }

    boolean nieuzupelnionyZakresDat = nieuzupelnionyZakresDat(monit);
    if (nieuzupelnionyZakresDat) {
      errors.reject(GLOBAL_ERRORS, "Nie wpisano zakresu dat monito");
    }

    boolean niepoprawnyZakresDat = niepoprawnyZakresDat(monit);
    if (niepoprawnyZakresDat) {
      errors.reject(GLOBAL_ERRORS, "Niepoprawny zakres dat");
    }

    boolean nowyMonitZDatamiZPrzeszlosci = nowyMonitZDatamiZPrzeszlosci(monit);
    if (nowyMonitZDatamiZPrzeszlosci) {
      errors.reject(GLOBAL_ERRORS, "Błędnie ustawiono zakres dat - monit z datami w przeszłości");
    }
  }

  private boolean nieuzupelnionyZakresDat(Monit monit) {
    return monit.getDataOd() == null || monit.getDataDo() == null;
  }

  private boolean niepoprawnyZakresDat(Monit monit) {
    // The null guards stop a half-filled range from throwing here; that case is reported
    // separately by nieuzupelnionyZakresDat. Equal start and end dates pass.
    return monit.getDataOd() != null && monit.getDataDo() != null && monit.getDataOd().isAfter(monit.getDataDo());
  }

  private boolean nowyMonitZDatamiZPrzeszlosci(Monit monit) {
    // Only a Monit whose id is null is checked; one with an id keeps any past range. An end date
    // equal to today passes, and only yesterday or earlier fails.
    return monit.getId() == null && monit.getDataDo() != null && monit.getDataDo().isBefore(LocalDate.now());
  }

  private boolean brakObiektuDoMonitowania(Monit monit) {
    // A single non-null link among these six is enough to pass.
    return monit.getMonitoringDzialanie() == null &&
        monit.getDzialanieEtap() == null &&
        monit.getKorespondencja() == null &&
        monit.getPostepowanieEtap() == null &&
        monit.getSpotkanie() == null &&
        monit.getNotatka() == null;
  }
}
