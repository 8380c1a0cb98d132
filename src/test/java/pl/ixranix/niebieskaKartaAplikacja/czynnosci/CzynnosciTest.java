/*
 * Drives each module through the web layer as the seeded administrator, using the get, post and
 * wykonaj helpers of TestAplikacji. Results are checked through the rendered HTML, redirects, DAO
 * reads and direct SQL through JdbcTemplate. Each test builds its own fixtures: a person
 * registered through the form, a procedure with a card made in one transaction, and print
 * templates saved through the DAO. Names, notes and numbers carry a random suffix, so the rows one
 * test makes can be found by value although all tests share one database.
 */
package pl.ixranix.niebieskaKartaAplikacja.czynnosci;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.transaction.support.TransactionTemplate;

import pl.ixranix.niebieskaKartaAplikacja.TestAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.KartaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.MonitoringDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SzablonWydrukuDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZespolDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.Monitoring;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaOsoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.SzablonWydruku;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Ustawienie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.KategoriaSzablonu;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypOsoby;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.MetrykaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.MonitViewService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.repozytorium.Sciezki;

/** Actions, meetings and their prints, correspondence, notes, monitoring, programmes and reminders. */
class CzynnosciTest extends TestAplikacji {

    /**
     * The DAOs and services build fixtures and check state alongside the HTTP calls. tx runs code
     * that needs one transaction, and jdbc reads ids and counts straight from the tables.
     */
    @Autowired private OsobaDAO osobaDAO;
    @Autowired private ProceduraDAO proceduraDAO;
    @Autowired private KartaDAO kartaDAO;
    @Autowired private SpotkanieDAO spotkanieDAO;
    @Autowired private MonitoringDAO monitoringDAO;
    @Autowired private SzablonWydrukuDAO szablonWydrukuDAO;
    @Autowired private ZespolDAO zespolDAO;
    @Autowired private MetrykaService metrykaService;
    @Autowired private MonitViewService monitViewService;
    @Autowired private Sciezki sciezki;
    @Autowired private TransactionTemplate tx;
    @Autowired private JdbcTemplate jdbc;

    /**
     * Both dates are fixed once, when the class loads, in ISO form, which is also how date inputs
     * render. The same strings therefore serve both as form values and as expected HTML.
     */
    private static final String DZIS = LocalDate.now().toString();
    private static final String ZA_TYDZIEN = LocalDate.now().plusDays(7).toString();

    /**
     * This runs after the base class's zaloguj, which JUnit calls first, so sesja already exists
     * when team 1 is put on it.
     */
    @BeforeEach
    void zespol() {
        sesja.setAttribute("Z_I", zespolDAO.znajdzPoId(1L));
    }

    /**
     * Appends the first eight characters of a random UUID, so "Dzialania" becomes, for example,
     * "Dzialania3f2a9c1b". Values can then be looked up by equality without clashing with rows
     * made by other tests.
     */
    private static String unikat(String poczatek) {
        return poczatek + UUID.randomUUID().toString().substring(0, 8);
    }

    /** A person registered through the form, as a victim. */
    private Osoba osoba(String poczatek) throws Exception {
        // The form redirects on success. The new person is then found by its unique surname among
        // all persons, and orElseThrow fails the test if the form saved nothing.
        String nazwisko = unikat(poczatek);
        post("/osoby", "imie", "Anna", "nazwisko", nazwisko, "pokrzywdzony", "true").andExpect(status().is3xxRedirection());
        return osobaDAO.znajdzWszystko().stream().filter(o -> nazwisko.equals(o.getNazwisko())).findFirst().orElseThrow();
    }

    /** A procedure with its record of changes and a card A naming the person as the victim. */
    private Procedura procedura(Osoba osoba) {
        // One transaction covers the procedure, its record of changes and the card, so the card
        // can refer to the procedure just saved. The returned procedure carries its generated id
        // and a number of "P/" plus eight random characters.
        return tx.execute(t -> {
            Procedura p = new Procedura();
            p.setNumer(unikat("P/"));
            p.setDataRozpoczecia(LocalDate.now().minusDays(20));
            metrykaService.nowaMetryka(p, admin, "test", null);
            proceduraDAO.zapisz(p);
            Karta k = new Karta();
            k.setTyp(Karta.Typ.A);
            k.setWersja(Karta.Wersja.V_20150120);
            k.setProcedura(p);
            KartaOsoba ko = new KartaOsoba();
            ko.setKarta(k);
            ko.setOsoba(osoba);
            ko.setTyp(TypOsoby.OFIARA);
            // The person link has both sides set and is added to the card's collection, and only
            // the card is saved afterwards.
            k.getOsobyPrzypisane().add(ko);
            kartaDAO.zapisz(k);
            return p;
        });
    }

