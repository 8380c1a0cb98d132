/*
 * Integration tests that drive the report, print-template and saved-SQL pages through the
 * inherited get and post helpers, then read back the HTML, flash map, session attribute or PDF
 * that each page produces. dane1991 stores one fixed set of persons, procedures, cards, meetings
 * and a family, and every report test calls it first. The static flag dane makes only the first
 * call write, so the tests share those rows and rely on them staying stored between test methods.
 * liczby pulls the numbers out of a report row by its label, and the ministry-report and
 * monitoring-card counts are checked that way. The template and SQL-query tests create their own
 * rows through the forms and check the case-insensitive name rules.
 */
package pl.ixranix.niebieskaKartaAplikacja.raporty;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.support.TransactionTemplate;

import pl.ixranix.niebieskaKartaAplikacja.TestAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.KartaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.RaportDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.RodzinaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SpotkanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SzablonWydrukuDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZapytanieSQLDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.OsobaRodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Rodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaOsoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.protokol.ProtokolKoncowy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.Raport;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.ZapytanieSQL;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.SzablonWydruku;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Plec;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.PowodZakonczenia;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypOsoby;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypZespolu;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.SzablonWydrukuService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.GenericWydrukService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.service.freemarker.ParseWydrukService;
import pl.ixranix.niebieska_karta.v20230906.KartaMarshaller;
import pl.ixranix.niebieska_karta.v20230906.a.DzialanieWobecOsobyDoznajacejPrzemocyType;
import pl.ixranix.niebieska_karta.v20230906.slowniki.DzialanieInterwencyjneWobecOfiary;

/**
 * Print templates, reports, the ministry report, the violence-monitoring card, the BIRT
 * report of families by address, saved SQL queries. The reports count the rows of the second
 * quarter of 1991, which only this class puts in.
 */
class RaportyTest extends TestAplikacji {

    /**
     * Static so it survives JUnit making a new instance per test method. It is set only at the end
     * of dane1991, so a seed that throws part way leaves it false and the next call starts again
     * from the first person.
     */
    private static boolean dane;

    @Autowired private OsobaDAO osobaDAO;
    @Autowired private ProceduraDAO proceduraDAO;
    @Autowired private KartaDAO kartaDAO;
    @Autowired private SpotkanieDAO spotkanieDAO;
    @Autowired private RodzinaDAO rodzinaDAO;
    @Autowired private RaportDAO raportDAO;
    @Autowired private SzablonWydrukuDAO szablonWydrukuDAO;
    @Autowired private ZapytanieSQLDAO zapytanieSQLDAO;
    @Autowired private SzablonWydrukuService szablonWydrukuService;
    @Autowired private ParseWydrukService parseWydruk;
    @Autowired private GenericWydrukService genericWydruk;
    /**
     * Lets szablonyWydruku load the stored template and render it inside one transaction.
     */
    @Autowired private TransactionTemplate transakcja;

