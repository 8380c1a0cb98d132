/*
 * Fills the legacy POMOST S database with a small linked set of locations, workers, persons,
 * families, cards, compositions and monitoring rows, then runs each import step through the import
 * page and reads the program's own tables with SQL to check how each value was mapped. The steps
 * must run in the order the importer expects: workers, persons, people counteracting violence,
 * families, cards of both versions, case endings, coordinators. A step run too early leaves an
 * error flash that the import page then shows. The second test inserts rows with unusual
 * dictionary codes and reads them back through the source DAOs to check each code's mapping
 * without importing, deleting its rows afterwards.
 */
package pl.ixranix.niebieskaKartaAplikacja.importy;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import java.time.LocalDate;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import pl.ixranix.niebieskaKartaAplikacja.TestAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.PowodZakonczenia;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypRelacji;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.DzialanieInterwencyjneDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.KartaDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Karta;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.CzasTrwaniaPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajPlacowki;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.StopienPokrewienstwa;

/**
 * Rows put into the POMOST "S" stand-in (pomostSDataSource), the import steps run from the
 * import page, the program's rows read back.
 */
class ImportSPomostTest extends TestAplikacji {

    /**
     * Source database the import reads from; this test writes to it directly through JdbcTemplate.
     */
    @Autowired
    @Qualifier("pomostSDataSource")
    private DataSource pomostS;

    /**
     * The program's own database, read after the import to check what each step wrote.
     */
    @Autowired
    private DataSource baza;

    /**
     * Reads cards from the source database; used by the second test to see dictionary mapping
     * without running an import.
     */
    @Autowired
    private KartaDAO kartaSDAO;

    @Autowired
    private DzialanieInterwencyjneDAO dzialanieSDAO;

    /**
     * One placeholder per value: with three values the repeat gives "?,?," and the last "?" makes
     * "(?,?,?)". tabela may carry a column list, and unlisted columns are left out of the insert;
     * without a list every column must be given in table order. At least one value is needed,
     * since repeat(-1) throws IllegalArgumentException.
     */
    private static void wstaw(JdbcTemplate s, String tabela, Object... wiersz) {
        s.update("insert into " + tabela + " values (" + "?,".repeat(wiersz.length - 1) + "?)", wiersz);
    }

    /**
     * Runs one import step and expects a redirect back to the import page with a count of imported
     * objects, e.g. krok("listaOsob", 5) expects "Poprawny import 5 obiektów".
     */
    private void krok(String sciezka, int liczba) throws Exception {
        get("/importSPomost/" + sciezka).andExpect(redirectedUrl("/spring/importSPomost"))
                .andExpect(flash().attribute("success", "Poprawny import " + liczba + " obiektów"));
    }

