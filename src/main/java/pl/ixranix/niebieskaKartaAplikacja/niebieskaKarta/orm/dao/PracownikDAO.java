package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao;

import java.util.List;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.generic.GenericDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.User;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;

/**
 * Employees, who are also the users of the application (those with a login). Lists of employees
 * are ordered by surname and first name.
 */
public interface PracownikDAO extends GenericDAO<Pracownik, Long> {

    /**
     * The employee with this login, with the permission group and its roles loaded; throws
     * javax.persistence.NoResultException when no employee has it.
     */
    Pracownik znajdzPoLoginie(String login);

    /**
     * The employee imported from POMOST "S" with this id, or null.
     */
    Pracownik znajdzPoIdSPomost(Integer idPomostS);

    List<Pracownik> pracownicyAktualni();

    List<Pracownik> pracownicyWArchiwum();

    List<Pracownik> uzytkownicyAplikacji();

    List<Pracownik> pracownicyBezUprawnienDoAplikacji();

    /**
     * Teams of the employee that have not ended (no end date, or one not before today).
     */
    List<Zespol> aktualneZespolyPracownika(Pracownik pracownik);

    List<Instytucja> aktualneInstytucjePracownika(Pracownik pracownik);

    /**
     * Creates an employee from the user form, with the already hashed password.
     */
    void zapiszDaneNowegoUzytkownika(User user, String haszowaneHaslo);

    /**
     * A password set by the administrator clears the date of the last change, so the user is asked
     * to change it when the password change rule is on.
     */
    void aktualizujDaneUzytkownikaZeZmianaHasla(User user, String haszowaneHaslo);

    void aktualizujDaneUzytkownikaBezZmianyHasla(User user);

    /**
     * The user's own password change: stores the hash and today's date.
     */
    void aktualizujHasloUzytkownika(User user, String haszowaneHaslo);
}