    /**
     * Procedure 1 begun before the quarter and open (card A before it, card A, card C and a card A
     * not for the report in it); procedure 2 begun in it by a card A of the Police whose content
     * says the victim went to a support centre, with a group appointed; procedure 3 ended in it
     * because the violence stopped. Meetings for procedure 1: the team's, held; a group's, held;
     * the team's, cancelled.
     */
    private void dane1991() throws Exception {
        // Later calls return at once and reuse the rows the first call stored.
        if (dane) {
            return;
        }
        // ofiara is born 1970, so she is 20 or 21 in the second quarter and falls in the adult
        // bands. She and sprawca share the street, so both get the same full address.
        Osoba ofiara = osoba("Wiesława", Plec.K, LocalDate.of(1970, 5, 1), "Piotrkowska");
        // dziecko is born 1980, so she is 11 in the quarter, the only minor. A null street leaves
        // her with no address at all.
        Osoba dziecko = osoba("Celina", Plec.K, LocalDate.of(1980, 1, 1), null);
        // sprawca is born 1950, so he is 41 in the quarter and counts as an adult perpetrator.
        Osoba sprawca = osoba("Stefan", Plec.M, LocalDate.of(1950, 1, 1), "Piotrkowska");
        // Begun in January and never ended, so the reports count it as continued from the previous
        // period rather than initiated in the quarter.
        Procedura p1 = procedura(LocalDate.of(1991, 1, 10), null);
        // Dated before the quarter, so no quarterly count includes it.
        karta(p1, Karta.Typ.A, LocalDate.of(1991, 1, 10), true, null, dziecko, null);
        // The one card A in an ongoing procedure inside the quarter. karta() gets no XML here, so
        // the initiator becomes JOPS, which is the social-assistance count in the monitoring card.
        karta(p1, Karta.Typ.A, LocalDate.of(1991, 5, 15), true, null, dziecko, null);
        // The only card C in the quarter. The card report and both quarterly reports expect
        // exactly 1.
        karta(p1, Karta.Typ.C, LocalDate.of(1991, 6, 1), true, null, dziecko, null);
        // Inside the quarter but doSprawozdania is false, so the reports must skip it and keep the
        // ongoing card A count at 1.
        karta(p1, Karta.Typ.A, LocalDate.of(1991, 5, 16), false, null, dziecko, null);
        Procedura p2 = procedura(LocalDate.of(1991, 5, 2), null);
        // The group appointment date falls in the quarter, which gives the ministry report
        // 'Powołane grupy' = 1.
        p2.setDataPowolaniaGrupy(LocalDate.of(1991, 5, 10));
        // A second write is needed because the date was set after zapisz already stored the
        // procedure.
        proceduraDAO.aktualizuj(p2);
        // Fully qualified because the imported entity Karta has the same simple name. This is the
        // card-content object that KartaMarshaller turns into XML.
        pl.ixranix.niebieska_karta.v20230906.a.Karta tresc = new pl.ixranix.niebieska_karta.v20230906.a.Karta();
        // One action, marked as taken. The support-centre counts of the ministry report, and the
        // czyOsrodekWsparcia filter in raportSpotkan, read it from the stored XML.
        tresc.getSekcja12().getDzialaniaWobecDoznajacegoPrzemocy().add(new DzialanieWobecOsobyDoznajacejPrzemocyType()
                .withDzialanie(DzialanieInterwencyjneWobecOfiary._04).withCzyPodjeto(true));
        // Passing XML makes karta() set POLICJA as the initiator. This is the only card that
        // starts a procedure, giving 1 for the Police and 0 for social assistance, and it is the
        // only card with a perpetrator.
        karta(p2, Karta.Typ.A, LocalDate.of(1991, 5, 2), true, KartaMarshaller.marshal(tresc), ofiara, sprawca);
        // Begun before the quarter and ended inside it, so it counts both as continued and as
        // ended.
        Procedura p3 = procedura(LocalDate.of(1990, 6, 1), LocalDate.of(1991, 6, 10));
        ProtokolKoncowy protokol = new ProtokolKoncowy();
        protokol.setProcedura(p3);
        // The end reason behind 'w tym z powodu ustania przemocy' = 1; the other end-reason row
        // stays 0.
        protokol.setPowod(PowodZakonczenia.USTANIE_PRZEMOCY);
        p3.setProtokolKoncowy(protokol);
        proceduraDAO.aktualizuj(p3);
        // Held team meeting in May: the only team meeting the ministry report counts.
        spotkanie(p1, TypZespolu.ZI, Spotkanie.Status.ODBYTE, LocalDate.of(1991, 5, 20));
        // Held group meeting in June. It falls outside the May meeting report but inside the
        // quarter and the ODBYTE filter.
        spotkanie(p1, TypZespolu.GR, Spotkanie.Status.ODBYTE, LocalDate.of(1991, 6, 1));
        // Cancelled, so the quarterly reports leave it out. It still shows in the May meeting
        // report, which makes two meetings there with the one of the 20th.
        spotkanie(p1, TypZespolu.ZI, Spotkanie.Status.ODWOLANE, LocalDate.of(1991, 5, 21));
        // The family holds ofiara and sprawca, who live at the same address, so the BIRT report
        // lists it once there. Its name is also what the SQL-query test selects.
        Rodzina rodzina = new Rodzina();
        rodzina.setNazwa("Rodzina Testowa14");
        for (Osoba o : List.of(ofiara, sprawca)) {
            OsobaRodzina czlonek = new OsobaRodzina();
            czlonek.setOsoba(o);
            czlonek.setRodzina(rodzina);
            rodzina.getRodzinaOsoby().add(czlonek);
        }
        // Members are added on the OsobaRodzina side before the single write.
        rodzinaDAO.aktualizuj(rodzina);
        // Set last, so only a complete seed is ever skipped.
        dane = true;
    }

