/*
 * Fills in the stored XML content of cards that lack it by reading each card's file from the card
 * directory. wykonaj fetches those cards from KartaDAO; for each one, the file is read as UTF-8
 * and saved back through the DAO. A missing file is logged and skipped, while a read or update
 * error is rethrown unchecked by @SneakyThrows and stops the remaining cards.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.naprawa;

import com.google.common.io.MoreFiles;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import lombok.SneakyThrows;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.KartaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.repozytorium.Sciezki;

@Service
@Log4j2
public class PrzeniesienieTresciKartDoBazy {

    @Autowired
    private KartaDAO kartaDAO;

    @Autowired
    private Sciezki sciezki;

    @SneakyThrows
    public void wykonaj() {
        for (Karta karta : kartaDAO.znajdzKartyBezTresciXml()) {
            wczytajTresc(karta);
        }
    }

    @SneakyThrows
    private void wczytajTresc(Karta karta) {
        Path plik = sciezki.katalogKartPath().resolve(karta.getPlik());
        if (Files.notExists(plik)) {
            log.error("Nie można znaleźć pliku " + plik);
            return;
        }
        String tresc = MoreFiles.asCharSource(plik, StandardCharsets.UTF_8).read();
        karta.setTrescXml(tresc);
        kartaDAO.aktualizuj(karta);
    }
}