    /**
     * Saves a print template with a random name and returns the id it has after zapisz.
     */
    private Long szablon(KategoriaSzablonu kategoria, String tresc) {
        SzablonWydruku s = new SzablonWydruku();
        s.setKategoria(kategoria);
        s.setNazwa(unikat("Szablon "));
        s.setTresc(tresc);
        szablonWydrukuDAO.zapisz(s);
        return s.getId();
    }

    /**
     * queryForObject needs exactly one row, so each lookup also asserts uniqueness. A count(*)
     * query always gives one row, and the helper returns the count as a Long.
     */
    private Long id(String sql, Object... argumenty) {
        return jdbc.queryForObject(sql, Long.class, argumenty);
    }

    /**
     * Random content makes files from separate calls differ. Passing the same array twice yields
     * identical content, which the duplicate-attachment check relies on.
     */
    private byte[] plik() {
        byte[] bajty = new byte[3000];
        new Random().nextBytes(bajty);
        return bajty;
    }

    @Test
    void planPomocyDzialaniaEtapyMonitIWydrukWgSzablonu() throws Exception {
        Osoba osoba = osoba("Dzialania");
        Procedura procedura = procedura(osoba);
        String oid = osoba.getId().toString();
        String pid = procedura.getId().toString();
        get("/dzialania/nowe?osoba=" + oid).andExpect(status().isOk()).andExpect(content().string(containsString(procedura.getNumer())));
        // DzialanieDTOValidator: the messages come back on the form.
        post("/dzialania?osoba=" + oid, "proceduraId", pid, "dzialanieEtapDTO.uwaga", "bez daty").andExpect(status().isOk())
                .andExpect(content().string(containsString("Nie wybrano typu działania")))
                .andExpect(content().string(containsString("Nie wybrano daty etapu")));
        // A complete action with its first stage succeeds with a redirect to the person's list,
        // unlike the invalid post, which re-renders the form with status 200.
        post("/dzialania?osoba=" + oid, "typ", "POW_POL", "proceduraId", pid, "pracownicyId", admin.getId().toString(),
                "dzialanieEtapDTO.data", "2024-03-01", "dzialanieEtapDTO.status", "ZAPLANOWANE", "dzialanieEtapDTO.uwaga", "pierwszy etap")
                .andExpect(redirectedUrl("/spring/dzialania/lista?osoba=" + oid));
        // A second action with no employees is also accepted; it later shows in the list and in
        // the print count.
        post("/dzialania?osoba=" + oid, "typ", "WIZ_MONIT", "proceduraId", pid,
                "dzialanieEtapDTO.data", "2024-03-02", "dzialanieEtapDTO.status", "W_REALIZACJI").andExpect(status().is3xxRedirection());
        // Exactly one POW_POL action exists for this procedure, so the helper's single-row rule
        // holds.
        Long dzialanie = id("select id from dzialanie where procedura_id = ? and typ = 'POW_POL'", procedura.getId());
        // A new stage of the same action, and the template the action is printed with.
        Long szablonDzialania = szablon(KategoriaSzablonu.DZIALANIE, "Pismo: $dzialanie.typ.label");
        // The empty dzialanieEtapDTO.id makes the post add a stage rather than change the first
        // one. szablonWydruku sets the template that drukujZSzablonu renders below.
        post("/dzialania/" + dzialanie + "?osoba=" + oid, "typ", "POW_POL", "proceduraId", pid, "dzialanieEtapDTO.id", "", "szablonWydruku", szablonDzialania.toString(),
                "dzialanieEtapDTO.data", "2024-03-10", "dzialanieEtapDTO.status", "ZREALIZOWANE", "dzialanieEtapDTO.uwaga", "drugi etap")
                .andExpect(status().is3xxRedirection());
        get("/dzialania/" + dzialanie + "?metoda=drukujZSzablonu").andExpect(content().string(containsString("Pismo: powiadomienie Policji")));
        get("/dzialania/lista?osoba=" + oid).andExpect(content().string(containsString("pierwszy etap")))
                .andExpect(content().string(containsString("drugi etap"))).andExpect(content().string(containsString("wizyta monitorująca")));
        // The stage is picked by its note, since the action now has two.
        Long etap = id("select id from dzialanie_etap where dzialanie_id = ? and uwaga = 'drugi etap'", dzialanie);
        get("/dzialania/" + dzialanie + "/etapy/" + etap + "?osoba=" + oid).andExpect(content().string(containsString("value=\"2024-03-10\"")));
        String monity = "/dzialania/" + dzialanie + "/etapy/" + etap + "/monity";
        get(monity + "?osobaId=" + oid).andExpect(status().isOk()).andExpect(content().string(containsString("name=\"dzialanieEtap\" value=\"" + etap + "\"")));
        // An empty id creates the reminder, which is tied to the stage through the dzialanieEtap
        // field the form rendered above.
        post(monity + "?osobaId=" + oid, "id", "", "dzialanieEtap", etap.toString(), "dataOd", DZIS, "dataDo", ZA_TYDZIEN, "priorytet", "WYSOKI")
                .andExpect(redirectedUrl("/spring/dzialania/lista?osoba=" + oid));
        // Exactly one reminder now belongs to that stage.
        assertThat(id("select count(*) from monit where dzialanie_etap_id = ?", etap)).isEqualTo(1L);
        get("/dzialania/lista?osoba=" + oid).andExpect(content().string(containsString("wysoki priorytet")));

        // The template lists the actions passed to it and prints each type's label in brackets, so
        // each entry is easy to match.
        Long szablon = szablon(KategoriaSzablonu.DZIALANIA_OSOBY, "Dzialania ${osoba.nazwisko}: <#list dzialania as d>[${d.typ.label}]</#list>");
        get("/wydrukDzialan/" + oid).andExpect(status().isOk());
        // With wynik set, the page shows only the number of matching actions: two, the POW_POL
        // action and the WIZ_MONIT action.
        post("/wydrukDzialan/" + oid, "szablonWydruku", szablon.toString(), "wynik", "1")
                .andExpect(content().string(containsString("Liczba działań spełniających warunki: 2")));
        // Filtering by typy leaves only the POW_POL action, so the print holds exactly one
        // bracketed label.
        post("/wydrukDzialan/" + oid, "szablonWydruku", szablon.toString(), "typy", "POW_POL")
                .andExpect(content().string(containsString("Dzialania " + osoba.getNazwisko() + ": [powiadomienie Policji]")));
        get("/dzialania/" + dzialanie + "/usun?osoba=" + oid).andExpect(redirectedUrl("/spring/dzialania/lista?osoba=" + oid));
        // Deleting the POW_POL action leaves only the WIZ_MONIT action of the procedure, a count
        // of 1.
        assertThat(id("select count(*) from dzialanie where procedura_id = ?", procedura.getId())).isEqualTo(1L);
    }