    /**
     * Every person gets the surname Testowa14, which the report pages print next to the first
     * name, for example 'Wiesława Testowa14'.
     */
    private Osoba osoba(String imie, Plec plec, LocalDate urodzona, String ulica) {
        Osoba o = new Osoba();
        o.setImie(imie);
        o.setNazwisko("Testowa14");
        o.setPlec(plec);
        o.getUrodziny().setData(urodzona);
        o.getAdresZamieszkania().setUlica(ulica);
        // House number and town are set only together with a street, so a null street leaves every
        // address field empty.
        o.getAdresZamieszkania().setNrDomu(ulica != null ? "14" : null);
        o.getAdresZamieszkania().setMiejscowosc(ulica != null ? "Łódź" : null);
        osobaDAO.zapisz(o);
        return o;
    }

    private Procedura procedura(LocalDate od, LocalDate doDnia) {
        Procedura p = new Procedura();
        // Builds the number from the start date, for example 'Testowa14 1991-05-02', which the
        // procedure report is checked for. Numbers stay distinct only while start dates differ.
        p.setNumer("Testowa14 " + od);
        p.setDataRozpoczecia(od);
        p.setDataZakonczenia(doDnia);
        proceduraDAO.zapisz(p);
        return p;
    }

    /**
     * Stores one card in version V_20230906 with the victim and, if given, the perpetrator as
     * assigned persons.
     */
    private void karta(Procedura p, Karta.Typ typ, LocalDate data, boolean doSprawozdania, String xml, Osoba ofiara, Osoba sprawca) {
        Karta k = new Karta();
        k.setProcedura(p);
        k.setTyp(typ);
        k.setWersja(Karta.Wersja.V_20230906);
        k.setDataWypelnienia(data);
        k.setDoSprawozdania(doSprawozdania);
        // The initiator follows the XML: with content the card counts as the Police's, without it
        // as JOPS.
        k.setPodmiotInicjujacyTyp(xml != null ? TypJednostkiPrzeciwdzialajacejPrzemocy.POLICJA : TypJednostkiPrzeciwdzialajacejPrzemocy.JOPS);
        k.setTrescXml(xml);
        k.setPokrzywdzona(ofiara);
        // The victim is always assigned first; a null sprawca gives a one-person list.
        for (Osoba o : sprawca != null ? List.of(ofiara, sprawca) : List.of(ofiara)) {
            KartaOsoba ko = new KartaOsoba();
            ko.setKarta(k);
            ko.setOsoba(o);
            // An identity comparison against ofiara decides the role, so only the victim object
            // itself is marked OFIARA.
            ko.setTyp(o == ofiara ? TypOsoby.OFIARA : TypOsoby.SPRAWCA);
            k.getOsobyPrzypisane().add(ko);
        }
        kartaDAO.zapisz(k);
    }

    /**
     * Stores a meeting of type POSIEDZENIE for one procedure, with the same planned and actual
     * date, and adds the inherited admin as its worker.
     */
    private void spotkanie(Procedura p, TypZespolu zespol, Spotkanie.Status status, LocalDate data) {
        Spotkanie s = new Spotkanie();
        s.setTypZespolu(zespol);
        s.setTyp(Spotkanie.Typ.POSIEDZENIE);
        s.setStatus(status);
        s.setDataPlanowana(data);
        s.setDataSpotkania(data);
        s.getSprawy().add(p);
        s.getPracownicy().add(admin);
        spotkanieDAO.zapisz(s);
    }

    /** The numbers in the cells after the cell holding the label, for each row with that label. */
    private static List<Integer> liczby(String html, String etykieta) {
        List<Integer> liczby = new ArrayList<>();
        Matcher wiersz = Pattern.compile("<td>" + Pattern.quote(etykieta) + "</td>((?:<td>\\d+</td>)+)").matcher(html);
        while (wiersz.find()) {
            Matcher liczba = Pattern.compile("\\d+").matcher(wiersz.group(1));
            while (liczba.find()) {
                liczby.add(Integer.valueOf(liczba.group()));
            }
        }
        return liczby;
    }

