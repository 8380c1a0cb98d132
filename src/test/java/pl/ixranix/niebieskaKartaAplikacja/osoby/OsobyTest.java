/*
 * Drives the person and family web pages end to end through the inherited get and post request
 * helpers, then checks the rendered HTML, the redirects and the rows read back through OsobaDAO
 * and RodzinaDAO. Each test creates its own data with a random-suffixed surname, so it can pick
 * out its rows from shared tables and lists. The nowaOsoba and nowaRodzina helpers create records
 * through the forms and then look them up, so later requests can use real ids. The import test
 * writes straight into the pomost data source with JdbcTemplate before calling the import pages.
 */
package pl.ixranix.niebieskaKartaAplikacja.osoby;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.UUID;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import pl.ixranix.niebieskaKartaAplikacja.TestAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.RodzinaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZespolDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.OsobaRodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Rodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Ustawienie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypRelacji;

class OsobyTest extends TestAplikacji {

    /**
     * Reads back what the form posts stored, so assertions check database state and not just the
     * HTML.
     */
    @Autowired
    private OsobaDAO osobaDAO;

    @Autowired
    private RodzinaDAO rodzinaDAO;

    @Autowired
    private ZespolDAO zespolDAO;

    /**
     * Written directly by the import test with JdbcTemplate. Its osoba table uses the id_osoby
     * column.
     */
    @Autowired
    @Qualifier("pomostDataSource")
    private DataSource pomost;

    /**
     * The unqualified data source. The import test reads max(id_pomost) from its osoba table to
     * choose a free id.
     */
    @Autowired
    private DataSource nk;

    /**
     * Lets the family assertions read the family's collections inside one transaction.
     */
    @Autowired
    private PlatformTransactionManager transakcje;

    @BeforeEach
    void zespol() {
        // Runs before every test, so each request in this class sees team 1 under the session key
        // Z_I.
        sesja.setAttribute("Z_I", zespolDAO.znajdzPoId(1L));
    }

    /** A unique surname, so a test finds its own rows. */
    private static String nazwisko(String poczatek) {
        // Appends the first eight characters of a random UUID, for example "Ofiara" + "3f2a9c1b".
        // This keeps containsString checks from matching rows left by other tests or runs.
        return poczatek + UUID.randomUUID().toString().substring(0, 8);
    }

    /** Registers a person through the form and returns it. */
    private Osoba nowaOsoba(String nazwisko, String... pola) throws Exception {
        // Builds a flat name/value array. The first four slots always hold imie=Anna and the given
        // surname, and the caller's pairs are copied in from index 4. For example, pola
        // {"pokrzywdzony","true"} gives an array of length 6.
        String[] wszystkie = new String[pola.length + 4];
        wszystkie[0] = "imie";
        wszystkie[1] = "Anna";
        wszystkie[2] = "nazwisko";
        wszystkie[3] = nazwisko;
        System.arraycopy(pola, 0, wszystkie, 4, pola.length);
        // A redirect counts as a successful save. The person is then found by scanning every
        // stored person for the unique surname, and orElseThrow fails the test if none was stored.
        post("/osoby", wszystkie).andExpect(status().is3xxRedirection());
        return osobaDAO.znajdzWszystko().stream().filter(o -> nazwisko.equals(o.getNazwisko())).findFirst().orElseThrow();
    }

    private Long nowaRodzina(Osoba osoba) throws Exception {
        // Creates a family with the person as its first member (idOsoby). The first family in the
        // person's list is returned, which is unambiguous only because the person is freshly
        // created.
        post("/rodziny", "nazwa", "Rodzina " + osoba.getNazwisko(), "idOsoby", osoba.getId().toString())
                .andExpect(status().is3xxRedirection());
        return rodzinaDAO.listaRodzinOsoby(osoba.getId()).get(0).getId();
    }