    @Test
    void spotkanieUczestnicyProceduryProtokolZalacznikiIUsuniecie() throws Exception {
        Osoba osoba = osoba("Spotkanie");
        // A second person, not on any procedure, to be attached to the meeting later.
        Osoba gosc = osoba("Gosc");
        Procedura procedura = procedura(osoba);
        get("/spotkania/dlaOsoby/" + osoba.getId() + "?widok=nowe").andExpect(status().isOk());
        // The meeting is later found by this random note. At 14 characters it fits the
        // varchar(100) cast the lookup uses.
        String uwagi = unikat("Uwagi ");
        Ustawienie monitSpotkania = new Ustawienie();
        monitSpotkania.setParametr(Ustawienie.Parametr.MONIT_SPOTKANIE);
        monitSpotkania.setWartoscLogiczna(true);
        // The MONIT_SPOTKANIE setting is put straight into the session under its parameter name
        // instead of being saved, so it lasts only for this test's session.
        sesja.setAttribute(Ustawienie.Parametr.MONIT_SPOTKANIE.name(), monitSpotkania);
        // One request creates the meeting with one guest, one procedure and one employee, each
        // list field taking ids.
        post("/spotkania", "dataPlanowana", DZIS, "godzinaPlanowana", "10:30", "typ", "POSIEDZENIE", "status", "ZAPLANOWANE",
                "typZespolu", "ZI", "zespol", "1", "uwagi", uwagi, "goscie", osoba.getId().toString(),
                "sprawy", procedura.getId().toString(), "pracownicy", admin.getId().toString()).andExpect(redirectedUrl("/spring/spotkania"));
        // cast(uwagi as varchar(100)) lets the column be compared with a plain string parameter.
        Long id = id("select id from spotkanie where cast(uwagi as varchar(100)) = ?", uwagi);
        String s = "/spotkania/" + id;
        get("/spotkania").andExpect(content().string(containsString("10:30")));
        // with MONIT_SPOTKANIE on the new meeting gets its reminder, current today
        get("/index?monityWlaczone=true").andExpect(content().string(containsString("/monityView/" + id("select id from monit where spotkanie_id = ?", id) + "\"")));
        get(s + "/panel").andExpect(content().string(containsString(osoba.getNazwisko())))
                .andExpect(content().string(containsString(procedura.getNumer()))).andExpect(content().string(containsString(admin.getNazwisko())));
        // Marks the meeting as held on its actual date, which the data tab then shows.
        post(s, "status", "ODBYTE", "dataSpotkania", "2024-05-07").andExpect(status().is3xxRedirection());
        get(s + "/dane").andExpect(content().string(containsString("value=\"2024-05-07\"")));
        assertThat(id("select count(*) from spotkanie_goscie where spotkanie_id = ?", id)).isEqualTo(1L);
        // An empty id is refused with a flash error, so the redirect carries the message to the
        // next page.
        post(s + "/uczestnicy/dolacz", "id", "").andExpect(flash().attribute("error", "Nie wybrano osoby"));
        post(s + "/uczestnicy/dolacz", "id", gosc.getId().toString()).andExpect(status().is3xxRedirection());
        get(s + "/uczestnicy").andExpect(content().string(containsString(gosc.getNazwisko())));
        get(s + "/uczestnicy/odlacz?osoba=" + osoba.getId()).andExpect(status().is3xxRedirection());
        // After the first guest is detached, the table holds a single row, which must be the
        // second guest.
        assertThat(id("select osoba_id from spotkanie_goscie where spotkanie_id = ?", id)).isEqualTo(gosc.getId());
        get(s + "/grupa/odlacz?idPracownika=" + admin.getId()).andExpect(status().is3xxRedirection());
        // The administrator is detached and attached again, and the group tab must still list the
        // administrator.
        post(s + "/grupa/dolacz", "idPracownikow", admin.getId().toString()).andExpect(status().is3xxRedirection());
        get(s + "/grupa").andExpect(content().string(containsString(admin.getNazwisko())));
        get(s + "/procedury/odlacz?idProcedury=" + procedura.getId()).andExpect(status().is3xxRedirection());
        // The procedure is likewise detached and attached again.
        post(s + "/procedury/dolacz", "id", procedura.getId().toString()).andExpect(status().is3xxRedirection());
        get(s + "/procedury").andExpect(content().string(containsString(procedura.getNumer())));
        // An empty id creates the protocol, and success returns to the meeting's panel.
        post(s + "/protokol", "id", "", "numer", "PS/1").andExpect(redirectedUrl("/spring" + s + "/panel"));
        get(s + "/protokol").andExpect(content().string(containsString("value=\"PS/1\"")));

        // An attachment: stored under katalog.plikow and read back byte for byte, a second copy refused.
        byte[] bajty = plik();
        // Multipart uploads go through wykonaj, since get and post only build plain requests, so
        // csrf must be added by hand here.
        wykonaj(MockMvcRequestBuilders.multipart("/spring" + s + "/zalacznik").file(new MockMultipartFile("plik", "skan.pdf", "application/pdf", bajty)).with(csrf()))
                .andExpect(redirectedUrl("/spring" + s + "/zalacznik"));
        // The same bytes under another file name are refused, so duplicates are told apart by
        // content, not by name.
        wykonaj(MockMvcRequestBuilders.multipart("/spring" + s + "/zalacznik").file(new MockMultipartFile("plik", "kopia.pdf", "application/pdf", bajty)).with(csrf()))
                .andExpect(content().string(containsString("Załączany plik jest już dodany do spotkania!")));
        Long zalacznik = id("select id from zalacznik where spotkanie_id = ?", id);
        get(s + "/zalacznik").andExpect(content().string(containsString("skan.pdf")));
        byte[] pobrane = get(s + "/zalacznik/pobierz/" + zalacznik).andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
        assertThat(pobrane).isEqualTo(bajty);
        // The sciezka column holds a path relative to the attachments directory, so resolving it
        // finds the stored file.
        Path plik = sciezki.katalogZalacznikiPath().resolve(jdbc.queryForObject("select sciezka from zalacznik where id = ?", String.class, zalacznik));
        assertThat(plik).hasBinaryContent(bajty);
        get(s + "/zalacznik/usun/" + zalacznik).andExpect(status().is3xxRedirection());
        assertThat(id("select count(*) from zalacznik where spotkanie_id = ?", id)).isZero();
        // Deleting the attachment removes both its row and the file on disk.
        assertThat(plik).doesNotExist();

        get(s + "?metoda=usun").andExpect(status().is3xxRedirection());
        // After usun the DAO finds no meeting with that id and returns null.
        assertThat(spotkanieDAO.znajdzPoId(id)).isNull();
    }