    @Test
    void szablonyWydruku() throws Exception {
        // The redirect after creating a template ends with its new id.
        String adres = post("/szablonyWydruku", "nazwa", "Zawiadomienie 14", "kategoria", "SPOTKANIE")
                .andExpect(status().is3xxRedirection()).andReturn().getResponse().getRedirectedUrl();
        // Takes everything after the last slash of the redirect URL as the id.
        String id = adres.substring(adres.lastIndexOf('/') + 1);
        get("/szablonyWydruku/" + id).andExpect(content().string(containsString("Zawiadomienie 14")))
                .andExpect(content().string(containsString("pieczątka, linia 1")));
        get("/szablonyWydruku/blokiFtl?widok=nowy&szablonWydruku=" + id)
                .andExpect(content().string(containsString("Nagłówek z pieczątką i datą")))
                .andExpect(content().string(containsString("value=\"1\"")));
        // Stores block 1 with a FreeMarker reference to the global variable pieczatka.
        post("/szablonyWydruku/blokiFtl", "szablonWydruku", id, "numer", "1", "tresc", "Pieczątka: ${pieczatka}")
                .andExpect(redirectedUrl("/spring/szablonyWydruku/" + id));
        // The template body places block 1 through the #blok1# marker that wersjaDoDruku replaces.
        post("/szablonyWydruku/" + id, "nazwa", "Zawiadomienie 14", "kategoria", "SPOTKANIE", "tresc", "<p>#blok1#</p>")
                .andExpect(redirectedUrl("/spring/szablonyWydruku/" + id));
        get("/szablonyWydruku").andExpect(content().string(containsString("Zawiadomienie 14")));
        // Differs from the saved name only in case and is still rejected, so name uniqueness
        // ignores case.
        post("/szablonyWydruku", "nazwa", "zawiadomienie 14", "kategoria", "SPOTKANIE")
                .andExpect(content().string(containsString("Szablon o takiej nazwie już istnieje")));

        // Global print variables are posted under id 0; the two stamp lines are what ${pieczatka}
        // later expands to.
        post("/zmienneWydruku", "id", "0", "pieczatkaLinia1", "Zespół Interdyscyplinarny 14", "pieczatkaLinia2", "ul. Testowa 14")
                .andExpect(content().string(containsString("Zmienne zostały poprawnie zapisane")));
        // A 51-character stamp line fails validation and the form comes back with an error field.
        post("/zmienneWydruku", "id", "0", "pieczatkaLinia1", "x".repeat(51))
                .andExpect(content().string(containsString("class=\"error\"")));

        // the stored template as the print services use it: blocks put in, global variables filled
        String wydruk = transakcja.execute(t -> {
            // Uses the id taken from the redirect URL.
            SzablonWydruku szablon = szablonWydrukuDAO.znajdzPoId(Long.valueOf(id));
            try {
                return ParseWydrukService.process(parseWydruk.parse(szablonWydrukuService.wersjaDoDruku(szablon)),
                        genericWydruk.mapaZmiennychGlobalnych());
            } catch (Exception e) {
                // Wraps the checked exceptions because the transaction callback cannot throw them.
                throw new IllegalStateException(e);
            }
        });
        // The block replaced #blok1#, and ${pieczatka} became the two saved stamp lines joined by
        // <br />.
        assertThat(wydruk).isEqualTo("<p>Pieczątka: Zespół Interdyscyplinarny 14<br />ul. Testowa 14</p>");
    }

