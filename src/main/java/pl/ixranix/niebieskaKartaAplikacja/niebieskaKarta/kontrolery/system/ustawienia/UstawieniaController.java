/*
 * Shows and saves the application settings. The GET handler wraps the sorted settings in an
 * Ustawienia form object and adds the list of application users for the view. The POST handler
 * validates the WYMOG_ZMIANY_HASLA setting: when it is switched on, the number of days must be
 * given and be at least 30. On errors it renders the view directly with the error in the model,
 * adding the user list again because the form does not send it; otherwise it saves each setting
 * and redirects.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.ustawienia;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.UstawienieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Ustawienia;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Ustawienie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.ErrorsPrinter;

@Controller
@RequestMapping(value = "/ustawienia")
public class UstawieniaController {

  @Autowired
  private UstawienieDAO ustawienieDAO;

  @Autowired
  private PracownikDAO pracownikDAO;

  @GetMapping()
  public String lista(Model model) {
    Ustawienia ustawienia = new Ustawienia();
    ustawienia.setLista(ustawienieDAO.pobierzPosortowane());
    model.addAttribute("ustawienia", ustawienia);
    model.addAttribute("uzytkownicyAplikacji", pracownikDAO.uzytkownicyAplikacji());
    return "system/ustawienia";
  }
  
  @PostMapping
  public String zapis(@ModelAttribute("ustawienia") Ustawienia ustawienia, BindingResult bindingResult, Model model, RedirectAttributes redirectAttributes) {
    Ustawienie ustawienieZmianyHasla = ustawinieZmianyHasla(ustawienia);
    // The day count is validated only when forced password changes are switched on; when they are
    // off, any value passes.
    boolean wlaczonoAutoryzjacjeAktualnosciHasla = ustawienieZmianyHasla.getWartoscLogiczna();
    if (wlaczonoAutoryzjacjeAktualnosciHasla) {
      boolean nieustawionaLiczbaDniWaznosciHasla =  ustawienieZmianyHasla.getWartoscLiczbowa() == null;
      if (nieustawionaLiczbaDniWaznosciHasla) {
        bindingResult.reject("", "Proszę podać liczbę dni cyklu zmiany hasła");
      }
      
      // The null test keeps a missing value from being unboxed and means it produces only the
      // "please give the number of days" message; for example 14 is rejected and 30 is accepted.
      boolean zbytCzestyWymodZmianyHasla = ustawienieZmianyHasla.getWartoscLiczbowa() != null && ustawienieZmianyHasla.getWartoscLiczbowa() < 30;
      if (zbytCzestyWymodZmianyHasla) {
        bindingResult.reject("", "Zmiana hasła nie może być wymuszona częściej niż co 30 dni");
      }
    }
    
    if (bindingResult.hasErrors()) {
      // The model is used here instead of flash attributes because the view is rendered directly,
      // keeping the values the user submitted.
      model.addAttribute(Message.ERROR.type(), ErrorsPrinter.print(bindingResult.getAllErrors()));
      model.addAttribute("uzytkownicyAplikacji", pracownikDAO.uzytkownicyAplikacji());
      return "system/ustawienia";
    }
    
    // Each submitted setting is saved through its own DAO call, in list order.
    ustawienia.getLista().forEach(u -> ustawienieDAO.aktualizuj(u));
    redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Ustawienia zostały poprawnie zapisane");
    // Redirecting after a successful save means a browser refresh repeats the GET and not the
    // POST.
    return "redirect:/spring/ustawienia";
  }

  private Ustawienie ustawinieZmianyHasla(Ustawienia ustawienia) {
    // Enum constants are compared by identity; the first setting with this parameter is returned,
    // or null if the list has none.
    return ustawienia.getLista().stream().filter(u -> u.getParametr() == Ustawienie.Parametr.WYMOG_ZMIANY_HASLA).findFirst().orElse(null);
  }
}
