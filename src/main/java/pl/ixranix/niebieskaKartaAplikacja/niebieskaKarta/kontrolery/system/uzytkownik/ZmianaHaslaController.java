/*
 * Handles the password-change form for the logged-in employee. GET puts the authenticated employee
 * into the model and renders the form view. POST checks the submitted current password against the
 * principal's stored hash, then the new password's length, its difference from the current one and
 * its confirmation. It then redirects back to the form with an error or a success flash message.
 * On success the employee is reloaded by id and the BCrypt-hashed new password is saved.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.uzytkownik;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.web.bind.annotation.AuthenticationPrincipal;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.Errors;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.FlashAttribute;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.ZmianaHasla;

@Controller
@RequestMapping("/zmianaHasla")
public class ZmianaHaslaController {

    @Autowired
    private PracownikDAO pracownikDAO;

    @Autowired
    private BCryptPasswordEncoder passwordEncoder;

    @GetMapping
    public String get(@ModelAttribute("zmianaHasla") ZmianaHasla zmianaHasla,
                      @AuthenticationPrincipal Pracownik zalogowanyPracownik,
                      Model model) {

        model.addAttribute("zalogowanyPracownik",
                zalogowanyPracownik);

        return "system/zmianaHasla";
    }

    @PostMapping
    public String zapisz(@ModelAttribute("zmianaHasla") ZmianaHasla zmianaHasla,
                         @AuthenticationPrincipal Pracownik zalogowanyPracownik,
                         RedirectAttributes redirectAttributes,
                         Errors errors) {

        // The checks form one else-if chain, so each submission gets at most one message; a wrong
        // current password plus a 5-character new password reports only the first problem.
        if (!passwordEncoder.matches(zmianaHasla.getHasloDotychczasowe(),
                zalogowanyPracownik.getPassword())) {

            errors.reject("","Dotychczasowe hasło zostało niepoprawnie wprowadzone");
        } else if (zmianaHasla.getHasloNowe().length() < 6) {

            // Minimum length is 6: "abcde" is rejected, "abcdef" passes.
            errors.reject("","Nowe hasło musi się składać przynajmniej z 6 znaków");
        } else if (Objects.equals(zmianaHasla.getHasloDotychczasowe(),
                zmianaHasla.getHasloNowe())) {

            // Compares the two submitted plaintext values, not the stored hash.
            errors.reject("","Nowe hasło musi być różne od dotychczasowego");
        } else if (!Objects.equals(zmianaHasla.getHasloNowe(),
                zmianaHasla.getHasloNowePotwierdzenie())) {

            errors.reject("","Potwierdzenie hasła nie jest zgodne z nowym hasłem");
        }

        if (errors.hasErrors()) {

            // Joins every message into one flash string, each followed by a newline.
            StringBuilder bledy = new StringBuilder();

            errors.getAllErrors().forEach(e ->
                    bledy.append(e.getDefaultMessage()).append("\n"));

            redirectAttributes.addFlashAttribute(FlashAttribute.Błąd.getValue(),
                    bledy.toString());
        } else {

            // The hash is set on the record loaded through the DAO rather than on the principal
            // object.
            Pracownik p = pracownikDAO.znajdzPoId(zalogowanyPracownik.getId());

            // encode yields a freshly salted hash, so only matches can verify it later.
            p.getUprawnienia().getUwierzytelnienie().setHaslo(passwordEncoder.encode(zmianaHasla.getHasloNowe()));
            pracownikDAO.zapisz(p);

            redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(),
                    "Hasło zostało poprawnie zmienione");
        }

        // Both branches redirect back to the GET form, so the flash message shows once and a
        // reload does not resubmit the form.
        return "redirect:/spring/zmianaHasla";
    }
}