    @Test
    void wydrukiSpotkaniaListaObecnosciIWgSzablonow() throws Exception {
        Osoba gosc = osoba("Obecny");
        String sprawy = procedura(gosc).getId().toString();
        String uwagi = unikat("Wydruk ");
        Long szablonSpotkania = szablon(KategoriaSzablonu.SPOTKANIE, "Spotkanie ${spotkanie.dataPlanowana} ${spotkanie.typSpotkania.label}");
        post("/spotkania", "dataPlanowana", "2023-02-03", "typ", "SPOTKANIE_ROBOCZE", "uwagi", uwagi, "goscie", gosc.getId().toString(),
                "sprawy", sprawy, "pracownicy", admin.getId().toString()).andExpect(status().is3xxRedirection());
        Long id = id("select id from spotkanie where cast(uwagi as varchar(100)) = ?", uwagi);
        // Posting only szablonWydruku to the meeting assigns the template that /wydruk/szablon
        // renders.
        post("/spotkania/" + id, "szablonWydruku", szablonSpotkania.toString()).andExpect(status().is3xxRedirection());
        // There is no reminder here because each test gets a fresh session from the base class, so
        // the MONIT_SPOTKANIE setting from another test is absent.
        assertThat(id("select count(*) from monit where spotkanie_id = ?", id)).isZero();
        // The array holds a single print path, and more print paths can be added to it.
        for (String wydruk : new String[] {"/wydruk/listaObecnosci"}) {
            get("/spotkania/" + id + wydruk).andExpect(content().string(containsString("Lista obecności")))
                    .andExpect(content().string(containsString(admin.getImieNazwisko()))).andExpect(content().string(containsString(gosc.getImieNazwisko())));
        }
        get("/spotkania/" + id + "/wydruk/szablon").andExpect(content().string(containsString("Spotkanie 2023-02-03 spotkanie robocze")));

        Long szablonListy = szablon(KategoriaSzablonu.SPOTKANIA, "<#list spotkania as s>[${s.dataPlanowana}]</#list>");
        // A second meeting, dated 2023-02-20, lies outside the range used below and must not be
        // printed.
        post("/spotkania", "dataPlanowana", "2023-02-20", "sprawy", sprawy, "pracownicy", admin.getId().toString()).andExpect(status().is3xxRedirection());
        get("/szablony/wydrukZSzablonu").andExpect(content().string(containsString("value=\"" + szablonListy + "\"")));
        // Both bounds are given, so only the 2023-02-03 meeting falls in the range from 2023-02-01
        // to 2023-02-10.
        post("/szablony/wydrukZSzablonu", "dataPlanowanaOd", "2023-02-01", "dataPlanowanaDo", "2023-02-10", "szablonWydruku", szablonListy.toString())
                .andExpect(content().string(containsString("[2023-02-03]"))).andExpect(content().string(not(containsString("2023-02-20"))));
        // With only the upper bound of 2023-02-10 and the person filter, the count is 1, because
        // the 2023-02-20 meeting lies past the bound.
        post("/szablony/wydrukZSzablonu?osoba=" + gosc.getId(), "dataPlanowanaDo", "2023-02-10", "szablonWydruku", szablonListy.toString(), "wynik", "1")
                .andExpect(content().string(containsString("Liczba spotkań spełniających warunki: 1")));
    }

