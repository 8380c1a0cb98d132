/*
 * Integration tests for the administration pages: team choice and the start page with reminders,
 * users and permission groups, settings that force a password change, unit data and licence,
 * sub-units, autonumbering and its concurrent use, the event log, help pages, the print window and
 * the generic error page. Most requests go through the inherited get and post helpers as the
 * admin. jako sends a request as another employee with a session the test builds, setting the LIC
 * and Z_I attributes the application checks. Shared rows such as settings, autonumbering and the
 * unit name are restored in finally blocks so later tests see the original values. unikalny gives
 * names that do not clash with earlier creations.
 */
package pl.ixranix.niebieskaKartaAplikacja.system;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.allOf;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.formLogin;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.logout;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.user;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.locks.LockSupport;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.transaction.support.TransactionTemplate;

import pl.ixranix.niebieskaKartaAplikacja.TestAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.GrupaUprawnienDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.MonitDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PodjednostkaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.UstawienieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.UzytkownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.uprawnienia.GrupaUprawnien;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.ZapytanieSQL;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Autonumeracja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Monit;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Ustawienie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypZespolu;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.AutonumeracjaService;

class SystemTest extends TestAplikacji {

    @Autowired
    private GrupaUprawnienDAO grupaUprawnienDAO;
    @Autowired
    private UstawienieDAO ustawienieDAO;
    @Autowired
    private UzytkownikDAO uzytkownikDAO;
    @Autowired
    private PodjednostkaDAO podjednostkaDAO;
    @Autowired
    private SpotkanieDAO spotkanieDAO;
    @Autowired
    private MonitDAO monitDAO;
    @Autowired
    private AutonumeracjaService autonumeracjaService;
    /**
     * Runs the two autonumbering draws as separate transactions.
     */
    @Autowired
    private TransactionTemplate transakcja;

    /**
     * Appends the first 8 characters of a random UUID, for example 'jan' followed by 8 hex digits.
     */
    private static String unikalny(String poczatek) {
        return poczatek + UUID.randomUUID().toString().substring(0, 8);
    }

    /** A request of another logged-in employee in the given session (behind the licence check). */
    private ResultActions jako(Pracownik pracownik, MockHttpSession s, MockHttpServletRequestBuilder zadanie) throws Exception {
        // The servlet path /spring makes the URL map like a real request. user() sets the
        // principal directly, so no login happens, and the session passed in decides whether the
        // licence and team checks pass.
        return mvc.perform(zadanie.servletPath("/spring").session(s).with(user(pracownik)));
    }

    /** A new application user made through the form; returns the stored employee. */
    private Pracownik nowyUzytkownik(String login, String grupa) throws Exception {
        // Every test user gets the password tajne123, which the login checks later use.
        post("/users", "imie", "Jan", "nazwisko", "Testowy", "login", login, "haslo", "tajne123", "grupa", grupa)
                .andExpect(redirectedUrl("/spring/users/lista"));
        // The form response carries no id, so the user is read back by login.
        return pracownikDAO.znajdzPoLoginie(login);
    }