    @Test
    void importZapisujePracownikowOsobyRodzinyKartyIZakonczeniaProcedur() throws Exception {
        // The first test clears every source table it fills, so the counts asserted by krok come
        // only from the rows inserted below.
        JdbcTemplate s = new JdbcTemplate(pomostS);
        for (String tabela : new String[] {"BW_MIEJSCOWOSCI", "BW_PRACOWNICY", "BW_OSOBY", "ZI_OSOBY", "OK_RODZINY", "OK_SYT_RODZ",
                "OK_SYT_CZL_RODZ", "OK_TECZKI", "NK_MONIT", "NK_KARTY", "NK_OFIARY", "NK_PRZEMOC_A", "NK_OSOBY_PRZEMOC", "NK_INTERWENCJE"}) {
            s.update("delete from " + tabela);
        }
        // Location 1 is the residence location of persons 101 and 102.
        wstaw(s, "BW_MIEJSCOWOSCI", 1, "Gdańsk");
        // Worker 10 is named by the family file and by each of the cards as handling and
        // registering worker.
        wstaw(s, "BW_PRACOWNICY", 10, "Anna", null, "Kowalska", "a.kowalska@ops.pl", "581111111", "akowalska");
        String osoba = "BW_OSOBY (OSO_ID, IMIE1, NAZWISKO1, PESEL, KOD_PLCI, MSC_ID_S, ULICA_S, NR_DOMU_S)";
        // PESEL is null for all but 202, so these persons are matched only by their source ids.
        wstaw(s, osoba, 101, "Ewa", "Nowak", null, "2", 1, "Długa", "5");
        wstaw(s, osoba, 102, "Jan", "Nowak", null, "1", 1, "Długa", "5");
        wstaw(s, osoba, 103, "Piotr", "Zieliński", null, "1", null, null, null);
        wstaw(s, osoba, 201, "Maria", "Wiśniewska", null, "2", null, null, null);
        wstaw(s, osoba, 202, "Adam", "Wiśniewski", "44051401359", "1", null, null, null);
        // Person 101 also gets a stay address, checked later as residence street, stay street and
        // stay number: "Długa Krótka 7".
        s.update("update BW_OSOBY set ULICA_P = 'Krótka', NR_DOMU_P = '7' where OSO_ID = 101");
        // The two middle values are the phone and e-mail (both null here), followed by the
        // institution code and the T/N flag; the asserts below show code 9 giving SOP, code 3
        // giving POLICJA, and N giving CZY_ARCHIWUM 1. The step reports two objects for these
        // three rows.
        wstaw(s, "ZI_OSOBY", 20, "Anna", "Kowalska", null, null, "1", "T");
        wstaw(s, "ZI_OSOBY", 21, "Beata", "Lis", "601601601", "b.lis@sow.pl", "9", "T");
        wstaw(s, "ZI_OSOBY", 22, "Celina", "Mróz", null, null, "3", "N");
        // Family 500 with members 101 and 102; its file T/1/2020 names workers 10 and 21, which
        // gives two PRACOWNIK_RODZINA rows.
        wstaw(s, "OK_RODZINY", 500, "Nowakowie");
        wstaw(s, "OK_SYT_RODZ", 500, 500);
        wstaw(s, "OK_SYT_CZL_RODZ", 500, 101);
        wstaw(s, "OK_SYT_CZL_RODZ", 500, 102);
        wstaw(s, "OK_TECZKI", 500, "T/1/2020", 10, 21);
        String karta = "NK_KARTY (KARTA_ID, RODZAJ_KARTY, NR_URZEDOWY, RODZ_ID, KARTA_PIERW_ID, DATA_WPLYWU_DO_ZI, DATA_OPISU_SYT,"
                + " DATA_ZAKONCZ, POWOD_ZAKONCZ, PRAC_ID, PRAC_REJ_ID, OSO_PRZEMOC_ID, PODMIOT_WYPELN)";
        LocalDate wplyw = LocalDate.of(2020, 3, 2);
        // Card 1001 of kind 1 ended with reason code 2, checked as BRAK_ZASADNOSCI; 102 is the
        // person using violence.
        wstaw(s, karta, 1001, 1, "NK/1/2020", 500, null, wplyw, wplyw, LocalDate.of(2021, 1, 15), "2", 10, 10, 102, "3");
        // Card 1002 points to 1001 as its first card, so both land in one procedure; with 1001
        // they make the step's count of 2.
        wstaw(s, karta, 1002, 1, "NK/2/2020", 500, 1001, LocalDate.of(2020, 5, 4), LocalDate.of(2020, 5, 4), null, null, 10, 10, 102, "3");
        // Card 2001 of kind 2 is imported by the 2023 step (count 1); its family 501 has no row in
        // OK_RODZINY.
        wstaw(s, karta, 2001, 2, "NK/7/2024", 501, null, LocalDate.of(2024, 2, 10), LocalDate.of(2024, 2, 10), null, null, 10, 10, null, "9");
        String sklad = "NK_OFIARY (OFIARA_ID, KARTA_ID, OSO_ID, NR_KOL, RODZAJ, KOD_STOPNIA_POKR)";
        // Kind 0 becomes OFIARA and kind 3 AGRESOR; relation code 16 gives MALZONKA and 15
        // MALZONEK, as the asserts below check. Kind 1 with no relation leaves person 103 without
        // a type.
        wstaw(s, sklad, 1, 1001, 101, 1, "0", "16");
        wstaw(s, sklad, 2, 1001, 102, 2, "3", "15");
        wstaw(s, sklad, 3, 1001, 103, 3, "1", null);
        wstaw(s, sklad, 11, 2001, 201, 1, "0", null);
        wstaw(s, sklad, 12, 2001, 202, 2, "3", null);
        // Violence description of card 1001, expected later inside the card's XML.
        wstaw(s, "NK_PRZEMOC_A", 1, 1001, "12", "N", null, "T", "żona", "uderzenia w twarz");
        // Links entries 12 and 11 of card 2001's composition with legacy form 501.
        wstaw(s, "NK_OSOBY_PRZEMOC", 1, 12, 11, "501", null);
        // Monitoring row of card 1001 naming worker 21; the coordinator step makes that worker the
        // procedure's coordinator, checked as "Lis".
        wstaw(s, "NK_MONIT", 1, 1001, 3, 21);

        // Cards before their persons: the step fails and says so on the page
        var blad = get("/importSPomost/listaKartV20150120")
                .andExpect(flash().attribute("error", startsWith("Podczas importu wystąpił błąd"))).andReturn().getFlashMap();
        // Replays the import page with the failed step's flash, as the redirect would, so the
        // rendered page shows the error and still links the coordinator step.
        wykonaj(MockMvcRequestBuilders.get("/spring/importSPomost").flashAttrs(blad))
                .andExpect(content().string(containsString("Podczas importu wystąpił błąd")))
                .andExpect(content().string(containsString("/spring/importSPomost/koordynatorzyProcedur")));

        // Each step needs the rows of the steps before it; listaOsob counts all five persons 101
        // to 202.
        krok("listaPracownikow", 1);
        krok("listaOsob", 5);
        krok("listaOsobPrzeciwdzialajacychPrzemocy", 2);
        krok("listaRodzin", 1);
        krok("listaKartV20150120", 2);
        krok("listaKartV20230906", 1);
        krok("zakonczeniaSpraw", 1);
        krok("koordynatorzyProcedur", 1);
        // Only these two steps check what is already there
        krok("listaOsobPrzeciwdzialajacychPrzemocy", 0);
        krok("zakonczeniaSpraw", 0);

        JdbcTemplate b = new JdbcTemplate(baza);
        // Sex code 2 comes out as K and 1 as M; Piotr belongs to no family, so he has neither type
        // nor file number.
        assertThat(b.queryForList("select PERSONALIA_IMIE || ' ' || PLEC || ' ' || coalesce(TYP, '-') || ' ' || coalesce(NR_KARTOTEKI, '-') from OSOBA"
                + " where ID_POMOST_S in (101, 102, 103) order by ID_POMOST_S", String.class))
                .containsExactly("Ewa K OFIARA T/1/2020", "Jan M AGRESOR T/1/2020", "Piotr M - -");
        assertThat(b.queryForObject("select z.ULICA || ' ' || p.ULICA || ' ' || p.NR_DOMU from OSOBA o join ADRES z on z.ID = o.ADRES_ZAMIESZKANIA_ID"
                + " join ADRES p on p.ID = o.ADRES_POBYTU_ID where o.ID_POMOST_S = 101", String.class)).isEqualTo("Długa Krótka 7");
        assertThat(b.queryForList("select IMIE || ' ' || coalesce(TYP_INSTYTUCJI, '-') || ' ' || CZY_ARCHIWUM from PRACOWNIK"
                + " where ID_POMOST_S in (10, 21, 22) order by ID_POMOST_S", String.class))
                .containsExactly("Anna - 0", "Beata SOP 0", "Celina POLICJA 1");
        assertThat(b.queryForList("select o.PERSONALIA_IMIE || ' ' || r.TYP_RELACJI from OSOBA_RODZINA r join OSOBA o on o.ID = r.OSOBA_ID"
                + " where r.TYP_RELACJI is not null and o.ID_POMOST_S in (101, 102) order by o.ID_POMOST_S", String.class))
                .containsExactly("Ewa " + TypRelacji.MALZONKA, "Jan " + TypRelacji.MALZONEK);
        assertThat(b.queryForObject("select count(*) from PRACOWNIK_RODZINA pr join RODZINA r on r.ID = pr.RODZINA_ID"
                + " where r.NR_KARTOTEKI = 'T/1/2020'", Integer.class)).isEqualTo(2);
        String procedura = " join PROCEDURA p on p.ID = k.PROCEDURA_ID join OSOBA o on o.ID = p.POKRZYWDZONA_ID where o.ID_POMOST_S = ";
        // The end reason is read from PROTOKOL_KONCOWY, which shares its id with the procedure;
        // the date text is the database's timestamp form.
        assertThat(b.queryForObject("select p.DATA_ZAKONCZENIA || ' ' || z.NAZWISKO || ' ' || pk.POWOD from PROCEDURA p"
                + " join OSOBA o on o.ID = p.POKRZYWDZONA_ID join PRACOWNIK z on z.ID = p.KOORDYNATOR_ID"
                + " join PROTOKOL_KONCOWY pk on pk.ID = p.ID where o.ID_POMOST_S = 101", String.class))
                .isEqualTo("2021-01-15 00:00:00.0000 Lis " + PowodZakonczenia.BRAK_ZASADNOSCI);
        // Both 2015 cards hang under victim 101's procedure, in id order.
        assertThat(b.queryForList("select k.NR_SPRAWY || ' ' || k.WERSJA from KARTA k" + procedura + "101 order by k.ID", String.class))
                .containsExactly("NK/1/2020 V_20150120", "NK/2/2020 V_20150120");
        assertThat(b.queryForObject("select k.TRESC_XML from KARTA k where k.NR_SPRAWY = 'NK/1/2020'", String.class))
                .contains("Nowak", "uderzenia w twarz");
        // one legacy form of violence (501) is three forms of the 2023 card
        assertThat(b.queryForObject("select k.TRESC_XML from KARTA k" + procedura + "201",
                String.class)).contains("Wiśniewska", "E01", "E02", "E03");
    }