    @Test
    void korespondencjaNumerowanaZalacznikIMonit() throws Exception {
        Osoba osoba = osoba("Korespondencja");
        Procedura procedura = procedura(osoba);
        String oid = osoba.getId().toString();
        get("/korespondencja?widok=nowa&osoba=" + oid).andExpect(status().isOk()).andExpect(content().string(containsString(procedura.getNumer())));
        // Numbered when the autonumbering of correspondence is on: the form proposes the scheme, saving fills in the counter.
        String numer = "$auto/" + LocalDate.now().getYear();
        // Autonumbering is switched on directly in the table. The finally block switches it off
        // again even if an assertion fails, so later tests find it off.
        jdbc.update("update autonumeracja set aktywna = 1 where obiekt = 'KORESPONDENCJA'");
        try {
            get("/korespondencja?widok=nowa&osoba=" + oid).andExpect(content().string(containsString("value=\"" + numer + "\"")));
            // The post sends back the scheme "$auto/" plus the year as the number, the same value
            // the form proposed.
            post("/korespondencja", "osoba", oid, "typ", "PRZYCH", "numer", numer, "data", "2024-01-15", "nadawca", "Sąd Rejonowy",
                    "procedura", procedura.getId().toString(), "tresc", "wezwanie").andExpect(redirectedUrl("/spring/korespondencje?osoba=" + oid));
        } finally {
            jdbc.update("update autonumeracja set aktywna = 0 where obiekt = 'KORESPONDENCJA'");
        }
        post("/korespondencja", "osoba", oid, "typ", "WYCH", "numer", "K/2", "data", "2024-01-20", "odbiorca", "Policja",
                "procedura", procedura.getId().toString()).andExpect(status().is3xxRedirection());
        Long id = id("select id from korespondencja where osoba_id = ? and nadawca = 'Sąd Rejonowy'", osoba.getId());
        // The stored number must be digits, a slash and the current year, for example "7/"
        // followed by the year, and never the "$auto" scheme.
        assertThat(jdbc.queryForObject("select numer from korespondencja where id = ?", String.class, id)).matches("\\d+/" + LocalDate.now().getYear());
        // Posting only nadawca changes the sender, and the list then shows the new one.
        post("/korespondencja/" + id, "nadawca", "Sąd Okręgowy").andExpect(status().is3xxRedirection());
        get("/korespondencje?osoba=" + oid).andExpect(content().string(containsString("Sąd Okręgowy")))
                .andExpect(content().string(containsString("Policja"))).andExpect(content().string(containsString("korespondencja wychodząca")));
        get("/korespondencje/wydrukListyKorespondencji?osoba=" + oid).andExpect(content().string(containsString("wezwanie")));
        get("/korespondencja/" + id + "?idOsoby=" + oid).andExpect(content().string(containsString("value=\"2024-01-15\"")));

        String z = "/korespondencja/" + id + "/zalacznik";
        byte[] bajty = plik();
        // The upload passes idOsoby as a parameter and a null content type, and the redirect keeps
        // idOsoby.
        wykonaj(MockMvcRequestBuilders.multipart("/spring" + z).file(new MockMultipartFile("plik", "pismo.odt", null, bajty)).param("idOsoby", oid).with(csrf()))
                .andExpect(redirectedUrl("/spring" + z + "?idOsoby=" + oid));
        Long zalacznik = id("select id from zalacznik where korespondencja_id = ?", id);
        // The download must return exactly the uploaded bytes.
        assertThat(get(z + "/pobierz/" + zalacznik).andReturn().getResponse().getContentAsByteArray()).isEqualTo(bajty);
        get(z + "/usun/" + zalacznik + "?idOsoby=" + oid).andExpect(status().is3xxRedirection());

        String m = "/korespondencje/" + id + "/monit";
        get(m + "?idOsoby=" + oid).andExpect(status().isOk());
        // The list check below looks for this reminder's end date, ZA_TYDZIEN.
        post(m + "?idOsoby=" + oid, "korespondencja", id.toString(), "dataOd", DZIS, "dataDo", ZA_TYDZIEN, "priorytet", "NISKI")
                .andExpect(redirectedUrl("/spring/korespondencje?osoba=" + oid));
        get("/korespondencje?osoba=" + oid).andExpect(content().string(containsString(ZA_TYDZIEN)));
        get("/korespondencja/" + id + "/usun?osoba=" + oid).andExpect(status().is3xxRedirection());
        // Of the two letters, only the outgoing one, to Policja, remains.
        assertThat(id("select count(*) from korespondencja where osoba_id = ?", osoba.getId())).isEqualTo(1L);
    }

