package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.Errors;

import pl.ixranix.aktywacje2_core.SignedProperties;
import pl.ixranix.aktywacje2_rs_klient.LicencjeService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.licencja.Licencja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.LicencjaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.UzytkownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.uzytkownik.DaneLicencji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.uzytkownik.Uzytkownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.walidatory.LicencjaValidator;

@Service
@Log4j2
public class LicencjaService {

    @Autowired
    private LicencjaDAO licencjaDAO;

    @Autowired
    private UzytkownikDAO uzytkownikDAO;

    @Autowired
    private LicencjaValidator licencjaValidator;

    /**
     * Wczytuje licencję z pliku i sprawdza jej poprawność.
     * Jeśli się nie uda – próbuje utworzyć plik licencji na podstawie danych licencji użytkownika
     * i wczytuje go ponownie.
     *
     * @return true, jeśli istnieje poprawny plik licencji lub taki został pomyślnie utworzony
     */
    public boolean jestPoprawnaLicencja() {
        // Only one rebuild attempt is made. If the rebuilt file still fails validation, the result
        // is false.
        Licencja licencja = wczytajZPlikuZWalidacja();
        if (licencja == null) {
            utworzPlikLicencji();
            licencja = wczytajZPlikuZWalidacja();
        }
        return licencja != null;
    }

    /**
     * Wczytuje licencję z pliku (przy pomocy LicencjaDAO)
     * i jeśli ta jest poprawna to ją zwraca.
     *
     * @return Poprawna licencja lub null
     */
    private Licencja wczytajZPlikuZWalidacja() {
        // Read and parse errors are logged and turned into null, so callers see them the same as
        // an invalid licence.
        try {
            Licencja licencja = wczytajZPliku();
            if (isValid(licencja)) {
                return licencja;
            } else {
                log.info("Wczytana licencja jest niepoprawna");
                return null;
            }
        } catch (Exception wyjatek) {
            log.warn("Nie udało się wczytać licencji z pliku", wyjatek);
            return null;
        }
    }

    /**
     * Próba utworzenia pliku licencji
     */
    private void utworzPlikLicencji() {
        // Failures are only logged. The caller learns the outcome by reading the file again.
        try {
            Uzytkownik uzytkownik = uzytkownikDAO.get();
            DaneLicencji daneLicencji = uzytkownik.getDaneLicencji();
            pobierzIZapiszDoPliku(daneLicencji);
        } catch (Exception wyjatek) {
            log.warn("Nie udało się pobrać i zapisać licencji", wyjatek);
        }
    }

    /**
     * Sprawdza poprawność licencji przekazanej jako argument
     *
     * @param licencja Licencja
     * @return Poprawność licencji
     */
    private boolean isValid(Licencja licencja) {
        // Validator errors are collected under the object name "licencja". Any single error makes
        // the licence invalid.
        Errors errors = new BeanPropertyBindingResult(licencja, "licencja");
        licencjaValidator.validate(licencja, errors);
        return !errors.hasErrors();
    }

    public void pobierzIZapiszDoPliku(DaneLicencji daneLicencji) throws Exception {
        // Signed properties are fetched with the user's stored login, password and number. Any
        // failure is thrown before the file is written.
        SignedProperties properties = LicencjeService.get(daneLicencji.getLogin(), daneLicencji.getHaslo(), daneLicencji.getNumer());
        licencjaDAO.zapiszDoPliku(properties);
    }

    public Licencja wczytajZPliku() throws Exception {
        // Read errors are thrown to the caller, with no validation at this point.
        SignedProperties properties = licencjaDAO.wczytajZPliku();
        return new Licencja(properties);
    }

}
