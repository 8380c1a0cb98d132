/*
 * Adds a global error to a BindingResult when any stored template has the same name as the given
 * one, ignoring case. It only records the error and leaves the outcome to the caller.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.system.szablony;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SzablonWydrukuDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.SzablonWydruku;

@Service
public class SzablonWydrukuValidator {

    @Autowired
    private SzablonWydrukuDAO szablonWydrukuDAO;

    /**
     * Loads every template and scans them in memory. For example, a stored "karta" blocks a new
     * "Karta" with the message "Szablon o takiej nazwie już istnieje".
     */
    void bledy(BindingResult bindingResult, SzablonWydruku szablonWydruku) {
        List<SzablonWydruku> zapisaneSzablony = szablonWydrukuDAO.znajdzWszystko();
        boolean jestJuzSzablonOTakiejNazwie = zapisaneSzablony.stream().anyMatch(
                s -> s.getNazwa().equalsIgnoreCase(szablonWydruku.getNazwa())
        );
        if (jestJuzSzablonOTakiejNazwie) {
            bindingResult.addError(new ObjectError("globalError", "Szablon o takiej nazwie już istnieje"));
        }

    }

}