    @Test
    void notatkiZWalidacjaZalacznikiemIMonitem() throws Exception {
        Osoba osoba = osoba("Notatki");
        String oid = osoba.getId().toString();
        get("/notatki/nowa?osoba=" + oid).andExpect(status().isOk()).andExpect(content().string(containsString("value=\"" + DZIS + "\"")));
        // Without tytul the form comes back with status 200 and the message instead of a redirect.
        post("/notatki", "osoba", oid, "pracownik", admin.getId().toString(), "data", DZIS, "tresc", "bez tytułu")
                .andExpect(status().isOk()).andExpect(content().string(containsString("Nie podano tytułu notatki")));
        // Thirty copies of a 21-character sentence give 630 characters. trim drops the trailing
        // space before the text is compared with the page.
        String tresc = "Długa treść notatki. ".repeat(30);
        post("/notatki", "osoba", oid, "pracownik", admin.getId().toString(), "data", DZIS, "tytul", "Wizyta", "tresc", tresc)
                .andExpect(redirectedUrl("/spring/notatki/lista?osoba=" + oid));
        post("/notatki", "osoba", oid, "pracownik", admin.getId().toString(), "data", DZIS, "tytul", "Telefon", "tresc", "rozmowa")
                .andExpect(status().is3xxRedirection());
        // The note is found by its original title, before the edit below renames it.
        Long id = id("select id from notatka where osoba_id = ? and tytul = 'Wizyta'", osoba.getId());
        // Only the title is posted, and the list then shows the new title beside the other note.
        post("/notatki/" + id, "osoba", oid, "tytul", "Wizyta domowa").andExpect(status().is3xxRedirection());
        get("/notatki/lista?osoba=" + oid).andExpect(content().string(containsString("Wizyta domowa"))).andExpect(content().string(containsString("Telefon")));
        get("/notatki/" + id + "?osoba=" + oid).andExpect(content().string(containsString(tresc.trim())));

        wykonaj(MockMvcRequestBuilders.multipart("/spring/notatki/" + id + "/zalacznik").file(new MockMultipartFile("plik", "foto.jpg", "image/jpeg", plik())).with(csrf()))
                .andExpect(redirectedUrl("/spring/notatki/" + id + "/zalacznik"));
        get("/notatki/" + id + "/zalacznik").andExpect(content().string(containsString("foto.jpg")));
        get("/monity?notatka=" + id + "&osoba=" + oid).andExpect(status().isOk()).andExpect(content().string(containsString("name=\"notatka\"")));
        // The reminder for the note has priority SREDNI, and success returns to the person's
        // notes.
        post("/notatki/" + id + "/monit?idOsoby=" + oid, "notatka", id.toString(), "dataOd", DZIS, "dataDo", ZA_TYDZIEN, "priorytet", "SREDNI")
                .andExpect(redirectedUrl("/spring/notatki/lista?osoba=" + oid));
        get("/notatki/" + id + "/usun?osoba=" + oid).andExpect(status().is3xxRedirection());
        // Deleting one note leaves the "Telefon" note, a count of 1.
        assertThat(id("select count(*) from notatka where osoba_id = ?", osoba.getId())).isEqualTo(1L);
    }

