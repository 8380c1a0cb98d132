/*
 * Drives the card screens through MockMvc: before each test a new victim and suspect are saved and
 * team 1 is put in the session. Each test then creates cards with the header step (metryczka) for
 * the 2015 or 2023 version, fills the content through form fields and checks the result through
 * the stored XML, the list page, the HTML and PDF prints and the validation messages. The last
 * test covers the generic 2015 editor and its ajax parts. The persons get random surnames, so text
 * matched in a page belongs to this test's persons.
 */
package pl.ixranix.niebieskaKartaAplikacja.karty;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.UUID;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.validation.BindingResult;

import pl.ixranix.niebieskaKartaAplikacja.TestAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.InstytucjaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.KartaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZespolDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;

/** The cards: the list, both form versions, the generic 2015 editor, the prints. */
class KartyTest extends TestAplikacji {

    /**
     * Prefix of form field names that bind into the content of a 2015 card A.
     */
    private static final String TRESC_A = "karty20150120.kartaA.";

    @Autowired
    private OsobaDAO osobaDAO;

    @Autowired
    private KartaDAO kartaDAO;

    @Autowired
    private ZespolDAO zespolDAO;

    @Autowired
    private InstytucjaDAO instytucjaDAO;

    /**
     * Saves test entities in their own transaction before the web requests use them.
     */
    @Autowired
    private TransactionTemplate transakcja;

    private Osoba ofiara;

    private Osoba sprawca;

    @BeforeEach
    void osoby() {
        // Every request in a test runs with team 1 under the session key "Z_I".
        sesja.setAttribute("Z_I", zespolDAO.znajdzPoId(1L));
        ofiara = osoba("Anna", true);
        sprawca = osoba("Jerzy", false);
    }

    /**
     * pokrzywdzona sets exactly one of the two flags: true makes a victim, false a suspect. The
     * surname is "Karta" plus the first eight characters of a random UUID.
     */
    private Osoba osoba(String imie, boolean pokrzywdzona) {
        Osoba osoba = new Osoba();
        osoba.setImie(imie);
        osoba.setNazwisko("Karta" + UUID.randomUUID().toString().substring(0, 8));
        osoba.setPokrzywdzony(pokrzywdzona);
        osoba.setPodejrzany(!pokrzywdzona);
        transakcja.executeWithoutResult(s -> osobaDAO.zapisz(osoba));
        return osoba;
    }

    /** Step 1 of a new card (header) in the given version; returns the card's id. */
    private String metryczka(String wersja, String typ, String nrSprawy) throws Exception {
        // Header step for a new card; the path version v20150120 becomes V_20150120, and any other
        // path version becomes V_20230906. Fields go as name, value pairs.
        String url = post("/karty/" + wersja + "/" + typ.toLowerCase() + "?osoba=" + ofiara.getId(), "typ", typ,
                "wersja", wersja.equals("v20150120") ? "V_20150120" : "V_20230906", "nrSprawy", nrSprawy,
                "dataWypelnienia", "2024-03-01", "dataWplyniecia", "2024-03-02", "podmiotInicjujacyTyp", "POLICJA",
                "skladajacy", admin.getId().toString(), "ofiaryPrzemocyId", ofiara.getId().toString(),
                "sprawcyPrzemocyId", sprawca.getId().toString())
                .andExpect(status().is3xxRedirection()).andReturn().getResponse().getRedirectedUrl();
        assertThat(url).contains("/karty/" + wersja + "/" + typ.toLowerCase() + "/xml/");
        // Keeps only the digits after /xml/, e.g. "/spring/karty/v20150120/a/xml/42?osoba=7" gives
        // "42".
        return url.replaceAll(".*/xml/(\\d+).*", "$1");
    }

    private String trescXml(String id) {
        return kartaDAO.znajdzPoId(Long.valueOf(id)).getTrescXml();
    }

    private String lista() throws Exception {
        return get("/karty/lista?osoba=" + ofiara.getId()).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
    }