    @Test
    void wyborZespoluStronaStartowaZMonitamiIWylogowanie() throws Exception {
        // A second team whose name the selection page must list.
        Zespol drugi = new Zespol();
        drugi.setNazwa(unikalny("Drugi ZI "));
        drugi.setTyp(TypZespolu.ZI);
        zespolDAO.zapisz(drugi);
        try {
            // The session has the licence marker but no team, so index sends the admin to the team
            // choice.
            MockHttpSession bezZespolu = new MockHttpSession();
            bezZespolu.setAttribute("LIC", 1);
            jako(admin, bezZespolu, MockMvcRequestBuilders.get("/spring/index")).andExpect(redirectedUrl("/spring/wyborZI"));
            jako(admin, bezZespolu, MockMvcRequestBuilders.get("/spring/wyborZI"))
                    .andExpect(content().string(allOf(containsString("Zespół interdyscyplinarny"), containsString(drugi.getNazwa()))));
            // An id with no team redirects back to the choice and leaves Z_I unset.
            jako(admin, bezZespolu, MockMvcRequestBuilders.post("/spring/wyborZI").with(csrf()).param("id", "999999999"))
                    .andExpect(redirectedUrl("/spring/wyborZI"));
            assertThat(bezZespolu.getAttribute("Z_I")).isNull();
            // A valid id stores the team in Z_I and opens the start page, which then shows its
            // name.
            jako(admin, bezZespolu, MockMvcRequestBuilders.post("/spring/wyborZI").with(csrf()).param("id", drugi.getId().toString()))
                    .andExpect(redirectedUrl("/spring/index"));
            assertThat(((Zespol) bezZespolu.getAttribute("Z_I")).getId()).isEqualTo(drugi.getId());
            jako(admin, bezZespolu, MockMvcRequestBuilders.get("/spring/index")).andExpect(content().string(containsString(drugi.getNazwa())));
        } finally {
            // Removed even when an assertion fails, so no extra team is left for other tests.
            zespolDAO.usun(drugi);
        }

        // A reminder active since yesterday for a meeting in two days, with high priority.
        Spotkanie spotkanie = new Spotkanie();
        spotkanie.setDataPlanowana(LocalDate.now().plusDays(2));
        spotkanieDAO.zapisz(spotkanie);
        Monit monit = new Monit();
        monit.setSpotkanie(spotkanie);
        monit.setDataOd(LocalDate.now().minusDays(1));
        monit.setPriorytet(Monit.Priorytet.WYSOKI);
        monitDAO.zapisz(monit);
        Spotkanie drugie = new Spotkanie();
        spotkanieDAO.zapisz(drugie);
        // A suspended reminder, which must not be listed.
        Monit wstrzymany = new Monit();
        wstrzymany.setSpotkanie(drugie);
        wstrzymany.setCzyWstrzymac(true);
        monitDAO.zapisz(wstrzymany);
        get("/index").andExpect(content().string(allOf(containsString("Pokaż aktualne monity"), not(containsString("/monityView/")))));
        get("/index?monityWlaczone=true").andExpect(content().string(allOf(containsString("/monityView/" + monit.getId() + "\""),
                containsString("wysoki priorytet"), not(containsString("/monityView/" + wstrzymany.getId() + "\"")))));

        // Logging out leads back to the login page.
        mvc.perform(logout("/spring/logout")).andExpect(redirectedUrl("/spring/login"));
    }

    @Test
    void uzytkownicyIGrupyUprawnien() throws Exception {
        // A 5-character password fails the 6-character minimum, and the form view is shown again.
        post("/users", "imie", "Jan", "nazwisko", "Testowy", "login", "ab", "haslo", "abc12", "grupa", "1")
                .andExpect(view().name("system/users/nowyUser"))
                .andExpect(content().string(containsString("Hasło użytkownika musi mieć minimum 6 znaków")));
        String login = unikalny("jan");
        Pracownik jan = nowyUzytkownik(login, "1");
        // A second user with the same login is rejected.
        post("/users", "imie", "Jan", "nazwisko", "Inny", "login", login, "haslo", "tajne123", "grupa", "1")
                .andExpect(content().string(containsString("Użytkownik z takim loginem już istnieje")));
        get("/users/lista").andExpect(content().string(containsString(login)));
        get("/users/" + jan.getId()).andExpect(content().string(containsString("value=\"" + login + "\"")));

        // Creates a group with the worker role only.
        post("/grupy", "nazwa", unikalny("Pracownicy "), "uprawnienia", "ROLA_PRACOWNIK");
        // Several groups can share the prefix, so the last match in the order znajdzWszystko
        // returns is taken as the one just created.
        GrupaUprawnien grupa = grupaUprawnienDAO.znajdzWszystko().stream()
                .filter(g -> g.getNazwa().startsWith("Pracownicy ")).reduce((a, b) -> b).orElseThrow();
        // Two values of the same parameter bind as two permissions.
        post("/grupy/" + grupa.getId(), "nazwa", grupa.getNazwa(), "uprawnienia", "ROLA_PRACOWNIK", "uprawnienia", "ODCZYT_OSOBY")
                .andExpect(redirectedUrl("/spring/grupy"));
        get("/grupy/" + grupa.getId()).andExpect(content().string(allOf(containsString("value=\"ODCZYT_OSOBY\" checked"),
                containsString("value=\"ROLA_PRACOWNIK\" checked"), not(containsString("value=\"ROLA_ADMINISTRATOR\" checked")))));

        // blokada=true with its _blokada marker blocks the user. _zmianaHasla without a value
        // leaves the password-change flag false.
        post("/users/" + jan.getId(), "imie", "Jan", "nazwisko", "Testowy", "login", login, "grupa", grupa.getId().toString(),
                "blokada", "true", "_blokada", "on", "_zmianaHasla", "on").andExpect(redirectedUrl("/spring/users/lista"));
        // Read again to see the stored lock.
        jan = pracownikDAO.znajdzPoLoginie(login);
        assertThat(jan.getUwierzytelnienie().isZablokowany()).isTrue();
        // A blocked user cannot log in even with the right password.
        mvc.perform(formLogin("/spring/login").user(login).password("tajne123")).andExpect(redirectedUrl("/spring/login?error"));

        // A session with licence and team 1, so only the group's permissions decide access.
        MockHttpSession sesjaJana = new MockHttpSession();
        sesjaJana.setAttribute("LIC", 1);
        sesjaJana.setAttribute("Z_I", zespolDAO.znajdzPoId(1L));
        jako(jan, sesjaJana, MockMvcRequestBuilders.get("/spring/users/lista"))
                .andExpect(view().name("globalAdvice/accessDenied"))
                .andExpect(content().string(containsString("/spring/users/lista")));

        get("/grupy/" + grupa.getId() + "?metoda=usun").andExpect(view().name("globalAdvice/operationError"));
        get("/grupy/1?metoda=usun").andExpect(view().name("globalAdvice/operationError"));
        // Moving jan back to group 1, with the _blokada marker and no value, also clears the lock,
        // which frees the group for deletion.
        post("/users/" + jan.getId(), "imie", "Jan", "nazwisko", "Testowy", "login", login, "grupa", "1", "_blokada", "on")
                .andExpect(redirectedUrl("/spring/users/lista"));
        get("/grupy/" + grupa.getId() + "?metoda=usun").andExpect(redirectedUrl("/spring/grupy"));
        get("/grupy").andExpect(content().string(allOf(containsString("Administratorzy"), not(containsString(grupa.getNazwa())))));
    }

