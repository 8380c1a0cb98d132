package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol;

import lombok.Data;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;

/*
Klasa pomocnicza do listy członków zespołu, jest to jakby węzeł który zawiera flagi tego, czy pracownik jest jakimś liderem zespołu
 */
@Data
public class ZespolPracownik {

    private Zespol zespol;
    private Pracownik pracownik;
    private boolean czyPrzewodniczacy;
    private boolean czyZastepcaPrzewodniczacego;
    private boolean czySekretarz;

    /*
    Informacje o dodatkowych stanowiskach pracownika zostaną zaczytane z encji zespołu i pracownika i zapisane jako flagi
     */
    public void przygotujDoOdczytu() {
        // zespol must be set or this throws NullPointerException; a null pracownik leaves all
        // three flags false.
        Pracownik przewodniczacy = zespol.getPrzewodniczacy();
        Pracownik zastepacaPrzewodniczacego = zespol.getZastepcaPrzewodniczacego();
        Pracownik sekretarz = zespol.getSekretarz();

        // Roles are checked separately, so one employee may hold several at once.
        czyPrzewodniczacy = przewodniczacy != null && przewodniczacy.equals(pracownik);
        czyZastepcaPrzewodniczacego = zastepacaPrzewodniczacego != null && zastepacaPrzewodniczacego.equals(pracownik);
        czySekretarz = sekretarz != null && sekretarz.equals(pracownik);
    }

    /*
    Informacje o dodatkowych stanowiskach pracownika zostaną zaczytane z tych flag i zapisane w encji zespolu
     */
    public void przygotujDoZapisu() {
        // Each role is handled independently. A true flag takes the role from whoever held it, and
        // a false flag clears the role only when this employee holds it.
        ustawPrzewodniczacego();
        ustawZastepecePrzewodniczacego();
        ustawSekretarza();
    }

    private void ustawPrzewodniczacego() {
        boolean jestPrzewodniczacym = zespol.getPrzewodniczacy() != null && zespol.getPrzewodniczacy().equals(pracownik);
        boolean powinienBycPrzewodniczacym = czyPrzewodniczacy;
        // If two entries for the same team both set this flag, the one saved last becomes chair.
        if (powinienBycPrzewodniczacym) {
            zespol.setPrzewodniczacy(pracownik);
        } else if (jestPrzewodniczacym) {
            zespol.setPrzewodniczacy(null);
        }
    }

    private void ustawZastepecePrzewodniczacego() {
        boolean jestZastepcaPrzewodniczacego = zespol.getZastepcaPrzewodniczacego() != null && zespol.getZastepcaPrzewodniczacego().equals(pracownik);
        boolean powinienBycZastepcaPrzewodniczacego = czyZastepcaPrzewodniczacego;
        if (powinienBycZastepcaPrzewodniczacego) {
            zespol.setZastepcaPrzewodniczacego(pracownik);
        } else if (jestZastepcaPrzewodniczacego) {
            zespol.setZastepcaPrzewodniczacego(null);
        }
    }

    private void ustawSekretarza() {
        boolean jestSekretarzem = zespol.getSekretarz() != null && zespol.getSekretarz().equals(pracownik);
        boolean powinienBycSekretarzem = czySekretarz;
        if (powinienBycSekretarzem) {
            zespol.setSekretarz(pracownik);
        } else if (jestSekretarzem) {
            zespol.setSekretarz(null);
        }

    }
}