    @Test
    void listyOsobWedlugRodzajuIFiltrPracownika() throws Exception {
        String ofiara = nazwisko("Ofiara");
        String sprawca = nazwisko("Sprawca");
        // pokrzywdzony marks the first person as a victim and podejrzany marks the second as a
        // perpetrator, so the two lists below must each show exactly one of them.
        nowaOsoba(ofiara, "pokrzywdzony", "true");
        nowaOsoba(sprawca, "podejrzany", "true");
        get("/osoby?typFormularza=OSOBY_DOZNAJACE_PRZEMOCY").andExpect(status().isOk())
                .andExpect(content().string(containsString(ofiara))).andExpect(content().string(not(containsString(sprawca))));
        get("/osoby?typFormularza=OSOBY_STOSUJACE_PRZEMOC")
                .andExpect(content().string(containsString(sprawca))).andExpect(content().string(not(containsString(ofiara))));
        get("/osoby?typFormularza=lISTA_OSOB")
                .andExpect(content().string(containsString(sprawca))).andExpect(content().string(containsString(ofiara)));
        get("/osoby?typFormularza=lISTA_RODZIN").andExpect(redirectedUrl("/spring/rodziny/lista"));
        get("/rodziny/lista").andExpect(status().isOk());

        // With the setting on, only persons of families assigned to the employee are listed.
        String przypisana = nazwisko("Przypisana");
        // Creates a victim and immediately puts them into a new family, which the next request
        // assigns to the admin employee.
        Long rodzina = nowaRodzina(nowaOsoba(przypisana, "pokrzywdzony", "true"));
        post("/rodziny/" + rodzina + "/pracownicy/dolacz", "id", admin.getId().toString());
        Ustawienie filtr = new Ustawienie();
        filtr.setParametr(Ustawienie.Parametr.FILTR_LISTY_OSOB_WG_PRACOWNIKA);
        filtr.setWartoscLogiczna(true);
        // The filter setting is placed in the session under the enum constant's name, not stored
        // in the database. With it on, the earlier victim, who belongs to no family of this
        // employee, must disappear from the list.
        sesja.setAttribute(Ustawienie.Parametr.FILTR_LISTY_OSOB_WG_PRACOWNIKA.name(), filtr);
        get("/osoby?typFormularza=OSOBY_DOZNAJACE_PRZEMOCY")
                .andExpect(content().string(containsString(przypisana))).andExpect(content().string(not(containsString(ofiara))));
    }

    @Test
    void rejestracjaEdycjaPanelIUsuniecieOsoby() throws Exception {
        get("/osoby/nowa?typFormularza=OSOBY_DOZNAJACE_PRZEMOCY").andExpect(status().isOk())
                .andExpect(content().string(containsString("name=\"dokument.pesel\"")));
        String n = nazwisko("Nowak");
        // The pairs are plain request parameters. Dotted names such as dokument.pesel and
        // adresZamieszkania.ulica fill nested fields of the person.
        Osoba osoba = nowaOsoba(n, "pokrzywdzony", "true", "plec", "K", "urodziny.data", "1980-05-01",
                "dokument.pesel", "80050112345", "adresZamieszkania.miejscowosc", "Kielce", "adresZamieszkania.ulica", "Polna");
        String id = osoba.getId().toString();
        get("/osoby/" + id + "/panel").andExpect(status().isOk())
                .andExpect(content().string(containsString("80050112345")))
                .andExpect(content().string(containsString("ul. Polna, Kielce")))
                .andExpect(content().string(containsString("/karty/lista?osoba=" + id)));
        get("/osoby/" + id).andExpect(status().isOk()).andExpect(content().string(containsString("value=\"1980-05-01\"")));
        // Only the surname and birth date are posted. The PESEL check below shows that fields
        // missing from an edit post keep their stored values.
        post("/osoby/" + id, "nazwisko", n + "x", "urodziny.data", "1980-05-01")
                .andExpect(redirectedUrl("/spring/osoby/" + id + "/panel"));
        Osoba zmieniona = osobaDAO.znajdzPoId(osoba.getId());
        assertThat(zmieniona.getNazwisko()).isEqualTo(n + "x");
        assertThat(zmieniona.getDokument().getPesel()).isEqualTo("80050112345");
        get("/osoby/" + id + "/usun").andExpect(redirectedUrl("/spring/osoby"));
        // After the delete request the person can no longer be found by id.
        assertThat(osobaDAO.znajdzPoId(osoba.getId())).isNull();
    }