    @Test
    void ustawieniaZapisaneFormularzemWymuszajaZmianeHasla() throws Exception {
        get("/ustawienia").andExpect(content().string(containsString("Liczba dni cyklu zmiany hasła")));
        // A 29-day cycle is refused, since the minimum is 30 days.
        post("/ustawienia", "lista[0].id", "4", "lista[0].parametr", "WYMOG_ZMIANY_HASLA", "lista[0].wartoscLogiczna", "true",
                "lista[0].wartoscLiczbowa", "29").andExpect(content().string(containsString("Zmiana hasła nie może być wymuszona częściej niż co 30 dni")));
        // Turning the cycle on without a day count is refused.
        post("/ustawienia", "lista[0].id", "4", "lista[0].parametr", "WYMOG_ZMIANY_HASLA", "lista[0].wartoscLogiczna", "true")
                .andExpect(content().string(containsString("Proszę podać liczbę dni cyklu zmiany hasła")));
        // Neither refused post changed the stored setting.
        assertThat(ustawienieDAO.pobierzWgParametru(Ustawienie.Parametr.WYMOG_ZMIANY_HASLA).getWartoscLogiczna()).isFalse();

        Pracownik jan = nowyUzytkownik(unikalny("jan"), "1");
        try {
            // Saving every setting turns the 30-day cycle on.
            zapiszUstawienia(true);
            Ustawienie zmianaHasla = ustawienieDAO.pobierzWgParametru(Ustawienie.Parametr.WYMOG_ZMIANY_HASLA);
            assertThat(zmianaHasla.getWartoscLogiczna()).isTrue();
            assertThat(zmianaHasla.getWartoscLiczbowa()).isEqualTo(30);
            // The other settings were reposted with their stored values, so this one keeps its
            // value.
            assertThat(ustawienieDAO.pobierzWgParametru(Ustawienie.Parametr.MONIT_SPOTKANIE).getWartoscLogiczna()).isTrue();

            MockHttpSession sesjaJana = new MockHttpSession();
            sesjaJana.setAttribute("LIC", 1);
            sesjaJana.setAttribute("Z_I", zespolDAO.znajdzPoId(1L));
            // With the cycle on, jan is sent to the password change page before the start page.
            jako(jan, sesjaJana, MockMvcRequestBuilders.get("/spring/index")).andExpect(redirectedUrl("/spring/users/zmianaHasla"));
            jako(jan, sesjaJana, MockMvcRequestBuilders.get("/spring/users/zmianaHasla")).andExpect(content().string(containsString("Testowy")));
            // A wrong current password and a mismatched confirmation send jan to the login page,
            // with the messages only in the flash map.
            MvcResult zle = jako(jan, sesjaJana, MockMvcRequestBuilders.post("/spring/users/zmianaHasla").with(csrf())
                    .param("hasloDotychczasowe", "zle").param("hasloNowe", "nowe12345").param("hasloNowePotwierdzenie", "inne12345"))
                    .andExpect(redirectedUrl("/spring/login")).andReturn();
            // The flash map is replayed on the login page to see both messages rendered there.
            mvc.perform(MockMvcRequestBuilders.get("/spring/login").servletPath("/spring").flashAttrs(zle.getFlashMap()))
                    .andExpect(content().string(allOf(containsString("Dotychczasowe hasło zostało niepoprawnie wprowadzone<br>"),
                            containsString("Potwierdzenie hasła jest niezgodne z nowym hasłem"))));
            // The right current password with a matching confirmation changes it.
            jako(jan, sesjaJana, MockMvcRequestBuilders.post("/spring/users/zmianaHasla").with(csrf())
                    .param("hasloDotychczasowe", "tajne123").param("hasloNowe", "nowe12345").param("hasloNowePotwierdzenie", "nowe12345"))
                    .andExpect(flash().attribute("success", "Hasło zostało poprawnie zmienione"));
            // The change date becomes today, which ends the forced redirect.
            assertThat(pracownikDAO.znajdzPoLoginie(jan.getUsername()).getUwierzytelnienie().getDataZmianyHaslo()).isEqualTo(LocalDate.now());
            jako(jan, sesjaJana, MockMvcRequestBuilders.get("/spring/index")).andExpect(status().isOk());
            // The new password now logs in.
            mvc.perform(formLogin("/spring/login").user(jan.getUsername()).password("nowe12345")).andExpect(redirectedUrl("/spring/index"));
        } finally {
            // Turned off again even if an assertion fails.
            zapiszUstawienia(false);
        }
        assertThat(ustawienieDAO.pobierzWgParametru(Ustawienie.Parametr.WYMOG_ZMIANY_HASLA).getWartoscLogiczna()).isFalse();
    }

