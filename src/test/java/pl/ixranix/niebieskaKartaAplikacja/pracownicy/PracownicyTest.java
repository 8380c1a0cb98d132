/*
 * Drives the institution, employee and team pages through the inherited get and post helpers, and
 * checks redirects, flash attributes, rendered HTML and DAO state. Institutions and employees are
 * created through their forms. Ids are recovered from redirect URLs by id() or by scanning the DAO
 * for a unique name. For the date-filter test, a procedure with one card is persisted directly
 * through the EntityManager, and actions and meetings are saved through their DAOs, so their dates
 * can sit exactly on and just outside the filtered range. The session holds team 1 under Z_I
 * before every test.
 */
package pl.ixranix.niebieskaKartaAplikacja.pracownicy;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.allOf;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import java.time.LocalDate;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.support.TransactionTemplate;

import pl.ixranix.niebieskaKartaAplikacja.TestAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.DzialanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZespolDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.Dzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.DzialanieEtap;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.StatusDzialania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypDzialania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;

/** Institutions, employees and their activity lists, teams and members' roles. */
class PracownicyTest extends TestAplikacji {

    /**
     * Used both to set the session team and to read back or save teams directly.
     */
    @Autowired
    private ZespolDAO zespolDAO;
    /**
     * Save seeded actions and meetings without going through the forms.
     */
    @Autowired
    private DzialanieDAO dzialanieDAO;
    @Autowired
    private SpotkanieDAO spotkanieDAO;
    /**
     * Used only in procedura() to persist a procedure and its card in one transaction.
     */
    @PersistenceContext(unitName = "TTNiebieskaKartaPU")
    private EntityManager em;
    @Autowired
    private TransactionTemplate transakcja;

    @BeforeEach
    void zespol() {
        sesja.setAttribute("Z_I", zespolDAO.znajdzPoId(1L));
    }

    /**
     * Same scheme as elsewhere: eight random hex characters after the prefix. Prefixes that end in
     * a space, such as "Komisariat ", keep the suffix visually separate in the names.
     */
    private static String unikalny(String poczatek) {
        return poczatek + UUID.randomUUID().toString().substring(0, 8);
    }

    /** The number in a redirect such as /spring/instytucje/12/panel. */
    private static long id(String url, String wzorzec) {
        // Applies the regex to the URL and parses the first captured group. For example,
        // "/spring/instytucje/12/panel" with "/instytucje/(\\d+)/panel" gives 12. The assertion
        // uses the URL as its description, so a non-matching redirect shows which URL came back.
        Matcher m = Pattern.compile(wzorzec).matcher(url);
        assertThat(m.find()).as(url).isTrue();
        return Long.parseLong(m.group(1));
    }

    /** A new employee through the form; returns the stored one. */
    private Pracownik nowyPracownik(String nazwisko, String... wInstytucji) throws Exception {
        // By default the employee gets a function, an institution type and one phone number, which
        // the edit-form checks later look for.
        String[] pola = {"imie", "Anna", "nazwisko", nazwisko, "funkcja", "pedagog", "typInstytucji", "OSWIATA", "telefony[0].numer", "600100200"};
        if (wInstytucji.length > 0) {
            // When an institution id is given, only the names and idInstytucji are posted, so the
            // new employee is joined to that institution. Only the first vararg is used.
            pola = new String[] {"imie", "Anna", "nazwisko", nazwisko, "idInstytucji", wInstytucji[0]};
        }
        // The response is not checked here. A failed save surfaces as orElseThrow in the surname
        // lookup below.
        post("/pracownicy", pola);
        return pracownikDAO.znajdzWszystko().stream().filter(p -> nazwisko.equals(p.getNazwisko())).findFirst().orElseThrow();
    }

    private long nowaInstytucja(String nazwa) throws Exception {
        // The new institution's id exists only in the redirect URL, so it is parsed from there.
        String url = post("/instytucje", "nazwa", nazwa, "typ", "POLICJA", "adres.miejscowosc", "Kraków", "telefony[0].numer", "997")
                .andReturn().getResponse().getRedirectedUrl();
        return id(url, "/instytucje/(\\d+)/panel");
    }

