/*
 * Manages saved reports (Raport) of a given type: it lists them, saves generated HTML, deletes
 * them and sends them to the browser for printing. Creation and deletion each write an event log
 * entry through ZdarzenieService. A report either holds its HTML in tresc or names a file under
 * the reports directory supplied by Sciezki. drukuj picks the route by tresc, and usun removes the
 * named file if there is one.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.sprawozdania;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.Transactional;

import lombok.NonNull;
import lombok.SneakyThrows;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.RaportDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.Raport;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.repozytorium.Sciezki;

@Service
public class ListaSprawozdanService {

    @Autowired
    private RaportDAO raportDAO;

    @Autowired
    private ZdarzenieService zdarzenieService;

    @Autowired
    private Sciezki sciezki;

    public List<Raport> lista(Raport.Typ typRaportu) {
        return raportDAO.znajdzPoTypie(typRaportu);
    }

    /**
     * Stores the HTML body with the current timestamp and the list-style period label, and sets no
     * plik, so drukuj serves such reports through the session route. The log entry is written only
     * after the report is saved.
     */
    public void zapisz(KryteriaSprawozdania kryteriaSprawozdania, String sprawozdanieHTML, Raport.Typ typRaportu) {
        Raport noweSprawozdanie = new Raport();
        noweSprawozdanie.setDataUtworzenia(LocalDateTime.now());
        noweSprawozdanie.setTyp(typRaportu);
        noweSprawozdanie.setZaOkres(kryteriaSprawozdania.zaOkresOpisNaListe());

        noweSprawozdanie.setTresc(sprawozdanieHTML);

        raportDAO.zapisz(noweSprawozdanie);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.RAPORT, Zdarzenie.Operacja.UTWORZENIE,
                String.format("opis: %s", noweSprawozdanie.getTyp() + " " + noweSprawozdanie.getZaOkres()));
    }
    
    @Transactional
    @SneakyThrows
    public void usun(@NonNull Raport raport) {
        // The row is deleted before the file. deleteIfExists treats a missing file as no error,
        // and @SneakyThrows rethrows its checked IOException without the method declaring it.
        raportDAO.usun(raport);
        if (raport.getPlik() != null) {
            Path plik = sciezki.katalogRaportyPath().resolve(raport.getPlik());
            Files.deleteIfExists(plik);
        }
        
        zdarzenieService.zapisz(Zdarzenie.Obiekt.RAPORT, Zdarzenie.Operacja.USUNIECIE,
            String.format("opis: %s", raport.getTyp() + " " + raport.getZaOkres()));
    }

    public void drukuj(Raport raport, HttpServletRequest request, HttpServletResponse response) throws IOException {
        // isNoneBlank with a single argument is true only for a non-null, non-blank tresc. In that
        // case the HTML is put in the session under "wydruk" and the browser is redirected to
        // /spring/wydruk to render it.
        boolean jestZapisaneSprawozdanie = StringUtils.isNoneBlank(raport.getTresc());
        if (jestZapisaneSprawozdanie) {
            request.getSession().setAttribute("wydruk", raport.getTresc());
            response.sendRedirect(request.getContextPath() + "/spring/wydruk");
        } else {
            Path sciezka = sciezki.katalogRaportyPath().resolve(raport.getPlik());
            // Guava returns the extension without the dot, so "raport.pdf" gives "pdf". Only pdf
            // and html get a content type, and any other extension is sent without one.
            String rozszerzeniePliku = com.google.common.io.Files.getFileExtension(raport.getPlik());
            if (rozszerzeniePliku.equals("pdf")) {
                response.setContentType("application/pdf");
            } else if (rozszerzeniePliku.equals("html")) {
                response.setContentType("text/html");
            }
            response.addHeader("Content-Disposition", "attachment; filename=" + raport.getPlik());
            
            // The file is copied straight into the response stream as an attachment named after
            // plik.
            Files.copy(sciezka, response.getOutputStream());
        }
    }
}