    /** Posts every setting as the settings page does, the password cycle on (30 days) or off. */
    private void zapiszUstawienia(boolean wymogZmianyHasla) throws Exception {
        // The sorted order gives each setting its lista[i] index.
        List<Ustawienie> ustawienia = ustawienieDAO.pobierzPosortowane();
        MockHttpServletRequestBuilder zadanie = MockMvcRequestBuilders.post("/spring/ustawienia").with(csrf());
        // Posts every setting as the settings page does, so none is lost when the form is saved.
        for (int i = 0; i < ustawienia.size(); i++) {
            Ustawienie u = ustawienia.get(i);
            boolean haslo = u.getParametr() == Ustawienie.Parametr.WYMOG_ZMIANY_HASLA;
            String p = "lista[" + i + "].";
            // The '_' markers make an unticked checkbox bind as false and no assigned users as an
            // empty list. For the password setting the number is 30 or empty. For the others, a
            // null number becomes 'null' through String.valueOf and then the empty string.
            zadanie.param(p + "id", u.getId().toString()).param(p + "nrPorzadkowy", u.getNrPorzadkowy().toString())
                    .param(p + "parametr", u.getParametr().name()).param("_" + p + "wartoscLogiczna", "on")
                    .param("_" + p + "uzytkownicyPrzypisani", "on")
                    .param(p + "wartoscLiczbowa", haslo ? (wymogZmianyHasla ? "30" : "") : String.valueOf(u.getWartoscLiczbowa()).replace("null", ""));
            // Each assigned user is a repeated parameter, so assignments survive the save.
            u.getUzytkownicyPrzypisani().forEach(pracownik -> zadanie.param(p + "uzytkownicyPrzypisani", pracownik.getId().toString()));
            // The checkbox value is sent only when it should be true; otherwise the marker makes
            // it false.
            if (haslo ? wymogZmianyHasla : u.getWartoscLogiczna()) {
                zadanie.param(p + "wartoscLogiczna", "true");
            }
        }
        wykonaj(zadanie).andExpect(redirectedUrl("/spring/ustawienia"));
    }