    @Test
    void raportSpotkan() throws Exception {
        dane1991();
        get("/raport/karty").andExpect(content().string(containsString("Data wypełnienia od")));
        // Only the June card C is a card C in the quarter.
        post("/raport/karty", "typyKart", "C", "dataWypelnieniaOd", "1991-04-01", "dataWypelnieniaDo", "1991-06-30")
                .andExpect(content().string(containsString("Liczba kart: 1")))
                .andExpect(content().string(containsString("<td>C</td><td>V_20230906</td>")));
        get("/raport/procedury").andExpect(content().string(containsString("Z koordynatorem")));
        // Only p2 begins in May; its victim ofiara is listed with it.
        post("/raport/procedury", "dataRozpoczeciaOd", "1991-05-01", "dataRozpoczeciaDo", "1991-05-31")
                .andExpect(content().string(containsString("Liczba procedur: 1")))
                .andExpect(content().string(containsString("Testowa14 1991-05-02")))
                .andExpect(content().string(containsString("Wiesława Testowa14")));
        // by what the cards' content says (the working tables): the victim went to a support centre
        post("/raport/procedury", "dataRozpoczeciaOd", "1990-01-01", "dataRozpoczeciaDo", "1991-12-31", "filtrProcedurOsoba.czyOsrodekWsparcia", "true")
                .andExpect(content().string(containsString("Liczba procedur: 1")))
                .andExpect(content().string(containsString("Testowa14 1991-05-02")));
        get("/raport/spotkania").andExpect(content().string(containsString("Data spotkania od")));
        // The two team meetings of the 20th and 21st; the group meeting on 1 June is outside the
        // range.
        post("/raport/spotkania", "dataSpotkaniaOd", "1991-05-01", "dataSpotkaniaDo", "1991-05-31")
                .andExpect(content().string(containsString("Liczba spotkań: 2")))
                .andExpect(content().string(containsString("<td>1991-05-20</td><td>posiedzenie</td><td>odbyte</td>")))
                .andExpect(content().string(containsString("<td>odwołane</td>")));
        // With the status filter the held May and June meetings remain, and the cancelled one is
        // gone.
        post("/raport/spotkania", "dataSpotkaniaOd", "1991-05-01", "dataSpotkaniaDo", "1991-06-30", "status", "ODBYTE")
                .andExpect(content().string(containsString("Liczba spotkań: 2")))
                .andExpect(content().string(not(containsString("odwołane"))));
    }

    @Test
    void sprawozdanieMRPiPS() throws Exception {
        dane1991();
        get("/sprawozdanie/nowe").andExpect(content().string(containsString("Kwartał lub pełny rok")));
        // The ministry report comes back only as the flash attribute wydruk of the redirect to the
        // list.
        String html = (String) post("/sprawozdanie", "rok", "1991", "kwartal", "II")
                .andExpect(redirectedUrl("/spring/sprawozdanie/lista")).andReturn().getFlashMap().get("wydruk");
        assertThat(html).contains("w II kwartale 1991r.");
        // p1, begun in January and still open, and p3, begun in 1990 and ended in June, are
        // continued. p2 begins inside the quarter and is counted as initiated instead.
        assertThat(liczby(html, "Procedury kontynuowane z poprzedniego okresu")).containsExactly(2);
        // p2's card, the Police one, is the only card A initiating a procedure; p1's card A
        // belongs to an ongoing procedure.
        assertThat(liczby(html, "Karty A wszczynające procedurę - ogółem")).containsExactly(1);
        assertThat(liczby(html, "w tym przez Policję")).containsExactly(1);
        assertThat(liczby(html, "w tym przez jednostki pomocy społecznej")).containsExactly(0);
        assertThat(liczby(html, "Rodziny, wobec których wszczęto procedurę")).containsExactly(1);
        // Only p1's May card A counts: the January one is outside the quarter and the 16 May one
        // is not for the report.
        assertThat(liczby(html, "Karty A w toczących się procedurach")).containsExactly(1);
        assertThat(liczby(html, "Karty C")).containsExactly(1);
        // Of the two team meetings only the held one counts.
        assertThat(liczby(html, "Posiedzenia zespołu interdyscyplinarnego")).containsExactly(1);
        assertThat(liczby(html, "Powołane grupy")).containsExactly(1);
        assertThat(liczby(html, "Spotkania grup")).containsExactly(1);
        assertThat(liczby(html, "Osoby skierowane do ośrodków wsparcia")).containsExactly(1);
        assertThat(liczby(html, "Rodziny skierowane do ośrodków wsparcia")).containsExactly(1);
        assertThat(liczby(html, "Procedury zakończone - ogółem")).containsExactly(1);
        assertThat(liczby(html, "w tym z powodu ustania przemocy")).containsExactly(1);
        assertThat(liczby(html, "w tym z powodu braku zasadności działań")).containsExactly(0);
        // Two columns, victims then perpetrators: dziecko from p1's card and ofiara from p2's card
        // are victims.
        assertThat(liczby(html, "doznające przemocy - ogółem")).containsExactly(2, 0);
        // dziecko, aged 11, is under 18; ofiara, aged 20 or 21, is in the 18-67 band on the next
        // line.
        assertThat(liczby(html, "doznające przemocy - do 18 lat")).containsExactly(1, 0);
        assertThat(liczby(html, "doznające przemocy - 18-67 lat")).containsExactly(1, 0);
        // sprawca, aged 41, is the only perpetrator.
        assertThat(liczby(html, "stosujące przemoc - 18-67 lat")).containsExactly(0, 1);

        // The page returns no id, so the stored report is found by content equal to the flashed
        // HTML.
        Raport raport = raportDAO.znajdzPoTypie(Raport.Typ.MRIPS).stream()
                .filter(r -> html.equals(r.getTresc())).findFirst().orElseThrow();
        get("/sprawozdanie/lista").andExpect(content().string(containsString("II kwartał 1991r.")));
        get("/sprawozdanie/wydruk/" + raport.getId()).andExpect(redirectedUrl("/spring/wydruk"))
                .andExpect(request().sessionAttribute("wydruk", html));
        get("/sprawozdanie/usun/" + raport.getId()).andExpect(flash().attribute("success", "Obiekt poprawnie usunięty"));
        // Confirms the delete link removed the row rather than only showing the success message.
        assertThat(raportDAO.znajdzPoTypie(Raport.Typ.MRIPS)).noneMatch(r -> r.getId().equals(raport.getId()));
    }