    @Test
    void monitoringDzialaniaIMonit() throws Exception {
        Osoba osoba = osoba("Monitoring");
        String oid = osoba.getId().toString();
        get("/monitoring/nowy?osoba=" + oid).andExpect(content().string(containsString("action=\"/spring/monitoring/nowy?osoba=" + oid)));
        // Creating a monitoring also records its first action, given in the dzialanieDTO fields.
        post("/monitoring/nowy?osoba=" + oid, "dataRozpoczecia", "2024-02-01", "czestotliwoscKontaktu", "co tydzień", "dzialanieDTO.data", "2024-02-05",
                "dzialanieDTO.forma", "WIZYTA", "dzialanieDTO.uwaga", "wizyta w domu", "dzialanieDTO.pracownicyId", admin.getId().toString())
                .andExpect(redirectedUrl("/spring/monitoring/lista?osoba=" + oid));
        // The monitoring is found by a sprawca_id equal to the person's id and then loaded through
        // the DAO.
        Monitoring monitoring = monitoringDAO.znajdzPoId(id("select id from monitoring where sprawca_id = ?", osoba.getId()));
        String m = "/monitoring/" + monitoring.getId();
        get("/monitoring/lista?osoba=" + oid).andExpect(content().string(containsString("2024-02-01")));
        get(m + "?osoba=" + oid).andExpect(status().isOk()).andExpect(content().string(containsString("co tydzień")));
        // An empty dzialanieDTO.id adds a second action to the existing monitoring.
        post(m + "?osoba=" + oid, "dataRozpoczecia", "2024-02-01", "dzialanieDTO.id", "", "dzialanieDTO.data", "2024-02-12",
                "dzialanieDTO.forma", "KONTAKT_TELEFONICZNY", "dzialanieDTO.uwaga", "telefon").andExpect(status().is3xxRedirection());
        get("/monitoring/lista?osoba=" + oid).andExpect(content().string(containsString("Wizyta sprawdzająca stan bezpieczeństwa")))
                .andExpect(content().string(containsString("telefon")));
        Long dzialanie = id("select id from monitoring_dzialanie where monitoring_id = ? and uwaga = 'wizyta w domu'", monitoring.getId());
        get(m + "?osoba=" + oid + "&dzialanie=" + dzialanie).andExpect(content().string(containsString("wizyta w domu")));
        get("/monity?monitoringDzialanie=" + dzialanie + "&osoba=" + oid).andExpect(status().isOk());
        // The monitoringDzialanie field ties the reminder to the action, and success goes back to
        // the monitoring list.
        post("/monity?osoba=" + oid, "monitoringDzialanie", dzialanie.toString(), "dataOd", DZIS, "dataDo", ZA_TYDZIEN, "priorytet", "WYSOKI")
                .andExpect(redirectedUrl("/spring/monitoring/lista?osoba=" + oid));
        get("/monitoring/lista?osoba=" + oid).andExpect(content().string(containsString("wysoki priorytet")));
        get(m + "/dzialania/" + dzialanie + "/usun?osoba=" + oid).andExpect(status().is3xxRedirection());
        // Deleting one of the two actions leaves a count of 1.
        assertThat(id("select count(*) from monitoring_dzialanie where monitoring_id = ?", monitoring.getId())).isEqualTo(1L);
        get(m + "/usun?osoba=" + oid).andExpect(status().is3xxRedirection());
        // After the monitoring is deleted, the DAO returns null for its id.
        assertThat(monitoringDAO.znajdzPoId(monitoring.getId())).isNull();
    }

