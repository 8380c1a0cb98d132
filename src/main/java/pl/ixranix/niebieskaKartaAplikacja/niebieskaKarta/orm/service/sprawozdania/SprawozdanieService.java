/*
 * Builds, saves, deletes and prints the quarterly or yearly MRiPS report. wygenerujSprawozdanie
 * copies the date range into DAO criteria. It then runs each XML query whose KOD matches a table
 * cell and puts the row count into three tables. The result is rendered through a FreeMarker
 * template to HTML. Callers are expected to run waliduj first, render, and then pass the HTML to
 * zapisz, which stores it as a Raport. drukuj serves either that stored HTML or a file from the
 * reports directory, and usun removes both the record and any file, logging an event for each
 * change.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.sprawozdania;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.Transactional;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.Message;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.sprawozdania.KryteriaSprawozdania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.RaportDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZapytanieSQLDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZapytanieSQLDAOImpl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.Raport;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.sprawozdanie.ZapytanieXml;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.repozytorium.Sciezki;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.GenericWydrukService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.ParseWydrukService;

@Service
public class SprawozdanieService {

    @Autowired
    private ZapytanieSQLFromXMLService zapytanieSQLFromXMLService;
    @Autowired
    private GenericWydrukService genericWydruk;
    @Autowired
    private ParseWydrukService parseWydruk;
    @Autowired
    private ZapytanieSQLDAO zapytanieSQLDAO;
    @Autowired
    private RaportDAO raportDAO;
    @Autowired
    private Sciezki sciezki;
    @Autowired
    private ZdarzenieService zdarzenieService;

    /* PUBLICZNE */

    public String wygenerujSprawozdanie(KryteriaSprawozdania kryteriaSprawozdania) throws IOException, TemplateException {
        // Only the date range is carried over; other fields of the form criteria do not affect the
        // queries.
        ZapytanieSQLDAOImpl.Kryteria kryteria = new ZapytanieSQLDAOImpl.Kryteria();
        kryteria.setDataOd(kryteriaSprawozdania.dataOd());
        kryteria.setDataDo(kryteriaSprawozdania.dataDo());
        // The outer keys are "t1", "t2" and "t3"; each inner map holds cell keys such as "r1c5"
        // with a row count.
        Map<String, Map<String, Integer>> sprawozdanie = uzupelnijMapeWynikow(kryteria);
        // The three tables and the period description are added to the global variables, so the
        // template reads cells by these names, for example sprawozdanie.t3.r2c4.
        Map<String, Object> mapaZmiennych = genericWydruk.mapaZmiennychGlobalnych();
        mapaZmiennych.put("dataOd", kryteriaSprawozdania.dataOd());
        mapaZmiennych.put("dataDo", kryteriaSprawozdania.dataDo());
        mapaZmiennych.put("sprawozdanie", sprawozdanie);
        mapaZmiennych.put("wOkresie", kryteriaSprawozdania.zaOkresOpisNaWydruk());
        return ParseWydrukService.process(parseWydruk.load("sprawozdaniaMRiPS/page.ftl"), mapaZmiennych);
    }

    /* PRYWATNE */

    private Map<String, Map<String, Integer>> uzupelnijMapeWynikow(ZapytanieSQLDAOImpl.Kryteria kryteria) {

        // The list is parsed once at startup and shared by every call, so edits to the XML need a
        // restart.
        List<ZapytanieXml> zapytania = zapytanieSQLFromXMLService.getZapytania();

        // TreeMap orders keys as strings, so "r1c10" and "r1c11" come before "r1c2".
        Map<String, Map<String, Integer>> mapaPol = new TreeMap<>();

        Map<String, Integer> t1 = new TreeMap<>();
        // Codes SPR_T1_W1_K1 to SPR_T1_W1_K11 fill cells r1c1 to r1c11 of row 1.
        for (int i = 1; i <= 11; i++) {
            String kod = String.format("SPR_T1_W1_K%d", i);
            // Linear search that keeps only the first entry with this code. Every entry needs a
            // non-null KOD, because equals is called on it.
            Optional<ZapytanieXml> zapytanie = zapytania
                    .stream()
                    .filter(z -> z.getKod().equals(kod))
                    .findFirst();
            // The cell is first set to 0, so a code missing from the XML still gives the template
            // a value.
            t1.put(String.format("r1c%d", i), 0);
            if (zapytanie.isPresent()) {
                // The cell holds the number of rows the query returns, not a value read from its
                // columns; a query returning 7 rows gives 7.
                t1.put(String.format("r1c%d", i), wykonajZapytanie(zapytanie.get(), kryteria).size());
            }
        }
        mapaPol.put("t1", t1);

        Map<String, Integer> t2 = new TreeMap<>();
        // Same layout as table 1, with codes SPR_T2_W1_K1 to K11.
        for (int i = 1; i <= 11; i++) {
            String kod = String.format("SPR_T2_W1_K%d", i);
            Optional<ZapytanieXml> zapytanie = zapytania
                    .stream()
                    .filter(z -> z.getKod().equals(kod))
                    .findFirst();
            t2.put(String.format("r1c%d", i), 0);
            if (zapytanie.isPresent()) {
                t2.put(String.format("r1c%d", i), wykonajZapytanie(zapytanie.get(), kryteria).size());
            }
        }
        mapaPol.put("t2", t2);

        /*TABELA III SPRAWOZDANIA*/
        Map<String, Integer> t3 = new TreeMap<>();
        // Two rows by eight columns; for example i=2, j=3 looks up SPR_T3_W2_K3 and writes cell
        // r2c3.
        for (int i = 1; i <= 2; i++) {
            for (int j = 1; j <= 8; j++) {
                String kod = String.format("SPR_T3_W%d_K%d", i, j);
                Optional<ZapytanieXml> zapytanie = zapytania
                        .stream()
                        .filter(z -> z.getKod().equals(kod))
                        .findFirst();
                t3.put(String.format("r%dc%d", i, j), 0);
                if (zapytanie.isPresent()) {
                    t3.put(String.format("r%dc%d", i, j), wykonajZapytanie(zapytanie.get(), kryteria).size());
                }
            }
        }
        mapaPol.put("t3", t3);

        return mapaPol;
    }

    private List<Map<String, Object>> wykonajZapytanie(ZapytanieXml zapytanieXml, ZapytanieSQLDAOImpl.Kryteria kryteria) {
        // Only TRESC is executed; SKLADNIA and TYTUL are not read here.
        return zapytanieSQLDAO.wykonajSQLZKryteriami(zapytanieXml.getTresc(), kryteria);
    }

    /**
     * Any exception is caught and reported through a flash message rather than thrown. Because of
     * that, rollback has to be requested explicitly.
     */
    @Transactional
    public void usun(@NonNull Raport raport, RedirectAttributes redirectAttributes) {
        try {
            // The database row is removed first, then the file, then the event is logged. A
            // failure at any step marks the transaction rollback-only, so the row deletion is
            // undone, but a file already deleted stays deleted.
            raportDAO.usun(raport);

            // Only reports that point to a file have one on disk; a missing file is not an error.
            if (raport.getPlik() != null) {
                Path plik = sciezki.katalogRaportyPath().resolve(raport.getPlik());
                Files.deleteIfExists(plik);
            }

            zdarzenieService.zapisz(Zdarzenie.Obiekt.RAPORT, Zdarzenie.Operacja.USUNIECIE,
                    String.format("opis: %s", raport.getTyp() + " " + raport.getZaOkres()));

            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(), "Obiekt poprawnie usunięty");
        } catch (final Exception e) {
            // The currently active transaction is required here, which the method's @Transactional
            // provides.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Wystąpił błąd usuwania sprawozdania: " + e);
        }
    }

    /**
     * Returns null when both year and quarter are set; otherwise it returns the redirect back to
     * the new-report form. When both fields are missing, both error messages are added.
     */
    public String waliduj(KryteriaSprawozdania kryteriaSprawozdania, RedirectAttributes redirectAttributes) {
        if (kryteriaSprawozdania.getRok() == null) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(),
                    "Pole 'Rok' jest wymagane");
        }
        if (kryteriaSprawozdania.getKwartal() == null) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(),
                    "Pole 'Kwartał lub pełny rok' jest wymagane");
        }
        if(kryteriaSprawozdania.getRok() == null || kryteriaSprawozdania.getKwartal() == null) {
            return "redirect:/spring/sprawozdanie/nowe";
        }
        return null;
    }

    /**
     * Stores the rendered HTML in the record, so printing it later does not rerun the queries.
     * Returns null on success and the redirect to the list on failure.
     */
    public String zapisz(KryteriaSprawozdania kryteriaSprawozdania, String sprawozdanieHTML, RedirectAttributes redirectAttributes) {
        Raport noweSprawozdanie = new Raport();
        noweSprawozdanie.setDataUtworzenia(LocalDate.now());
        noweSprawozdanie.setTyp(Raport.Typ.MRIPS);
        // The period text uses the list form of the description, not the one printed on the
        // report.
        noweSprawozdanie.setZaOkres(kryteriaSprawozdania.zaOkresOpisNaListe());
        noweSprawozdanie.setTresc(sprawozdanieHTML);
        try {
            raportDAO.zapisz(noweSprawozdanie);
            zdarzenieService.zapisz(Zdarzenie.Obiekt.RAPORT, Zdarzenie.Operacja.UTWORZENIE,
                    String.format("opis: %s", noweSprawozdanie.getTyp() + " " + noweSprawozdanie.getZaOkres()));
            redirectAttributes.addFlashAttribute(Message.SUCCESS.type(),
                    "Sprawozdanie zostało poprawnie zapisane");
            return null;
        } catch (Exception e) {
            redirectAttributes.addFlashAttribute(Message.ERROR.type(), "Wystąpił błąd zapisu sprawozdania: " + e.getMessage());
            return "redirect:/spring/sprawozdanie/lista";
        }
    }

    /**
     * Raports with non-blank stored HTML are shown through the print page; the rest are sent as
     * downloads from the reports directory.
     */
    public void drukuj(Raport raport, HttpServletRequest request, HttpServletResponse response) throws IOException {
        boolean jestZapisaneSprawozdanie = StringUtils.isNoneBlank(raport.getTresc());
        if(jestZapisaneSprawozdanie) {
            // The HTML is handed to the print page through the session attribute "wydruk" and a
            // redirect.
            request.getSession().setAttribute("wydruk", raport.getTresc());
            response.sendRedirect(request.getContextPath() + "/spring/wydruk");
        } else {
            Path sciezka = sciezki.katalogRaportyPath().resolve(raport.getPlik());
            // The extension is compared case-sensitively. For any extension other than "pdf" or
            // "html", no content type is set.
            String rozszerzeniePliku = com.google.common.io.Files.getFileExtension(raport.getPlik());

            if (rozszerzeniePliku.equals("pdf")) {
                response.setContentType("application/pdf");
            } else if (rozszerzeniePliku.equals("html")) {
                response.setContentType("text/html");
            }

            response.addHeader("Content-Disposition",
                    "attachment; filename=" + raport.getPlik());

            // The file is streamed straight into the response body after the headers are set.
            Files.copy(sciezka, response.getOutputStream());
        }
    }
}