    @Test
    void kryteriaSprawozdania() throws Exception {
        // Without a quarter the form is shown again with an error in the flash map.
        post("/sprawozdanie", "rok", "1991").andExpect(redirectedUrl("/spring/sprawozdanie/nowe"))
                .andExpect(flash().attribute("error", "Pole 'Kwartał lub pełny rok' jest wymagane"));
        get("/sprawozdanie/nowe").andExpect(content().string(containsString("Pole &#39;Kwartał lub pełny rok&#39; jest wymagane")));
        post("/sprawozdanie", "kwartal", "II").andExpect(flash().attribute("error", "Pole 'Rok' jest wymagane"));
        // The monitoring card also rejects a missing year by sending the user back to its form.
        post("/karta-monitoringu-przemocy", "kwartal", "II").andExpect(redirectedUrl("/spring/karta-monitoringu-przemocy/nowe"));
    }

    @Test
    void kartaMonitoringu() throws Exception {
        // Reuses the same seeded rows as the ministry report but counts them in the card's own
        // categories.
        dane1991();
        get("/karta-monitoringu-przemocy/nowe").andExpect(content().string(containsString("Kwartał lub pełny rok")));
        String html = (String) post("/karta-monitoringu-przemocy", "rok", "1991", "kwartal", "II")
                .andExpect(redirectedUrl("/spring/karta-monitoringu-przemocy/lista")).andReturn().getFlashMap().get("wydruk");
        assertThat(liczby(html, "wszczynające procedurę - Policja")).containsExactly(1);
        // p1's May card A has no XML, so karta() made its initiator JOPS, which is counted here as
        // social assistance.
        assertThat(liczby(html, "w toczących się - pomoc społeczna")).containsExactly(1);
        assertThat(liczby(html, "Procedury zakończone - ustanie przemocy")).containsExactly(1);
        assertThat(liczby(html, "Karty C")).containsExactly(1);
        // victims, then perpetrators
        assertThat(liczby(html, "Kobiety 18-60 lat")).containsExactly(1, 0);
        // sprawca, a man aged 41, is the only perpetrator.
        assertThat(liczby(html, "Mężczyźni 18-60 lat")).containsExactly(0, 1);
        // dziecko is the one minor, and she is a victim.
        assertThat(liczby(html, "Małoletni")).containsExactly(1, 0);
        // Found by content, as with the ministry report.
        Raport raport = raportDAO.znajdzPoTypie(Raport.Typ.KMZP).stream()
                .filter(r -> html.equals(r.getTresc())).findFirst().orElseThrow();
        get("/karta-monitoringu-przemocy/lista").andExpect(content().string(containsString("II kwartał 1991r.")));
        get("/karta-monitoringu-przemocy/wydruk/" + raport.getId()).andExpect(request().sessionAttribute("wydruk", html));
        get("/karta-monitoringu-przemocy/usun/" + raport.getId()).andExpect(redirectedUrl("/spring/karta-monitoringu-przemocy/lista"));
        // Confirms the delete link removed the stored card.
        assertThat(raportDAO.znajdzPoTypie(Raport.Typ.KMZP)).noneMatch(r -> r.getId().equals(raport.getId()));
    }