    @Test
    void programyKorekcyjneZTerminamiNaStronieStartowej() throws Exception {
        Osoba osoba = osoba("Program");
        // The programme pages are keyed by the person's id in the path.
        String p = "/programyResocjalizacyjne/" + osoba.getId();
        get(p + "/nowy").andExpect(status().isOk());
        // A KE programme with a referral 45 days back and reminders on; the start page later shows
        // that the person has not reported.
        post(p, "osoba", osoba.getId().toString(), "typ", "KE", "czySkierowanieDoUdzialu", "true",
                "dataSkierowaniaDoUdzialu", LocalDate.now().minusDays(45).toString(), "czyMonitowac", "true").andExpect(redirectedUrl("/spring" + p + "/lista"));
        // A second programme, of type PT, with no other fields is accepted.
        post(p, "osoba", osoba.getId().toString(), "typ", "PT").andExpect(status().is3xxRedirection());
        get(p + "/lista").andExpect(content().string(containsString("program korekcyjno-edukacyjny")))
                .andExpect(content().string(containsString("program psychologiczno-terapeutyczny")));
        // The query must match exactly one programme of this person.
        Long id = id("select id from program_resoc where osoba_id = ? and typ = 1", osoba.getId());
        get("/index?monityWlaczone=true").andExpect(content().string(containsString("Osoba nie zgłosiła się do uczestnictwa")));
        // Posting to the programme's id with today's dataZgloszenia updates it, and the form then
        // shows that date.
        post(p + "/" + id, "osoba", osoba.getId().toString(), "typ", "PT", "dataZgloszenia", DZIS).andExpect(status().is3xxRedirection());
        get(p + "/" + id).andExpect(content().string(containsString("value=\"" + DZIS + "\"")));
        get(p + "/" + id + "/usun").andExpect(redirectedUrl("/spring" + p + "/lista"));
        // One of the two programmes remains after the delete.
        assertThat(id("select count(*) from program_resoc where osoba_id = ?", osoba.getId())).isEqualTo(1L);
    }

    @Test
    void monitAktualnyNaStronieStartowejPozniejszyNieIBledyWalidacji() throws Exception {
        // Meetings saved straight through the DAO need only a planned date: one today and one 30
        // days later.
        Spotkanie dzis = new Spotkanie();
        dzis.setDataPlanowana(LocalDate.now());
        spotkanieDAO.zapisz(dzis);
        Spotkanie pozniej = new Spotkanie();
        pozniej.setDataPlanowana(LocalDate.now().plusDays(30));
        spotkanieDAO.zapisz(pozniej);
        // MonitValidator: the messages come back on the form.
        post("/spotkania/" + dzis.getId() + "/monit", "spotkanie", dzis.getId().toString(), "dataOd", ZA_TYDZIEN, "dataDo", DZIS)
                .andExpect(status().isOk()).andExpect(content().string(containsString("Niepoprawny zakres dat")));
        // With no spotkanie and no dataDo, both messages appear at once on the returned form.
        post("/spotkania/" + dzis.getId() + "/monit", "dataOd", DZIS).andExpect(status().isOk())
                .andExpect(content().string(containsString("Błąd wskazania zdarzenia lub obiektu do monitowania")))
                .andExpect(content().string(containsString("Nie wpisano zakresu dat monito")));
        // A range from today to today makes this reminder current today.
        post("/spotkania/" + dzis.getId() + "/monit", "spotkanie", dzis.getId().toString(), "dataOd", DZIS, "dataDo", DZIS, "priorytet", "WYSOKI")
                .andExpect(redirectedUrl("/spring/spotkania"));
        // A later reminder, starting in a week and without a priority, is accepted too.
        post("/spotkania/" + pozniej.getId() + "/monit", "spotkanie", pozniej.getId().toString(), "dataOd", ZA_TYDZIEN, "dataDo", ZA_TYDZIEN)
                .andExpect(status().is3xxRedirection());
        // Each meeting has exactly one reminder, so both single-row lookups succeed.
        Long aktualny = id("select id from monit where spotkanie_id = ?", dzis.getId());
        Long przyszly = id("select id from monit where spotkanie_id = ?", pozniej.getId());
        // The service is called inside tx, and its list must include today's meeting and leave out
        // the later one.
        List<Spotkanie> aktualne = tx.execute(t -> monitViewService.uzupelnijAktualneMonity().getSpotkania());
        assertThat(aktualne).contains(dzis).doesNotContain(pozniej);
        get("/index?monityWlaczone=true").andExpect(content().string(containsString("/monityView/" + aktualny + "\"")))
                .andExpect(content().string(not(containsString("/monityView/" + przyszly + "\""))));

        get("/monity/" + aktualny).andExpect(content().string(containsString("value=\"" + DZIS + "\"")));
        // Editing through /monity returns to the start page with reminders shown.
        post("/monity/" + aktualny, "dataOd", DZIS, "dataDo", ZA_TYDZIEN, "opis", "przesunięty").andExpect(redirectedUrl("/spring/index?monityWlaczone=true"));
        // The same range check applies on the /monityView form.
        post("/monityView/" + aktualny, "dataOd", ZA_TYDZIEN, "dataDo", DZIS).andExpect(content().string(containsString("Niepoprawny zakres dat")));
        get("/monityView/" + aktualny).andExpect(content().string(containsString("przesunięty")));
        get("/monityView/" + aktualny + "/usun").andExpect(status().is3xxRedirection());
        get("/spotkania/" + pozniej.getId() + "/monit/" + przyszly + "/usun").andExpect(status().is3xxRedirection());
        // Both reminders, removed through two different delete paths, are gone.
        assertThat(id("select count(*) from monit where spotkanie_id in (?, ?)", dzis.getId(), pozniej.getId())).isZero();
    }
}
