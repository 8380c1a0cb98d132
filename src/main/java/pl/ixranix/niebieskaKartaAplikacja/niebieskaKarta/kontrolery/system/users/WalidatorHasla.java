/*
 * Validation checks for new user accounts and for password changes. Each method tests one rule and
 * records a rejection on the BindingResult or Errors it is given instead of returning a value, so
 * a caller can run several checks in a row and then ask hasErrors once. The User checks attach
 * errors to the "haslo" or "login" field, while the ZmianaHasla checks add global errors with an
 * empty code. The current password is verified against the stored BCrypt hash.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.users;

import java.util.Objects;

import javax.persistence.NoResultException;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Errors;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.User;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.ZmianaHasla;

@Service
public class WalidatorHasla {
  
  @Autowired
  private PracownikDAO pracownikDAO;
  
  @Autowired
  private BCryptPasswordEncoder bCryptPasswordEncoder;
  
  public void brakHasla(User user, BindingResult bindingResult) {
    // Only null counts as missing here; an empty password is left to the other checks.
    boolean brakHasla = user.getHaslo() == null;
    if (brakHasla) {
      bindingResult.rejectValue("haslo", null, "Prosze ustawić hasło dla użytkownika");
    }
  }

  public void hasloMaPonizej6Zankow(User user, BindingResult bindingResult) {
    // Null or empty passwords are skipped, so a missing password is reported once, by brakHasla;
    // for example "abc12" (5 characters) is rejected and "abc123" passes.
    boolean hasloMaPonizej6Zankow = StringUtils.isNotEmpty(user.getHaslo()) && user.getHaslo().length() < 6;
    if (hasloMaPonizej6Zankow) {
      bindingResult.rejectValue("haslo", null, "Hasło użytkownika musi mieć minimum 6 znaków");
    }
  }
    
  public void loginMaPonizej6Zankow(User user, BindingResult bindingResult) {
    // Same rule as for the password: an empty login is skipped, "jkowa" is rejected and "jkowal"
    // passes.
    boolean loginMaPonizej6Zankow = StringUtils.isNotEmpty(user.getLogin()) && user.getLogin().length() < 6;
    if (loginMaPonizej6Zankow) {
      bindingResult.rejectValue("login", null, "Login użytkownika musi mieć minimum 6 znaków");
    }
  }
  
    public void hasloMaPowyzej30Zankow(User user, BindingResult bindingResult) {
    // The limit is inclusive: a 30-character password passes and a 31-character one is rejected.
    boolean hasloMaPonad30Zankow = StringUtils.isNotEmpty(user.getHaslo()) && user.getHaslo().length() > 30;
    if (hasloMaPonad30Zankow) {
      bindingResult.rejectValue("haslo", null, "Hasło użytkownika musi mieć maksimum 30 znaków");
    }
  }
      
  public void pracownikZTakimLoginemJuzIstnieje(User user, BindingResult bindingResult) {
    // The DAO reports a missing login by throwing NoResultException, so the rejection below runs
    // only when the lookup returns normally, meaning the login is taken; other exceptions are not
    // caught.
    try {
      pracownikDAO.znajdzPoLoginie(user.getLogin());
    } catch(NoResultException e) {
      return;      
    }
    bindingResult.rejectValue("login", null, "Użytkownik z takim loginem już istnieje");    
  }

  public void zaproponowaneHasloIdentyczneZLoginem(User user, BindingResult bindingResult) {
    // The comparison ignores case, so login "Kowalski" with password "kowalski" is rejected; if
    // either value is null the check is skipped.
    boolean zaproponowaneHasloIdentyczneZLoginem = user.getLogin() != null && user.getHaslo() != null && user.getLogin().equalsIgnoreCase(user.getHaslo());
    if (zaproponowaneHasloIdentyczneZLoginem) {
      bindingResult.rejectValue("haslo", null, "Hasło nie może być identyczne z loginem użytkownika");
    }
  }  

  public void blednieWpisanoDotychczasoweHaslo(ZmianaHasla zmianaHasla, Pracownik zalogowanyPracownik, Errors errors) {
    // The stored value is a BCrypt hash, so the entered plain password can only be compared
    // through matches and not with equals.
    boolean blednieWpisanoDotychczasoweHaslo = !bCryptPasswordEncoder.matches(zmianaHasla.getHasloDotychczasowe(), zalogowanyPracownik.getPassword());
    if (blednieWpisanoDotychczasoweHaslo) {
      errors.reject("", "Dotychczasowe hasło zostało niepoprawnie wprowadzone");
    }
  }
  
  public void zaproponowaneNoweHasloMaMniejNiz6Znakow(ZmianaHasla zmianaHasla, Errors errors) {
    boolean zaproponowaneNoweHasloMaMniejNiz6Znakow = zmianaHasla.getHasloNowe().length() < 6;
    if (zaproponowaneNoweHasloMaMniejNiz6Znakow) {
      errors.reject("", "Nowe hasło musi się składać przynajmniej z 6 znaków");
    }
  }
  
  public void zaproponowaneNoweHasloJestIdentyczneZDotychczasowym(ZmianaHasla zmianaHasla, Errors errors) {
    // This compares the two plain texts as entered and is case-sensitive; two null values count as
    // identical.
    boolean zaproponowaneNoweHasloJestIdentyczneZDotychczasowym = Objects.equals(zmianaHasla.getHasloNowe(), zmianaHasla.getHasloDotychczasowe());
    if (zaproponowaneNoweHasloJestIdentyczneZDotychczasowym) {
      errors.reject("", "Nowe hasło musi być różne od dotychczasowego");
    }
  }

  public void niepoprawnieWpisanoPotwierdzenieNowegoHasla(ZmianaHasla zmianaHasla, Errors errors) {
    // Objects.equals treats two null values as matching, so an empty form fails this check only if
    // exactly one field is set.
    boolean niepoprawnieWpisanoPotwierdzenieNowegoHasla = !Objects.equals(zmianaHasla.getHasloNowe(), zmianaHasla.getHasloNowePotwierdzenie()); 
    if (niepoprawnieWpisanoPotwierdzenieNowegoHasla) {
      errors.reject("", "Potwierdzenie hasła jest niezgodne z nowym hasłem");
    }
  }

  /**
   * Unlike the User overload, this comparison is case-sensitive and takes the login from the
   * employee's Uwierzytelnienie.
   */
  public void zaproponowaneHasloIdentyczneZLoginem(ZmianaHasla zmianaHasla, Pracownik zalogowanyPracownik, Errors errors) {
    boolean zaproponowaneHasloIdentyczneZLoginem = Objects.equals(zmianaHasla.getHasloNowe(), zalogowanyPracownik.getUwierzytelnienie().getLogin());
    if (zaproponowaneHasloIdentyczneZLoginem) {
      errors.reject("", "Nowe hasło nie może być identyczne z loginem użytkownika");
    }
  }      

}