    @Test
    void archiwumPrzelaczaFlageOsoby() throws Exception {
        Osoba osoba = nowaOsoba(nazwisko("Archiwalna"), "pokrzywdzony", "true");
        get("/osoby/" + osoba.getId() + "/do_archiwum").andExpect(redirectedUrl("/spring/osoby/archiwum"));
        assertThat(osobaDAO.znajdzPoId(osoba.getId()).isCzyArchiwum()).isTrue();
        // contains and doesNotContain compare Osoba objects with equals, so the archive flag moves
        // the person between the two DAO lists.
        assertThat(osobaDAO.osobyArchiwum()).contains(osoba);
        assertThat(osobaDAO.osobyDoznajacePrzemocy()).doesNotContain(osoba);
        get("/osoby/archiwum").andExpect(content().string(containsString(osoba.getNazwisko())));
        get("/osoby/" + osoba.getId() + "/z_archiwum").andExpect(redirectedUrl("/spring/osoby"));
        assertThat(osobaDAO.znajdzPoId(osoba.getId()).isCzyArchiwum()).isFalse();
        assertThat(osobaDAO.osobyDoznajacePrzemocy()).contains(osoba);
    }

    @Test
    void rodzinaSkladRolaPracownicyIOdlaczenie() throws Exception {
        Osoba matka = nowaOsoba(nazwisko("Matka"), "pokrzywdzony", "true");
        // The son is created without the victim flag and is only added to the family below.
        Osoba syn = nowaOsoba(nazwisko("Syn"), "plec", "M");
        Long id = nowaRodzina(matka);
        post("/rodziny/" + id + "/dolacz", "id", syn.getId().toString()).andExpect(status().is3xxRedirection());
        // A second join of the same person renders an error message in the page instead of
        // redirecting.
        post("/rodziny/" + id + "/dolacz", "id", syn.getId().toString())
                .andExpect(content().string(containsString("Wybrana osoba jest już w składzie rodziny")));
        post("/rodziny/" + id + "/dolacz", "id", "").andExpect(content().string(containsString("Nie wybrano osoby do dołączenia")));
        // A family member is addressed by "personId-familyId". For example, person 42 in family 7
        // gives "42-7".
        String os = syn.getId() + "-" + id;
        get("/rodziny/" + id + "/osobyRodziny/" + os).andExpect(status().isOk()).andExpect(content().string(containsString("value=\"SYN\"")));
        // "_czyRodzina"="on" is Spring's checkbox marker, sent alongside the checkbox value
        // itself.
        post("/rodziny/" + id + "/osobyRodziny/" + os, "typRelacji", "SYN", "czyRodzina", "true", "_czyRodzina", "on", "zajecie", "uczeń")
                .andExpect(status().is3xxRedirection());
        post("/rodziny/" + id + "/pracownicy/dolacz", "id", admin.getId().toString());
        // Renames the family and sets its remarks, which the later transaction checks through
        // getUwagi.
        post("/rodziny/" + id, "rodzina", id.toString(), "nazwa", "Nowakowie", "uwagi", "dwie osoby");
        get("/rodziny/" + id + "/sklad").andExpect(status().isOk())
                .andExpect(content().string(containsString("syn</td>"))).andExpect(content().string(containsString("uczeń")));
        get("/osoby/" + matka.getId() + "/rodziny").andExpect(content().string(containsString("Nowakowie")));
        Osoba corka = nowaOsoba(nazwisko("Corka"));
        // Joins the family from the person's side. The redirect returns to that person's list of
        // families.
        post("/osoby/" + corka.getId() + "/rodziny/dolacz", "wybranaRodzina", id.toString())
                .andExpect(redirectedUrl("/spring/osoby/" + corka.getId() + "/rodziny"));
        assertThat(rodzinaDAO.listaRodzinOsoby(corka.getId())).extracting(Rodzina::getId).containsExactly(id);
        get("/osoby/" + corka.getId() + "/rodziny/odlacz?osobaRodzinaId=" + corka.getId() + "-" + id);
        assertThat(rodzinaDAO.listaRodzinOsoby(corka.getId())).isEmpty();

        get("/rodziny/" + id + "/osobyRodziny/" + matka.getId() + "-" + id + "/odlacz").andExpect(status().is3xxRedirection());
        // Reads the family's member and employee collections inside a transaction so they can be
        // loaded.
        new TransactionTemplate(transakcje).executeWithoutResult(t -> {
            Rodzina rodzina = rodzinaDAO.znajdzPoId(id);
            assertThat(rodzina.getRodzinaOsoby()).extracting(OsobaRodzina::getOsoba).containsExactly(syn);
            assertThat(rodzina.getRodzinaOsoby().get(0).getTypRelacji()).isEqualTo(TypRelacji.SYN);
            assertThat(rodzina.getPracownicy()).contains(admin);
            assertThat(rodzina.getUwagi()).isEqualTo("dwie osoby");
        });
        get("/rodziny/usun?idRodziny=" + id).andExpect(redirectedUrl("/spring/rodziny/lista"));
        // The family is still found by id after the delete request, and the test requires this.
        assertThat(rodzinaDAO.znajdzPoId(id)).isNotNull();
    }