    @Test
    void listaKartWgProceduryIUsuniecieKarty() throws Exception {
        // One card per version, each listed under its procedure by case number and linked by its
        // XML step URL with the query after "?".
        String a = metryczka("v20150120", "A", "L/" + ofiara.getId());
        String b = metryczka("v20230906", "A", "M/" + ofiara.getId());
        assertThat(lista()).contains("Procedura L/" + ofiara.getId(), "Procedura M/" + ofiara.getId(), "/xml/" + a + "?", "/xml/" + b + "?");

        // a card B names no person of its own: it is listed under its procedure, which is the victim's
        String procedura = kartaDAO.znajdzPoId(Long.valueOf(b)).getProcedura().getId().toString();
        // A card B carries only the procedure id; the redirect starts with "/spring", which the
        // list's links do not contain.
        String kartaB = post("/karty/v20230906/b?osoba=" + ofiara.getId(), "typ", "B", "wersja", "V_20230906",
                "dataWypelnienia", "2024-03-05", "proceduraId", procedura).andReturn().getResponse().getRedirectedUrl();
        assertThat(lista()).contains(kartaB.substring("/spring".length()));

        get("/karty/" + a + "/usun?osoba=" + ofiara.getId()).andExpect(flash().attribute("success", "Obiekt poprawnie usunięty"));
        // Deleting the 2015 card leaves the 2023 card listed.
        assertThat(lista()).doesNotContain("/xml/" + a + "?").contains("/xml/" + b + "?");
    }

    @Test
    void karta2015ZapisanaTrescWracaNaFormularzu() throws Exception {
        String id = metryczka("v20150120", "A", "A/" + ofiara.getId());
        String url = "/karty/v20150120/a/xml/" + id + "?osoba=" + ofiara.getId();
        get(url).andExpect(content().string(containsString("value=\"" + ofiara.getImie() + "\"")));
        // Family row 1 is sent with empty first name and surname.
        String[] pola = {TRESC_A + "typ", "A", TRESC_A + "sekcja1.osobaPokrzywdzona.imię", "Żaneta",
            TRESC_A + "sekcja5.tekst", "Zdarzenie w mieszkaniu", TRESC_A + "sekcja9.odpowiedź", "NIE_USTALONO",
            TRESC_A + "sekcja17.rodzina[0].imię", "Jan", TRESC_A + "sekcja17.rodzina[0].nazwisko", "Kowal",
            TRESC_A + "sekcja17.rodzina[1].imię", "", TRESC_A + "sekcja17.rodzina[1].nazwisko", ""};
        post(url, pola).andExpect(redirectedUrl("/spring/karty/lista?osoba=" + ofiara.getId()));
        String xml = trescXml(id);
        assertThat(xml).contains("Zdarzenie w mieszkaniu", "NIE_USTALONO", "Kowal");

        // read back: the form shows what was saved, the empty family row is gone, and saving it again writes the same XML
        get(url).andExpect(content().string(containsString("value=\"Żaneta\"")))
                .andExpect(content().string(containsString(">Zdarzenie w mieszkaniu</textarea>")))
                .andExpect(content().string(not(containsString("rodzina[2]"))));
        // The same fields sent again must give byte-identical XML, so reading and writing the
        // content is stable.
        post(url, pola);
        assertThat(trescXml(id)).isEqualTo(xml);
    }

    @Test
    void kartaBBezKartyAOdrzucona() throws Exception {
        get("/karty/v20150120/b/nowa?osoba=" + ofiara.getId())
                .andExpect(redirectedUrl("/spring/karty/lista?osoba=" + ofiara.getId()))
                .andExpect(flash().attribute("error", "Aby dodać kartę B, C lub D musi wcześniej istnieć karta A"));
        // Once a card A exists, the form for a new card B opens.
        String a = metryczka("v20150120", "A", "B/" + ofiara.getId());
        get("/karty/v20150120/b/nowa?osoba=" + ofiara.getId()).andExpect(status().isOk())
                .andExpect(content().string(containsString("name=\"typ\" value=\"B\"")));

        // question 1 of card B names the person harmed, not the one who uses violence
        String b = post("/karty/v20150120/b?osoba=" + ofiara.getId(), "typ", "B", "wersja", "V_20150120", "dataWypelnienia", "2024-03-05",
                "proceduraId", kartaDAO.znajdzPoId(Long.valueOf(a)).getProcedura().getId().toString(),
                "ofiaryPrzemocyId", ofiara.getId().toString(), "sprawcyPrzemocyId", sprawca.getId().toString())
                .andReturn().getResponse().getRedirectedUrl();
        get(b.substring("/spring".length()))
                .andExpect(content().string(containsString("value=\"" + ofiara.getImie() + "\"")))
                .andExpect(content().string(not(containsString("value=\"" + sprawca.getImie() + "\""))));
    }

