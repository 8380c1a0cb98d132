/*
 * Shows and refreshes licence data for the one user record returned by uzytkownikDAO.get(). The
 * GET handler reads the licence through the service, validates it, and turns each read failure
 * into a global error. The POST handler stores the bound licence data, then has the service fetch
 * the licence and write it to its file. On both paths the session attribute "LIC" is removed
 * whenever errors were recorded. The @ModelAttribute method supplies the user entity that both
 * handlers bind to and report errors against.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.uzytkownik;

import java.io.FileNotFoundException;
import java.security.InvalidKeyException;
import java.security.SignatureException;
import java.util.InvalidPropertiesFormatException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.Errors;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.Licencja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.UzytkownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.uzytkownik.DaneLicencji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.uzytkownik.Uzytkownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.LicencjaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.ErrorsPrinter;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.LicencjaValidator;

@Controller
@RequestMapping("/licencja")
public class LicencjaController {

    @Autowired
    private UzytkownikDAO uzytkownikDAO;
    @Autowired
    private LicencjaService licencjaService;
    @Autowired
    private LicencjaValidator licencjaValidator;

    /**
     * Spring runs this before every handler in this controller. Both handlers therefore get the
     * entity from uzytkownikDAO.get(), and on POST the request parameters are bound onto that same
     * object.
     */
    @ModelAttribute("uzytkownik")
    public Uzytkownik uzytkownik() {
        return uzytkownikDAO.get();
    }

    /**
     * Always renders the licence view. The Errors it fills belong to the "uzytkownik" attribute,
     * so binding problems and licence problems end up in one list.
     */
    @Breadcrumb(name = "DANE LICENCJI")
    @PreAuthorize("hasRole('ODCZYT_DANE_UZYTKOWNIKA')")
    @GetMapping
    public ModelAndView get(@ModelAttribute("uzytkownik") Uzytkownik uzytkownik, Errors errors, HttpServletRequest request) {
        try {
            Licencja licencja = licencjaService.wczytajZPliku();
            // The validator writes into the same Errors object, so its findings are printed
            // together with any read failure below.
            licencjaValidator.validate(licencja, errors);
        } catch (FileNotFoundException e) {
            errors.reject("globalErrors", "Plik licencji nie istnieje");
        } catch (SecurityException e) {
            errors.reject("globalErrors", "Brak uprawnień do pliku licencji");
        } catch (InvalidPropertiesFormatException e) {
            errors.reject("globalErrors", "Plik licencji ma niepoprawny format");
        } catch (InvalidKeyException e) {
            errors.reject("globalErrors", "Plik licencji zawiera niepoprawny podpis");
        } catch (SignatureException e) {
            errors.reject("globalErrors", "Plik licencji zawiera niezgodny podpis");
        } catch (Exception e) {
            errors.reject("globalErrors", "Plik uprawnień nie został wczytany poprawnie");
        }

        // The session attribute is removed only when something was rejected. A licence that reads
        // and validates without errors leaves the session untouched.
        if (errors.hasErrors()) {
            wyrzucInformacjeOLicencjiZSesji(request);
        }

        // The printed errors are added under the error key in every case, even when the list is
        // empty.
        return new ModelAndView("system/licencja")
            .addObject(Message.ERROR.type(), ErrorsPrinter.print(errors));
    }

    @Breadcrumb(name = "DANE LICENCJI")
    @PreAuthorize("hasRole('ROLA_ADMINISTRATOR') or hasRole('ZAPIS_DANE_UZYTKOWNIKA')")
    @PostMapping
    public String zapisz(@Validated @ModelAttribute("uzytkownik") Uzytkownik uzytkownik, Errors errors,
                         RedirectAttributes redirectAttributes, HttpServletRequest request, Model model) {
        if (!errors.hasErrors()) {
            // The licence data is written to the database before the file step runs. If the fetch
            // fails below, the database already holds the new values.
            uzytkownikDAO.zapiszDaneLicencji(uzytkownik);
            DaneLicencji daneLicencji = uzytkownik.getDaneLicencji();
            try {
                licencjaService.pobierzIZapiszDoPliku(daneLicencji);
                redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Licencja została ponownie wczytana");
                // Redirecting after a successful POST keeps a browser refresh from resubmitting
                // the form. The flash attribute carries the success message across that redirect.
                return "redirect:/spring/licencja";
            } catch (Exception e) {
                // The exception message becomes the global error text. The form is then shown
                // again directly, not through a redirect, so the model attribute set here reaches
                // the view.
                errors.reject("globalErrors", e.getMessage());
                wyrzucInformacjeOLicencjiZSesji(request);
                model.addAttribute(Message.ERROR.type(), ErrorsPrinter.print(errors));
                return "system/licencja";
            }
        }
        return "system/licencja";
    }

    /**
     * HttpServletRequest.getSession() creates a session if none exists, so the removal always has
     * a session to act on.
     */
    private void wyrzucInformacjeOLicencjiZSesji(HttpServletRequest request) {
        request.getSession().removeAttribute("LIC");
    }
}