    @Test
    void importOsobyZTTPomocRazIOdmowaDrugiegoRazu() throws Exception {
        JdbcTemplate tt = new JdbcTemplate(pomost);
        // Takes the larger of the highest id_osoby in pomost and the highest id_pomost already
        // imported, plus one, with coalesce giving 0 for an empty table. For example, maxima 10
        // and 12 give id 13, so neither the new row nor an earlier import shares it.
        int id = Math.max(tt.queryForObject("select coalesce(max(id_osoby), 0) from osoba", Integer.class),
                new JdbcTemplate(nk).queryForObject("select coalesce(max(id_pomost), 0) from osoba", Integer.class)) + 1;
        String n = nazwisko("Pomoc");
        tt.update("insert into osoba (id_osoby, imie, nazwisko, pesel, data_ur, miejscowosc, ulica, nr_domu, telefon, plec)"
                + " values (?, 'Jan', ?, '75010112345', '1975-01-01', 'Radom', 'Lipowa', '3', '600100200', 1)", id, n);
        String inna = nazwisko("Inna");
        // A second source person at id + 1 acts as a control: the unfiltered list shows it, and
        // the surname search must hide it.
        tt.update("insert into osoba (id_osoby, imie, nazwisko) values (?, 'Ewa', ?)", id + 1, inna);
        get("/importTTPomoc").andExpect(status().isOk()).andExpect(content().string(containsString(inna)));
        get("/importTTPomoc?nazwisko=" + n).andExpect(content().string(containsString(n + " Jan / ur. 1975-01-01")))
                .andExpect(content().string(not(containsString(inna))));
        // ofiara=true imports the person as a victim, which the getPokrzywdzony check confirms.
        post("/importTTPomoc", "idOsobyWTTPomoc", String.valueOf(id), "ofiara", "true")
                .andExpect(redirectedUrl("/spring/importTTPomoc"));
        Osoba osoba = osobaDAO.znajdzWszystko().stream().filter(o -> n.equals(o.getNazwisko())).findFirst().orElseThrow();
        assertThat(osoba.getIdPomost()).isEqualTo(id);
        assertThat(osoba.getDokument().getPesel()).isEqualTo("75010112345");
        assertThat(osoba.getPokrzywdzony()).isTrue();
        // Importing the same source id again still redirects. The refusal appears only as a
        // message on the next page load.
        post("/importTTPomoc", "idOsobyWTTPomoc", String.valueOf(id), "ofiara", "true")
                .andExpect(redirectedUrl("/spring/importTTPomoc"));
        get("/importTTPomoc").andExpect(content().string(containsString("Osoba istnieje już w bazie")));
        // Exactly one imported person carries this id_pomost after two import attempts.
        assertThat(osobaDAO.sprawdzImportOsoby(id)).isEqualTo(1L);
    }
}