    @Test
    void daneJednostkiILicencja() throws Exception {
        // The unit's name is kept so the finally block can put it back.
        String nazwa = uzytkownikDAO.get().getNazwa();
        try {
            post("/uzytkownik", "nazwa", "Gmina Testowa", "adres.miejscowosc", "Kraków", "adres.wojewodztwo", "MALOPOLSKIE",
                    "telefony[0].numer", "123456789", "emaile[0].adres", "ops@example.pl").andExpect(redirectedUrl("/spring/uzytkownik"));
            get("/uzytkownik").andExpect(content().string(allOf(containsString("value=\"Gmina Testowa\""), containsString("value=\"Kraków\""),
                    containsString("value=\"MALOPOLSKIE\" selected"), containsString("value=\"123456789\""), containsString("value=\"ops@example.pl\""))));
        } finally {
            // Only the name is restored; the address, phone and e-mail stay as posted.
            post("/uzytkownik", "nazwa", nazwa);
        }

        // A 3-digit NIP fails the 10-digit rule and the licence form comes back.
        post("/licencja", "nip", "123", "daneLicencji.login", "gmina").andExpect(view().name("system/licencja"))
                .andExpect(content().string(containsString("NIP musi składać się z 10 cyfr")));
        get("/licencja").andExpect(content().string(containsString("Plik licencji")));
        get("/index").andExpect(redirectedUrl("/spring/licencja"));
        // The NIP with dashes passes validation. The licence server cannot be reached, so the page
        // reports that.
        post("/licencja", "nip", "111-111-11-11", "daneLicencji.login", "gmina", "daneLicencji.haslo", "x", "daneLicencji.numer", "L-1")
                .andExpect(content().string(containsString("Serwer licencji jest niedostępny - licencja nie została pobrana")));
        // The licence data are stored even though the download failed.
        assertThat(uzytkownikDAO.get().getDaneLicencji().getNumer()).isEqualTo("L-1");
        // No licence marker is put in the session after the failed download.
        assertThat(sesja.getAttribute("LIC")).isNull();
    }

    @Test
    void podjednostki() throws Exception {
        String nazwa = unikalny("Dział ");
        // Created through the form, then found by its unique name to get the id.
        post("/podjednostki", "nazwa", nazwa).andExpect(redirectedUrl("/spring/podjednostki/lista"));
        Long id = podjednostkaDAO.znajdzWszystko().stream().filter(p -> nazwa.equals(p.getNazwa())).findFirst().orElseThrow().getId();
        get("/podjednostki/" + id).andExpect(content().string(containsString("value=\"" + nazwa + "\"")));
        // Renames the sub-unit by appending ' B'.
        post("/podjednostki/" + id, "nazwa", nazwa + " B").andExpect(flash().attribute("success", "Jednostka poprawnie zapisana"));
        get("/podjednostki/lista").andExpect(content().string(containsString(nazwa + " B")));
        get("/podjednostki/" + id + "/usun").andExpect(flash().attribute("success", "Jednostka poprawnie usunięta"));
        get("/podjednostki/lista").andExpect(content().string(not(containsString(nazwa))));
    }

    @Test
    void autonumeracjaISprawdzenieSchematuINumeru() throws Exception {
        get("/autonumeracje").andExpect(content().string(allOf(containsString("korespondencja"), containsString("kartoteka rodzin"))));
        // An active numbering with empty schema and number reports both required-field errors.
        post("/autonumeracja/7", "aktywna", "true", "_aktywna", "on", "schemat", "", "numer", "")
                .andExpect(view().name("system/autonumeracja/autonumeracja"))
                .andExpect(content().string(allOf(containsString("Schemat jest wymagany dla aktywnej autonumeracji"),
                        containsString("Numer początkowy jest wymagany dla aktywnej autonumeracji"))));
        try {
            // Only the marker is sent, so the numbering is saved inactive with schema and start
            // number.
            post("/autonumeracja/7", "_aktywna", "on", "schemat", "KOR/$auto/$rok", "numer", "5").andExpect(redirectedUrl("/spring/autonumeracje"));
            get("/autonumeracje").andExpect(content().string(containsString("KOR/$auto/$rok")));
            get("/autonumeracja/7").andExpect(content().string(containsString("value=\"5\"")));
        } finally {
            // Puts numbering 7 back to its inactive default.
            post("/autonumeracja/7", "_aktywna", "on", "schemat", "$auto/$rok", "numer", "0");
        }
    }