    @Test
    void metryczkaBezDatIOsobPokazujeKomunikaty() throws Exception {
        // Empty date and no persons re-render the form with status 200; the apostrophe in the
        // message is HTML-escaped as &#39;.
        post("/karty/v20150120/a?osoba=" + ofiara.getId(), "typ", "A", "wersja", "V_20150120", "dataWypelnienia", "")
                .andExpect(status().isOk())
                .andExpect(content().string(containsString("Nie wskazano osoby/osób stosujących przemoc")))
                .andExpect(content().string(containsString("Pole &#39;data wypełnienia jest wymagane")));
        post("/karty/v20230906/d?osoba=" + ofiara.getId(), "typ", "D", "wersja", "V_20230906", "dataWypelnienia", "2024-01-01")
                .andExpect(status().isOk())
                .andExpect(content().string(containsString("Nie wskazano osoby/osób stosujących przemoc")));
    }

    @Test
    void karta2023DwaKrokiIWydrukPdf() throws Exception {
        get("/karty/v20230906/a/nowa?osoba=" + ofiara.getId()).andExpect(status().isOk());
        String id = metryczka("v20230906", "A", "C/" + ofiara.getId());
        String url = "/karty/v20230906/a/xml/" + id + "?osoba=" + ofiara.getId();
        get(url).andExpect(content().string(containsString("value=\"" + sprawca.getNazwisko() + "\"")));
        String s = "karty20230906.kartaA.";
        // The two PESEL numbers differ only in the last digit: with the weights
        // 1,3,7,9,1,3,7,9,1,3 the first ten digits sum to 96, so 4 is the valid check digit and 5
        // is not. The first post ends on the global error view instead of a redirect.
        post(url, s + "sekcja1.osobyDoznajacePrzemocy[0].pesel", "80050112345").andExpect(view().name("globalAdvice/globalError"));
        post(url, s + "sekcja1.osobyDoznajacePrzemocy[0].pesel", "80050112344", s + "metryczka.miejscowosc", "Łódź", s + "sekcja1.osobyDoznajacePrzemocy[0].imie", "Anna",
                s + "sekcja1.osobyDoznajacePrzemocy[0].nazwisko", "Źródłowska", s + "sekcja4.formyStosowanejPrzemocy[0].formaPrzemocy", "A01",
                s + "sekcja13.dodatkoweInformacje", "Groźby wobec sąsiadów", s + "sekcja14.podmiotWszczynajacyProcedure", "_02")
                .andExpect(redirectedUrl("/spring/karty/lista?osoba=" + ofiara.getId()));
        get(url).andExpect(content().string(containsString("value=\"Źródłowska\""))).andExpect(content().string(containsString("value=\"80050112344\"")))
                .andExpect(content().string(containsString(">Groźby wobec sąsiadów</textarea>")));

        // The 2023 print is a PDF; PDFBox extracts its text to find the header, the Polish letters
        // and the form code A01.
        byte[] pdf = get("/karty/v20230906/wydruk/a/" + id).andExpect(status().isOk())
                .andExpect(content().contentType("application/pdf")).andReturn().getResponse().getContentAsByteArray();
        try (PDDocument dokument = PDDocument.load(pdf)) {
            assertThat(new PDFTextStripper().getText(dokument)).contains("Niebieska Karta – A", "Łódź", "Źródłowska", "A01", "Groźby wobec sąsiadów");
        }
    }