    @Test
    void instytucjeIIchPracownicy() throws Exception {
        String nazwa = unikalny("Komisariat ");
        String druga = unikalny("Szkoła ");
        long id = nowaInstytucja(nazwa);
        long idDrugiej = nowaInstytucja(druga);
        get("/instytucje").andExpect(content().string(allOf(containsString(nazwa), containsString(druga), containsString("Policja"))));
        get("/instytucje/" + id + "/panel").andExpect(content().string(allOf(containsString("Kraków"), containsString("997"))));
        // Changes name, type and town. The follow-up GET must show the GKRPA option selected and
        // the new town.
        post("/instytucje/" + id, "nazwa", nazwa + " II", "typ", "GKRPA", "adres.miejscowosc", "Wieliczka")
                .andExpect(redirectedUrl("/spring/instytucje/" + id + "/panel"));
        get("/instytucje/" + id).andExpect(content().string(allOf(containsString(nazwa + " II"), containsString("value=\"GKRPA\" selected"),
                containsString("Wieliczka"))));

        Pracownik pracownik = nowyPracownik(unikalny("Nowak"));
        String p = pracownik.getId().toString();
        // An empty id is rejected with a flash error and not a redirect to the employee list.
        post("/instytucje/" + id + "/pracownicy/dolacz", "id", "").andExpect(flash().attribute("error", "Nie wskazano pracownika do przypisania"));
        post("/instytucje/" + id + "/pracownicy/dolacz", "id", p).andExpect(redirectedUrl("/spring/instytucje/" + id + "/pracownicy"));
        get("/instytucje/" + id + "/pracownicy").andExpect(content().string(containsString("odlacz?idPracownika=" + p)));
        get("/instytucje/" + id + "/pracownicy/odlacz?idPracownika=" + p);
        // Detaching leaves the employee with no current institution.
        assertThat(pracownikDAO.aktualneInstytucjePracownika(pracownik)).isEmpty();

        // A new institution from the employee's list of institutions joins the employee
        String zPracownika = unikalny("Poradnia ");
        // Posting an institution together with idPracownika joins that employee, and the redirect
        // goes to the employee's institution list instead of the institution panel.
        post("/instytucje", "nazwa", zPracownika, "idPracownika", p).andExpect(redirectedUrl("/spring/pracownicy/" + p + "/instytucje"));
        get("/pracownicy/" + p + "/instytucje").andExpect(content().string(containsString(zPracownika)));

        get("/instytucje/" + idDrugiej + "/usun").andExpect(flash().attribute("success", "Usunięto poprawnie."));
        get("/instytucje").andExpect(content().string(allOf(not(containsString(druga)), containsString(nazwa))));
    }

    @Test
    void pracownicyIchInstytucjeZespolyIWykazy() throws Exception {
        String nazwisko = unikalny("Kowalska");
        Pracownik pracownik = nowyPracownik(nazwisko);
        String p = pracownik.getId().toString();
        get("/pracownicy").andExpect(content().string(containsString(nazwisko)));
        get("/pracownicy/" + p).andExpect(content().string(allOf(containsString("value=\"pedagog\""), containsString("600100200"),
                containsString("value=\"OSWIATA\" selected"))));
        // Changes the function to psycholog and adds an email at index 1. The next GET must show
        // both.
        post("/pracownicy/" + p, "imie", "Anna", "nazwisko", nazwisko, "funkcja", "psycholog", "telefony[0].numer", "600100200",
                "emaile[1].adres", "a@example.com").andExpect(redirectedUrl("/spring/pracownicy/" + p));
        get("/pracownicy/" + p).andExpect(content().string(allOf(containsString("value=\"psycholog\""), containsString("a@example.com"))));
        get("/pracownicy/" + p + "/panel").andExpect(content().string(containsString(nazwisko + " Anna (psycholog)")));

        long instytucja = nowaInstytucja(unikalny("Ośrodek "));
        // An empty institution id gives this flash error and assigns nothing.
        post("/pracownicy/" + p + "/instytucje/dolacz", "id", "").andExpect(flash().attribute("error", "Nie wybrano instytucji, do której ma być przypisany pracownik"));
        // Joins the institution so that the delete attempt below is refused.
        post("/pracownicy/" + p + "/instytucje/dolacz", "id", String.valueOf(instytucja));
        get("/pracownicy/" + p + "/instytucje").andExpect(content().string(containsString("odlacz?idInstytucji=" + instytucja)));
        // Still in an institution: the employee is not deleted
        get("/pracownicy/" + p + "?metoda=usun").andExpect(flash().attribute("error", containsString("przypisana do minimum jednej instytucji")));
        get("/pracownicy/" + p + "/instytucje/odlacz?idInstytucji=" + instytucja);

        // Joins team 1. The form view below must no longer offer team 1 as an option.
        post("/pracownicy/" + p + "/zespoly", "zespol", "1").andExpect(redirectedUrl("/spring/pracownicy/" + p + "/zespoly"));
        get("/pracownicy/" + p + "/zespoly").andExpect(content().string(containsString("Zespół interdyscyplinarny")));
        get("/pracownicy/" + p + "/zespoly?widok=formularz").andExpect(content().string(not(containsString("value=\"1\""))));
        get("/pracownicy/" + p + "/zespoly/1?metoda=usun");
        // Removing the only team leaves the employee with no current team.
        assertThat(pracownikDAO.aktualneZespolyPracownika(pracownik)).isEmpty();

        // Procedures can only be created directly, so one is persisted for the join and detach
        // round trip.
        Long procedura = procedura().getId();
        post("/pracownicy/" + p + "/procedury/dolacz", "id", procedura.toString());
        get("/pracownicy/" + p + "/procedury").andExpect(content().string(containsString("odlacz?idProcedury=" + procedura + "\"")));
        get("/pracownicy/" + p + "/procedury/odlacz?idProcedury=" + procedura);
        get("/pracownicy/" + p + "/procedury").andExpect(content().string(not(containsString("odlacz?idProcedury=" + procedura + "\""))));

        // Each list page of the employee must render, and each shows the employee's surname.
        for (String wykaz : new String[] {"czynnosci", "wykaz/dzialania", "wykaz/spotkania", "wykaz/procedury", "procedury"}) {
            get("/pracownicy/" + p + "/" + wykaz).andExpect(content().string(containsString(nazwisko)));
        }

        // A new employee from an institution joins it
        Pracownik wInstytucji = nowyPracownik(unikalny("Wiśniewski"), String.valueOf(instytucja));
        // The employee created with an institution id belongs to exactly that institution.
        assertThat(pracownikDAO.aktualneInstytucjePracownika(wInstytucji)).extracting(i -> i.getId()).containsExactly(instytucja);

        get("/pracownicy/" + p + "?metoda=usun").andExpect(flash().attribute("success", "Poprawnie usunięto pracownika."));
        // With no institution left, deletion succeeds and the employee is gone.
        assertThat(pracownikDAO.znajdzPoId(pracownik.getId())).isNull();
    }