    @Test
    void kodySlownikowPomostuSPrzechodzaNaTypyProgramu() {
        // This test does not clear the tables; it uses ids from 9000 up and deletes its rows in
        // finally.
        JdbcTemplate s = new JdbcTemplate(pomostS);
        try {
            // Card 9001 continues card 9000, so kartyAKontynuacjaProcedury(9000) returns it; the
            // codes checked below are 7, 03, 4 and 91.
            wstaw(s, "NK_KARTY (KARTA_ID, KARTA_PIERW_ID, PODMIOT_WYPELN, KOD_CZAS_TRW_PRZEMOCY, POWOD_ZAKONCZ, KOD_STOPNIA_POKR_Z_OFIARA)",
                    9001, 9000, "7", "03", "4", "91");
            wstaw(s, "NK_OFIARY (OFIARA_ID, KARTA_ID, OSO_ID, RODZAJ)", 9001, 9001, 9001, "3");
            // Two interventions for card 9001: a four-character code 1031 and a one-character code
            // 1.
            wstaw(s, "NK_INTERWENCJE", 9001, 9001, null, "1031", null);
            wstaw(s, "NK_INTERWENCJE", 9002, 9001, null, "1", null);
            Karta k = kartaSDAO.kartyAKontynuacjaProcedury(9000).get(0);
            assertThat(k.getCzasTrwaniaPrzemocy()).isEqualTo(CzasTrwaniaPrzemocy.KOD_03);
            assertThat(RodzajPlacowki.mapToTypJednostkiPrzeciwdzialajacejPrzemocy(k.getPodmiotWypelniajcy()))
                    .isEqualTo(TypJednostkiPrzeciwdzialajacejPrzemocy.INNY_PODMIOT);
            // Fully qualified because the program's own PowodZakonczenia is imported under the
            // same simple name; source code 4 maps to DO_INNEGO_ZI_PO_WSZCZECIU.
            assertThat(pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.PowodZakonczenia.powodZakonczeniaTT(k.getPowodZakonczenia()))
                    .isEqualTo(PowodZakonczenia.DO_INNEGO_ZI_PO_WSZCZECIU);
            assertThat(StopienPokrewienstwa.mapFrom(k.getPokrewienstwoSprawcyZOfiara())).isEqualTo(TypRelacji.INNE_POKREWIENSTWO);
            // a one-character code is no intervention
            assertThat(dzialanieSDAO.dzialaniaWobecSprawcy(9001)).extracting(d -> d.getRodzajInterwencji().getKodTT())
                    .containsExactly("03");
        } finally {
            // Interventions and composition rows go before the card that they reference.
            s.update("delete from NK_INTERWENCJE where NK_INT_ID in (9001, 9002)");
            s.update("delete from NK_OFIARY where OFIARA_ID = 9001");
            s.update("delete from NK_KARTY where KARTA_ID = 9001");
        }
    }
}