    @Test
    void rodzinyWgAdresow() throws Exception {
        dane1991();
        // metoda=wydrukPDF makes the BIRT page return PDF bytes instead of HTML.
        byte[] pdf = get("/raporty/rodziny-wg-adresow?metoda=wydrukPDF")
                .andExpect(header().string("Content-Type", "application/pdf"))
                .andReturn().getResponse().getContentAsByteArray();
        // PDFBox extracts the text; the pattern allows any spacing between address, count and
        // family name.
        try (PDDocument dokument = PDDocument.load(pdf)) {
            String tekst = new PDFTextStripper().getText(dokument);
            // both members live at the same address: the family is counted there once
            assertThat(tekst).containsPattern("Piotrkowska 14, +Łódź +1\\s+Rodzina Testowa14");
        }
    }

    @Test
    void zapytaniaSQL() throws Exception {
        // Lists the test families by name under the column alias NAZWA.
        String tresc = "select r.nazwa as NAZWA from rodzina r where r.nazwa like 'Rodzina Testowa%'";
        // The seed provides 'Rodzina Testowa14' for the query to find.
        dane1991();
        // Saving a query goes through the same form that later rejects the duplicate title.
        post("/zapytanieSQL", "tytul", "Rodziny 14", "kod", "R14", "skladnia", "SQL", "tresc", tresc)
                .andExpect(flash().attribute("success", "Dodano zapytanie SQL."));
        // The new query is looked up by its title because the save response carries no id.
        ZapytanieSQL zapytanie = zapytanieSQLDAO.znajdzWszystko().stream()
                .filter(z -> z.getTytul().equals("Rodziny 14")).findFirst().orElseThrow();
        get("/zapytanieSQL").andExpect(content().string(containsString("Rodziny 14")));
        get("/zapytanieSQL/wypelnijDaneZapytania/" + zapytanie.getId()).andExpect(content().string(containsString("like &#39;Rodzina Testowa%&#39;")));
        // A lower-case title still clashes with 'Rodziny 14', so the title check ignores case.
        post("/zapytanieSQL", "tytul", "rodziny 14", "skladnia", "SQL", "tresc", tresc)
                .andExpect(content().string(containsString("Istnieje już zapytanie z podanym tytułem")));
        // A delete statement is refused before it runs.
        post("/zapytanieSQL/wykonajZapytanie", "tytul", "Rodziny 14", "skladnia", "SQL", "tresc", "delete from rodzina")
                .andExpect(content().string(containsString("niedozwolona formuła zapytania SQL")));
        // A permitted query runs and the page points to the results view.
        post("/zapytanieSQL/wykonajZapytanie", "tytul", "Rodziny 14", "skladnia", "SQL", "tresc", tresc)
                .andExpect(content().string(containsString("pokazWyniki")));
        // Results are kept in the session as one map per row, keyed by column alias.
        assertThat(sesja.getAttribute("wynik")).isEqualTo(List.of(Map.of("NAZWA", "Rodzina Testowa14")));
        get("/zapytanieSQL/pokazWyniki").andExpect(content().string(containsString("<td>Rodzina Testowa14</td>")));
        get("/zapytanieSQL/usun/" + zapytanie.getId()).andExpect(flash().attribute("success", "Usunięto zapytanie SQL."));
        // After deletion the DAO returns null for the id.
        assertThat(zapytanieSQLDAO.znajdzPoId(zapytanie.getId())).isNull();
    }
}