    @Test
    void archiwumPrzenosiIPrzywracaPracownika() throws Exception {
        String nazwisko = unikalny("Zieliński");
        String p = nowyPracownik(nazwisko).getId().toString();
        get("/pracownicy/" + p + "?metoda=do_archiwum").andExpect(redirectedUrl("/spring/pracownicy?widok=archiwum"));
        // The archive flag is checked in the database as well as by moving the employee between
        // the archive list and the main list.
        assertThat(pracownikDAO.znajdzPoId(Long.valueOf(p)).isCzyArchiwum()).isTrue();
        get("/pracownicy?widok=archiwum").andExpect(content().string(containsString(nazwisko)));
        get("/pracownicy").andExpect(content().string(not(containsString(nazwisko))));
        get("/pracownicy/" + p + "?metoda=z_archiwum").andExpect(redirectedUrl("/spring/pracownicy"));
        assertThat(pracownikDAO.znajdzPoId(Long.valueOf(p)).isCzyArchiwum()).isFalse();
        get("/pracownicy").andExpect(content().string(containsString(nazwisko)));
    }

    /** A procedure with one card (the action and meeting filters join the cards). */
    private Procedura procedura() {
        // Both entities are persisted and committed in one transaction before returning, so later
        // requests see the procedure and its card.
        return transakcja.execute(s -> {
            Procedura pr = new Procedura();
            pr.setDataRozpoczecia(LocalDate.of(2024, 1, 2));
            em.persist(pr);
            Karta karta = new Karta();
            karta.setTyp(Karta.Typ.A);
            karta.setWersja(Karta.Wersja.V_20230906);
            karta.setProcedura(pr);
            em.persist(karta);
            return pr;
        });
    }

    /**
     * Saves an action whose free-text type holds the marker text searched for in the pages. It has
     * exactly one ZAPLANOWANE stage on the given date, and the employee is linked by id.
     */
    private Dzialanie dzialanie(Pracownik pracownik, Procedura procedura, String opis, LocalDate data) {
        Dzialanie dzialanie = new Dzialanie();
        dzialanie.setTyp(TypDzialania.INNE);
        dzialanie.setTypInny(opis);
        dzialanie.setProcedura(procedura);
        dzialanie.getPracownicyId().add(pracownik.getId());
        DzialanieEtap etap = new DzialanieEtap();
        etap.setData(data);
        etap.setStatus(StatusDzialania.ZAPLANOWANE);
        // The stage is linked back to its action as well as added to the action's list, so both
        // sides are set before saving.
        etap.setDzialanie(dzialanie);
        dzialanie.getEtapy().add(etap);
        dzialanieDAO.zapisz(dzialanie);
        return dzialanie;
    }

