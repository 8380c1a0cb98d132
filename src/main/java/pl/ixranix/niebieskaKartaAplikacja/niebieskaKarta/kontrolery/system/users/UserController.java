/*
 * Edits an existing application user at /users/{id} for ROLA_ADMINISTRATOR holders. Before each
 * handler, user() adds the permission groups and a User built from the Pracownik resolved from the
 * path id, so the GET handler only returns the view. On POST the password is checked and replaced
 * only when zmianaHasla is set. Otherwise the data is updated without touching the password. A
 * MODYFIKACJA event is logged before redirecting to the list.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.users;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.GrupaUprawnienDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.User;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;

@Controller
@RequestMapping("/users/{id}")
@PreAuthorize("hasRole('ROLA_ADMINISTRATOR')")
public class UserController {

    @Autowired
    private PracownikDAO pracownikDAO;

    @Autowired
    private ZdarzenieService zdarzenieService;

    @Autowired
    private GrupaUprawnienDAO grupaUprawnienDAO;

    @Autowired
    private BCryptPasswordEncoder passwordEncoder;

    @Autowired
    private WalidatorHasla walidatorHasla;

    @ModelAttribute("user")
    public Model user(@PathVariable("id") Pracownik pracownik, Model model) {
        model.addAttribute("grupy", grupaUprawnienDAO.znajdzWszystko());
        model.addAttribute("user", new User(pracownik));
        return model;
    }

    @Breadcrumbs({
            @Breadcrumb(name = "UŻYTKOWNICY APLIKACJI", url = "/users/lista"),
            @Breadcrumb(name = "UŻYTKOWNIK")
    })
    @GetMapping
    public String edycja() {
        return "system/users/user";
    }

    @PostMapping
    public String zapisz(@Valid @ModelAttribute("user") User user, BindingResult bindingResult, RedirectAttributes redirectAttributes) {
        // zmianaHasla comes from the form and selects both the checks that run and the DAO update
        // that is used.
        final boolean resetHaslaPrzezAdministrotora = user.isZmianaHasla();

        if (resetHaslaPrzezAdministrotora) {
            // Unlike creation, editing does not check for an existing login, but it does check the
            // login length, and only during a reset.
            walidatorHasla.brakHasla(user, bindingResult);
            walidatorHasla.hasloMaPonizej6Zankow(user, bindingResult);
            walidatorHasla.hasloMaPowyzej30Zankow(user, bindingResult);
            walidatorHasla.loginMaPonizej6Zankow(user, bindingResult);
            walidatorHasla.zaproponowaneHasloIdentyczneZLoginem(user, bindingResult);
        }

        // Errors from @Valid count too, so an edit without a password change can still be
        // rejected.
        final boolean bledyFormularza = bindingResult.hasErrors();
        if (bledyFormularza) {
            return "system/users/user";
        }

        // Only a requested reset hashes and stores a new password. Otherwise the update without a
        // password change is used, leaving the stored hash as it is.
        if (resetHaslaPrzezAdministrotora) {
            final String haszowaneHaslo = passwordEncoder.encode(user.getHaslo());
            pracownikDAO.aktualizujDaneUzytkownikaZeZmianaHasla(user, haszowaneHaslo);
        } else {
            pracownikDAO.aktualizujDaneUzytkownikaBezZmianyHasla(user);
        }
        // Logged whether or not the password changed. For example, imie "A" and nazwisko "B" give
        // "pracownik A B".
        zdarzenieService.zapisz(Zdarzenie.Obiekt.PRACOWNIK, Zdarzenie.Operacja.MODYFIKACJA,
                String.format("pracownik %s", String.format("%s %s", user.getImie(), user.getNazwisko())));
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Poprawnie zapisano dane użytkownika");
        // Redirecting after the POST keeps a refresh from resubmitting the form. The flash message
        // is shown on the list page.
        return "redirect:/spring/users/lista";
    }

}
