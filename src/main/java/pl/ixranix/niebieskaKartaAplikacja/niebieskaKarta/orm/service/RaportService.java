/*
 * Deletes a report together with its file: the database record first, then the file in the reports
 * directory.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.transaction.Transactional;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.RaportDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.Raport;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.repozytorium.Sciezki;

@Service
public class RaportService {

    @Autowired
    private RaportDAO raportDAO;

    @Autowired
    private Sciezki sciezki;

    /**
     * Record deletion comes before file deletion. A file that is already missing is not an error,
     * because deleteIfExists then just returns false.
     */
    @Transactional
    public void usun(@NonNull Raport raport) throws IOException {
        raportDAO.usun(raport);
        // The file name stored in the report is resolved against the reports directory path.
        Path _plik = sciezki.katalogRaportyPath().resolve(raport.getPlik());
        Files.deleteIfExists(_plik);
    }
}