    /**
     * A null odbyta means the meeting has a planned date only.
     */
    private void spotkanie(Pracownik pracownik, Procedura procedura, String uwagi, LocalDate planowana, LocalDate odbyta) {
        Spotkanie spotkanie = new Spotkanie();
        spotkanie.setUwagi(uwagi);
        spotkanie.setDataPlanowana(planowana);
        spotkanie.setDataSpotkania(odbyta);
        spotkanie.getPracownicy().add(pracownik);
        spotkanie.getSprawy().add(procedura);
        spotkanieDAO.zapisz(spotkanie);
    }

    @Test
    void filtrCzynnosciIWykazyZwracajaDokladnieWierszeZZakresuDatIPracownika() throws Exception {
        Pracownik pracownik = nowyPracownik(unikalny("Lis"));
        Pracownik inny = nowyPracownik(unikalny("Wilk"));
        Procedura procedura = procedura();
        String znak = unikalny("z");
        // February 29 lies one day before the March filter and April 1 one day after it, while
        // March 1 and March 31 sit exactly on its bounds.
        dzialanie(pracownik, procedura, znak + "-luty", LocalDate.of(2024, 2, 29));
        dzialanie(pracownik, procedura, znak + "-poczatek", LocalDate.of(2024, 3, 1));
        dzialanie(pracownik, procedura, znak + "-koniec", LocalDate.of(2024, 3, 31));
        dzialanie(pracownik, procedura, znak + "-kwiecien", LocalDate.of(2024, 4, 1));
        // The other employee's action falls inside the range and must never appear on this
        // employee's pages.
        dzialanie(inny, procedura, znak + "-innego", LocalDate.of(2024, 3, 15));
        spotkanie(pracownik, procedura, znak + "-planowane", LocalDate.of(2024, 3, 15), null);
        // Planned for March 10 but held on April 2. The activity filter below excludes it, so for
        // that filter a held date takes precedence over the planned one.
        spotkanie(pracownik, procedura, znak + "-przelozone", LocalDate.of(2024, 3, 10), LocalDate.of(2024, 4, 2));
        spotkanie(pracownik, procedura, znak + "-dawne", LocalDate.of(2024, 2, 10), null);
        spotkanie(inny, procedura, znak + "-innego-sp", LocalDate.of(2024, 3, 15), null);
        String p = "/pracownicy/" + pracownik.getId();

        // Filters the combined activities to March 2024, inclusive at both ends. The form must
        // echo the start date back.
        String strona = post(p + "/czynnosci", "dataOd", "2024-03-01", "dataDo", "2024-03-31").andReturn().getResponse().getContentAsString();
        assertThat(strona).contains("value=\"2024-03-01\"", znak + "-poczatek", znak + "-koniec", znak + "-planowane")
                .doesNotContain(znak + "-luty", znak + "-kwiecien", znak + "-innego", znak + "-przelozone", znak + "-dawne");
        get(p + "/czynnosci").andExpect(content().string(allOf(containsString(znak + "-luty"), containsString(znak + "-dawne"),
                not(containsString(znak + "-innego")))));

        // The action list of the employee: only the employee's own actions, narrowed by stage date
        get(p + "/wykaz/dzialania").andExpect(content().string(allOf(containsString(znak + "-luty"), containsString(znak + "-kwiecien"),
                not(containsString(znak + "-innego")))));
        // The action list filters by stage date, with the same inclusive bounds as the activity
        // filter.
        strona = post(p + "/wykaz/dzialania", "dataDzialaniaOd", "2024-03-01", "dataDzialaniaDo", "2024-03-31").andReturn().getResponse().getContentAsString();
        assertThat(strona).contains(znak + "-poczatek", znak + "-koniec").doesNotContain(znak + "-luty", znak + "-kwiecien", znak + "-innego");

        // The meeting list filters by planned date, so the meeting held in April is included while
        // the February one is not.
        strona = post(p + "/wykaz/spotkania", "dataPlanowanaOd", "2024-03-01", "dataPlanowanaDo", "2024-03-31").andReturn().getResponse().getContentAsString();
        assertThat(strona).contains(znak + "-planowane", znak + "-przelozone").doesNotContain(znak + "-dawne", znak + "-innego-sp");
    }