    @Test
    void wydrukKarty2015ZDanymi() throws Exception {
        String id = metryczka("v20150120", "A", "W/" + ofiara.getId());
        // The description holds angle brackets to check that the HTML print escapes them.
        post("/karty/v20150120/a/xml/" + id + "?osoba=" + ofiara.getId(), TRESC_A + "sekcja1.osobaPokrzywdzona.nazwisko", "Wiśniewska",
                TRESC_A + "sekcja5.tekst", "Awantura <nocą>", TRESC_A + "metryczka.dataUtworzenia", "2024-03-01",
                TRESC_A + "sekcja4.formyPrzemocyRodzinie[0].wTymFormy[0].nazwa", "popychanie",
                TRESC_A + "sekcja4.formyPrzemocyRodzinie[0].wTymFormy[0].wobecDzieci.czyStosowana", "TAK");
        lista();
        // The 2015 print comes back as the flash attribute "wydruk" on a redirect to the list.
        String wydruk = (String) get("/karty/v20150120/" + id + "/wydruk?osoba=" + ofiara.getId())
                .andExpect(redirectedUrl("/spring/karty/lista?osoba=" + ofiara.getId()))
                .andReturn().getFlashMap().get("wydruk");
        assertThat(wydruk).contains("Niebieska Karta - A", "W/" + ofiara.getId(), "Wiśniewska", "Awantura &lt;nocą&gt;", "2024-03-01",
                "<td>popychanie</td><td>TAK");
        assertThat(lista()).contains("Wydruk karty", "Awantura &lt;nocą&gt;");
    }

    @Test
    void edytorOgolnyKartyIJegoCzesciAjax() throws Exception {
        // An institution of type POLICJA, whose type the ajax endpoint returns as plain text.
        Instytucja policja = new Instytucja();
        policja.setNazwa("Komisariat");
        policja.setTyp(TypJednostkiPrzeciwdzialajacejPrzemocy.POLICJA);
        transakcja.executeWithoutResult(s -> instytucjaDAO.zapisz(policja));
        get("/karty/ajax/ustaw_typ_instytucji?id=" + policja.getId()).andExpect(content().string("POLICJA"));
        get("/karty/A/nowa?osoba=" + ofiara.getId()).andExpect(status().isOk())
                .andExpect(content().string(containsString("value=\"" + ofiara.getNazwisko() + "\"")));
        get("/agresorzy/" + sprawca.getId() + "?widok=daneAgresoraA")
                .andExpect(content().string(containsString("value=\"" + sprawca.getNazwisko() + "\"")));

        // Index 7 holds the fill-in date and index 17 the suspect id; the test overwrites both
        // below.
        String[] pola = {"typ", "A", "pokrzywdzona", ofiara.getId().toString(), "nrSprawy", "E/" + ofiara.getId(),
            "dataWypelnienia", "2024-05-01", "dataWplyniecia", "2024-05-01", "procedura", "", "procedura.podmiotInicjujacyTyp", "POLICJA",
            "skladajacy", admin.getId().toString(), "agresor.id", sprawca.getId().toString(), "ofiaryPrzemocy", ofiara.getId().toString(),
            TRESC_A + "typ", "A", TRESC_A + "sekcja1.osobaPokrzywdzona.imię", ofiara.getImie(), TRESC_A + "sekcja7.tekst", "Tekst siódmy"};
        // The ajax part renders the victims' section with this victim among the other harmed
        // persons.
        post("/kartaAjax/daneOfiarPrzemocy", pola)
                .andExpect(content().string(containsString("name=\"karty20150120.kartaA.sekcja1.osobyPokrzywdzoneInne[0].nazwisko\" value=\"" + ofiara.getNazwisko() + "\"")));
        post("/karty/A", pola).andExpect(flash().attribute("success", "Obiekt poprawnie zapisany"))
                .andExpect(redirectedUrl("/spring/karty/lista?osoba=" + ofiara.getId()));
        assertThat(lista()).contains("Procedura E/" + ofiara.getId());

        // Without a suspect the save redirects back to the new-card form, and the BindingResult
        // for "karta" travels in the flash with one global error.
        pola[17] = "";
        BindingResult bledy = (BindingResult) post("/karty/A", pola).andExpect(redirectedUrl("/spring/karty/A/nowa?osoba=" + ofiara.getId()))
                .andReturn().getFlashMap().get(BindingResult.MODEL_KEY_PREFIX + "karta");
        assertThat(bledy.getGlobalError().getDefaultMessage()).isEqualTo("Pole 'Osoba podejrzana o stosowanie przemocy' jest wymagane");
        // a date that does not bind goes back to the form too
        pola[7] = "2024-05-32";
        // Day 32 cannot bind to a date, so the save again redirects to the form.
        post("/karty/A", pola).andExpect(redirectedUrl("/spring/karty/A/nowa?osoba=" + ofiara.getId()));
    }
}