    @Test
    void numerSprawyDwochRownoczesnychZapisowNiePowtarzaSie() throws Exception {
        // Activates numbering 2 from 0, so the next two draws should give 1 and 2.
        post("/autonumeracja/2", "aktywna", "true", "_aktywna", "on", "schemat", "$auto/$rok", "numer", "0");
        ExecutorService watek = Executors.newSingleThreadExecutor();
        try {
            // the first save draws its number and commits half a second later; the second draws meanwhile
            CountDownLatch wylosowany = new CountDownLatch(1);
            // Draws a procedure number inside its own transaction and keeps it open for half a
            // second after signalling.
            Future<String> pierwszy = watek.submit(() -> transakcja.execute(s -> {
                String nr = autonumeracjaService.parsujNr(Autonumeracja.Obiekt.PROCEDURA, "$auto");
                wylosowany.countDown();
                LockSupport.parkNanos(500_000_000L);
                return nr;
            }));
            // The second draw starts only after the first has its number but before it commits.
            wylosowany.await();
            // If both draws saw the uncommitted counter, this would also give 1.
            String drugi = transakcja.execute(s -> autonumeracjaService.parsujNr(Autonumeracja.Obiekt.PROCEDURA, "$auto"));
            assertThat(pierwszy.get()).isEqualTo("1");
            assertThat(drugi).isEqualTo("2");
        } finally {
            // The worker thread ends, and numbering 2 goes back to inactive at 0.
            watek.shutdown();
            post("/autonumeracja/2", "_aktywna", "on", "schemat", "$auto/$rok", "numer", "0");
        }
    }

    @Test
    void dziennikPokazujeOperacjeZAutoremICzasem() throws Exception {
        String login = unikalny("ewa");
        // Creating a user records an event with the admin as author.
        post("/users", "imie", "Ewa", "nazwisko", login, "login", login, "haslo", "tajne123", "grupa", "1");
        get("/zdarzenia").andExpect(content().string(containsString("<td>" + LocalDate.now())))
                .andExpect(content().string(containsString("</td><td>Systemu Administrator</td><td>PRACOWNIK</td><td>UTWORZENIE</td><td>pracownik: Ewa " + login)));
    }

    @Test
    void pomocIHistoriaZmian() throws Exception {
        get("/pomoc/historiaZmian").andExpect(content().string(allOf(containsString("Wersja 0.0.1"), containsString("<p>Program zbudowany"))));
        get("/pomoc/tv").andExpect(content().string(containsString("Wsparcie online")));
        get("/pomoc/zamowienia").andExpect(content().string(containsString("Formularz zamówień")));
    }

    @Test
    void oknoWydrukuPokazujeZapisanyWydruk() throws Exception {
        get("/wydruk").andExpect(content().string(containsString("Brak wydruku")));
        // Whatever HTML is stored under wydruk is shown as is.
        sesja.setAttribute("wydruk", "<h1>Sprawozdanie za 2024</h1>");
        get("/wydruk").andExpect(content().string(containsString("<h1>Sprawozdanie za 2024</h1>")));
        ZapytanieSQL zapytanie = new ZapytanieSQL();
        zapytanie.setTytul("Osoby wg wieku");
        // LinkedHashMap keeps the column order that the header row is checked against.
        Map<String, Object> wiersz = new LinkedHashMap<>();
        wiersz.put("NAZWISKO", "Nowak");
        wiersz.put("WIEK", 1234);
        // Shown without the '.0' that Timestamp.toString adds.
        wiersz.put("DATA", Timestamp.valueOf("2024-05-06 07:08:09"));
        // A null value renders as an empty cell.
        wiersz.put("UWAGI", null);
        sesja.setAttribute("zapytanie", zapytanie);
        sesja.setAttribute("wynik", List.of(wiersz));
        get("/zapytanieSQL/pokazWyniki").andExpect(content().string(allOf(containsString("<h1>Osoby wg wieku</h1>"),
                containsString("<th>NAZWISKO</th><th>WIEK</th><th>DATA</th><th>UWAGI</th>"),
                containsString("<td>Nowak</td><td>1234</td><td>2024-05-06 07:08:09</td><td></td>"))));
    }

    /**
     * A non-numeric id ends in the generic error view, which shows the requested path.
     */
    @Test
    void bladOgolny() throws Exception {
        get("/podjednostki/abc").andExpect(view().name("globalAdvice/globalError"))
                .andExpect(content().string(allOf(containsString("/spring/podjednostki/abc"), containsString("abc"))));
    }
}
