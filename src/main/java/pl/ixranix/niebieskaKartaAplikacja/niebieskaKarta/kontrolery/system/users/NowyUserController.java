/*
 * Creates application users for ROLA_ADMINISTRATOR holders. Before each handler, the permission
 * groups and the sorted employees without access are added as model attributes. GET /users/nowy
 * shows a blank User, and /users/danePracownika returns one employee as a User in the response
 * body to fill the form. POST /users runs the login and password checks, hashes the password with
 * the BCrypt encoder and stores the user. It then logs an event and redirects to the list.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.users;

import java.util.Comparator;
import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.common.util.AlphanumComparator;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumb;
import pl.ixranix.niebieskaKartaAplikacja.konfiguracja.breadcrumb.Breadcrumbs;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.GrupaUprawnienDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.User;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.uprawnienia.GrupaUprawnien;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.utils.Comparators;

@Controller
@RequestMapping("/users")
@PreAuthorize("hasRole('ROLA_ADMINISTRATOR')")
public class NowyUserController {

    @Autowired
    private GrupaUprawnienDAO grupaUprawnienDAO;

    @Autowired
    private ZdarzenieService zdarzenieService;

    @Autowired
    private PracownikDAO pracownikDAO;

    @Autowired
    private BCryptPasswordEncoder passwordEncoder;

    @Autowired
    private WalidatorHasla walidatorHasla;


    /**
     * Runs before every handler of this controller, so the groups are reloaded on each request,
     * including a POST that re-renders the form.
     */
    @ModelAttribute("grupy")
    public List<GrupaUprawnien> grupy() {
        return grupaUprawnienDAO.znajdzWszystko();
    }

    @ModelAttribute("pracownicyBezUprawnienDoAplikacji")
    public List<Pracownik> pracownicyBezUprawnienDoAplikacji() {
        List<Pracownik> pracownicy = pracownikDAO.pracownicyBezUprawnienDoAplikacji();
        // Sorts in place by the getNazwiskoImieFunkcja text, using AlphanumComparator with
        // Comparators.PL. List.sort needs the DAO's list to be modifiable.
        pracownicy.sort(Comparator.comparing(Pracownik::getNazwiskoImieFunkcja,
                new AlphanumComparator(Comparators.PL)));
        return pracownicy;
    }

    @Breadcrumbs({
            @Breadcrumb(name = "UŻYTKOWNICY APLIKACJI", url = "/users/lista"),
            @Breadcrumb(name = "UŻYTKOWNIK")
    })
    @GetMapping("/nowy")
    public String dodaj(Model model) {
        model.addAttribute("user", new User());
        return "system/users/nowyUser";
    }

    @GetMapping("/danePracownika")
    public @ResponseBody
    User danePracownika(@RequestParam("userId") Long userId) {
        // Builds a form-ready User from the employee found by userId.
        Pracownik _pracownik = pracownikDAO.znajdzPoId(userId);
        return new User(_pracownik);
    }

    @PostMapping
    public String zapisz(@Valid @ModelAttribute("user") User user, BindingResult bindingResult, RedirectAttributes redirectAttributes) {
        // Each check only adds its errors to bindingResult and none stops the others, so all
        // problems are reported together with @Valid's errors. The existing-login check is run
        // only on creation.
        walidatorHasla.pracownikZTakimLoginemJuzIstnieje(user, bindingResult);
        walidatorHasla.brakHasla(user, bindingResult);
        walidatorHasla.hasloMaPonizej6Zankow(user, bindingResult);
        walidatorHasla.hasloMaPowyzej30Zankow(user, bindingResult);
        walidatorHasla.zaproponowaneHasloIdentyczneZLoginem(user, bindingResult);

        // On any error the form view is rendered directly, keeping the bound user and the model
        // attributes above.
        boolean bledyFormularza = bindingResult.hasErrors();
        if (bledyFormularza) {
            return "system/users/nowyUser";
        }

        // The hash is computed once and passed to the DAO alongside the user.
        final String haszowaneHaslo = passwordEncoder.encode(user.getHaslo());
        // A null id creates a new user record. Otherwise the existing record's data and password
        // are updated.
        if (user.getId() == null) {
            pracownikDAO.zapiszDaneNowegoUzytkownika(user, haszowaneHaslo);
        } else {
            pracownikDAO.aktualizujDaneUzytkownikaZeZmianaHasla(user, haszowaneHaslo);
        }
        // Logged as UTWORZENIE in both branches.
        zdarzenieService.zapisz(Zdarzenie.Obiekt.PRACOWNIK, Zdarzenie.Operacja.UTWORZENIE,
                String.format("pracownik: %s", user.getImie() + " " + user.getNazwisko()));
        redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie zapisany");
        // Redirecting after the POST keeps a refresh from resubmitting the form. The flash message
        // survives the redirect to the list page.
        return "redirect:/spring/users/lista";
    }
}
