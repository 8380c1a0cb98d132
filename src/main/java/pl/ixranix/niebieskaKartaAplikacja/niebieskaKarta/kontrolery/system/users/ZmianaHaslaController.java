/*
 * Serves the password-change page for the logged-in employee. The GET handler builds an empty
 * ZmianaHasla form that shows the employee's first and last name. The POST handler runs five
 * WalidatorHasla checks into one shared Errors object, and only when none of them fails does it
 * hash the new password with BCrypt and store it through the DAO. Both outcomes put a flash
 * message in place and redirect to the login page, so errors are shown after the redirect and the
 * form is not rendered again.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.users;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.Errors;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.User;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.ZmianaHasla;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.ErrorsPrinter;
import pl.ixranix.niebieskaKartaAplikacja.security.ZalogowanyPracownik;

@Controller
@RequestMapping(value = "/users/zmianaHasla")
public class ZmianaHaslaController {
  
  @Autowired
  private PracownikDAO pracownikDAO;

  @Autowired
  private BCryptPasswordEncoder bCryptPasswordEncoder;
  
  @Autowired
  private WalidatorHasla walidatorHasla;

  @GetMapping()
  public String zmianaHasla(@ZalogowanyPracownik Pracownik zalogowanyPracownik, Model model) {
    // Only the name fields are filled in; every password field starts empty.
    ZmianaHasla zmianaHasla = new ZmianaHasla();
    zmianaHasla.setImie(zalogowanyPracownik.getImie());
    zmianaHasla.setNazwisko(zalogowanyPracownik.getNazwisko());
    model.addAttribute("zmianaHasla", zmianaHasla);
    return "system/users/zmianaHasla";
  }
  
  @PostMapping()
  public String zapisz(@ZalogowanyPracownik Pracownik zalogowanyPracownik, @ModelAttribute("zmianaHasla") ZmianaHasla zmianaHasla, RedirectAttributes redirectAttributes, HttpServletRequest request, Errors errors) {
    // All five checks always run, so the flash message lists every broken rule at once instead of
    // only the first one.
    walidatorHasla.blednieWpisanoDotychczasoweHaslo(zmianaHasla, zalogowanyPracownik, errors);
    walidatorHasla.zaproponowaneNoweHasloMaMniejNiz6Znakow(zmianaHasla, errors);
    walidatorHasla.zaproponowaneNoweHasloJestIdentyczneZDotychczasowym(zmianaHasla, errors);
    walidatorHasla.niepoprawnieWpisanoPotwierdzenieNowegoHasla(zmianaHasla, errors);
    walidatorHasla.zaproponowaneHasloIdentyczneZLoginem(zmianaHasla, zalogowanyPracownik, errors);
    
    if (errors.hasErrors()) {
      // ErrorsPrinter.print joins the collected messages into one value for the error flash
      // attribute.
      redirectAttributes.addFlashAttribute(Message.ERROR.type(), ErrorsPrinter.print(errors.getAllErrors()));
    }
    else {
    // Only the BCrypt hash reaches the DAO; the plain new password is not stored.
    User uzytkownik = new User(zalogowanyPracownik);
    String haszowaneNoweHaslo = bCryptPasswordEncoder.encode(zmianaHasla.getHasloNowe()) ;
    pracownikDAO.aktualizujHasloUzytkownika(uzytkownik, haszowaneNoweHaslo);
    // The session gets the "PAS" marker only in this success branch.
    request.getSession().setAttribute("PAS", 1);
    redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Hasło zostało poprawnie zmienione");  
    }
    // Both branches end here, sending the user to the login page with the flash message.
    return "redirect:/spring/login";    
  }
  
}