    @Test
    void zespolyICzlonkowie() throws Exception {
        String nazwa = unikalny("Grupa robocza ");
        // dataOd is posted as an ISO date, and the saved team must hold it as a LocalDate.
        post("/zespoly", "nazwa", nazwa, "typ", "GR", "dataOd", "2024-05-06").andExpect(redirectedUrl("/spring/zespoly"));
        Zespol zespol = zespolDAO.znajdzWszystko().stream().filter(z -> nazwa.equals(z.getNazwa())).findFirst().orElseThrow();
        String z = "/zespoly/" + zespol.getId();
        assertThat(zespol.getDataOd()).isEqualTo(LocalDate.of(2024, 5, 6));
        get("/zespoly").andExpect(content().string(allOf(containsString(nazwa), containsString("grupa robocza"))));
        // Changes type and adds a description. The description is then checked on the panel page,
        // not on the form.
        post(z, "nazwa", nazwa + " II", "typ", "GDP", "dataOd", "2024-05-06", "opis", "opis grupy").andExpect(redirectedUrl("/spring" + z));
        get(z).andExpect(content().string(allOf(containsString(nazwa + " II"), containsString("value=\"GDP\" selected"), containsString("2024-05-06"))));
        get(z + "/panel").andExpect(content().string(containsString("opis grupy")));

        Pracownik pracownik = nowyPracownik(unikalny("Mazur"));
        // An empty member id gives this flash error.
        post(z + "/czlonkowie/dolacz", "id", "").andExpect(flash().attribute("error", "Nie wskazano pracownika do dołączenia"));
        post(z + "/czlonkowie/dolacz", "id", pracownik.getId().toString());
        post(z + "/czlonkowie/dolacz", "id", admin.getId().toString());
        get(z + "/czlonkowie").andExpect(content().string(allOf(containsString(pracownik.getNazwisko()), containsString("odlacz?idPracownika=1\""))));
        get(z + "/czlonkowie/odlacz?idPracownika=1");
        get(z + "/czlonkowie").andExpect(content().string(not(containsString("odlacz?idPracownika=1\""))));

        get(z + "/usun").andExpect(redirectedUrl("/spring/zespoly"));
        assertThat(zespolDAO.znajdzPoId(zespol.getId())).isNull();
    }

    @Test
    void zmianaRoliCzlonkaZespolu() throws Exception {
        // The team is saved straight through the DAO, so it starts with no members and no roles.
        Zespol zespol = new Zespol();
        zespol.setNazwa(unikalny("ZI "));
        zespolDAO.zapisz(zespol);
        String z = "/zespoly/" + zespol.getId();
        Pracownik pierwszy = nowyPracownik(unikalny("Pierwszy"));
        Pracownik drugi = nowyPracownik(unikalny("Drugi"));
        post(z + "/czlonkowie/dolacz", "id", pierwszy.getId().toString());
        post(z + "/czlonkowie/dolacz", "id", drugi.getId().toString());

        // One member can hold both chair and secretary. Both roles point to the first employee
        // afterwards.
        post(z + "/czlonkowie", "zespol.id", zespol.getId().toString(), "pracownik.id", pierwszy.getId().toString(),
                "czyPrzewodniczacy", "true", "czySekretarz", "true").andExpect(redirectedUrl("/spring" + z + "/czlonkowie"));
        Zespol zapisany = zespolDAO.znajdzPoId(zespol.getId());
        assertThat(zapisany.getPrzewodniczacy().getId()).isEqualTo(pierwszy.getId());
        assertThat(zapisany.getSekretarz().getId()).isEqualTo(pierwszy.getId());
        get(z + "/czlonkowie/pracownik?idPracownika=" + pierwszy.getId())
                .andExpect(content().string(allOf(containsString("name=\"czyPrzewodniczacy\" value=\"true\" checked"),
                        containsString("name=\"czyZastepcaPrzewodniczacego\" value=\"true\">"))));

        // The chair passes to the second member; the first stays secretary
        post(z + "/czlonkowie", "zespol.id", zespol.getId().toString(), "pracownik.id", drugi.getId().toString(), "czyPrzewodniczacy", "true");
        zapisany = zespolDAO.znajdzPoId(zespol.getId());
        assertThat(zapisany.getPrzewodniczacy().getId()).isEqualTo(drugi.getId());
        assertThat(zapisany.getSekretarz().getId()).isEqualTo(pierwszy.getId());
        // Unticking every role of the first member clears the secretary only
        post(z + "/czlonkowie", "zespol.id", zespol.getId().toString(), "pracownik.id", pierwszy.getId().toString(), "_czySekretarz", "on");
        zapisany = zespolDAO.znajdzPoId(zespol.getId());
        assertThat(zapisany.getSekretarz()).isNull();
        assertThat(zapisany.getPrzewodniczacy().getId()).isEqualTo(drugi.getId());
        get(z + "/czlonkowie").andExpect(content().string(containsString("przewodniczący")));
    }
}
