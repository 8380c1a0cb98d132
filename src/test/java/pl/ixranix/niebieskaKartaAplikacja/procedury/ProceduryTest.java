/*
 * Integration tests for procedures, their final protocols, proceedings (postepowania) and their
 * stages and reminders. Each test drives the web controllers through the inherited get and post
 * helpers and checks status, redirects, flash attributes and rendered HTML or JSON. It then reads
 * rows back through the DAOs or the mapper to confirm what was stored. The helpers osoba,
 * procedura and kartaOsoba build the fixtures in a fixed order: first the person, then the
 * procedure made by the service, then the card that ties them. Every number and surname carries a
 * random suffix, so a test can pick out its own rows among others in the same database. Where an
 * entity's collections are read or changed, the work runs inside a TransactionTemplate built on
 * the shared transaction manager.
 */
package pl.ixranix.niebieskaKartaAplikacja.procedury;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.time.LocalDate;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import pl.ixranix.niebieskaKarta.mapper.ProceduraMapper;
import pl.ixranix.niebieskaKartaAplikacja.TestAplikacji;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.KartaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PostepowanieDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.Postepowanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.PostepowanieEtap;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaOsoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrProcedur;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.system.Ustawienie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypOsoby;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypZespolu;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zespol.Zespol;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.procedury.ProceduraService;

/**
 * get, post, admin, sesja, pracownikDAO and zespolDAO are not declared in this class, so they come
 * from TestAplikacji; admin serves as submitter, founder, coordinator and group member throughout.
 */
class ProceduryTest extends TestAplikacji {

    @Autowired
    private OsobaDAO osobaDAO;

    @Autowired
    private KartaDAO kartaDAO;

    @Autowired
    private ProceduraDAO proceduraDAO;

    @Autowired
    private PostepowanieDAO postepowanieDAO;

    @Autowired
    private ProceduraService proceduraService;

    @Autowired
    private ProceduraMapper proceduraMapper;

    /**
     * Only used to build TransactionTemplate instances, so that entity collections are read or
     * filled while one transaction is open.
     */
    @Autowired
    private PlatformTransactionManager transakcje;

    /** A unique text, so a test finds its own rows. */
    private static String unikat(String poczatek) {
        // A UUID string starts with 8 hex digits before its first hyphen, so the result is the
        // prefix plus 8 hex characters; for example "NK/" becomes an 11-character number.
        return poczatek + UUID.randomUUID().toString().substring(0, 8);
    }

    private Osoba osoba(String nazwisko) {
        // The first name is fixed and only the surname varies, so the surname carries the
        // uniqueness that the filters and list checks rely on.
        Osoba osoba = new Osoba();
        osoba.setImie("Anna");
        osoba.setNazwisko(nazwisko);
        // Saved at once because callers use getId() right after, for query strings such as ?osoba=
        // and for filter criteria.
        osobaDAO.zapisz(osoba);
        return osoba;
    }

    /** A procedure started by a card A naming the victim and, when given, the perpetrator. */
    private Procedura procedura(String numer, Osoba ofiara, Osoba sprawca) {
        // The type, version, case number, receipt date and submitter are all set before the
        // service call, so the service sees a complete card.
        Karta karta = new Karta();
        karta.setTyp(Karta.Typ.A);
        karta.setWersja(Karta.Wersja.V_20230906);
        karta.setNrSprawy(numer);
        karta.setDataWplyniecia(LocalDate.of(2024, 3, 1));
        karta.setSkladajacy(admin);
        // The procedure is created from the card first and then set back on the card. Only after
        // that are persons attached, so the card's links point at an existing procedure when it is
        // saved.
        Procedura procedura = proceduraService.nowaProcedura(karta, admin);
        karta.setProcedura(procedura);
        // The victim is always attached. The perpetrator is attached only when non-null, so the
        // third procedure in the first test has a victim and nothing else.
        karta.getOsobyPrzypisane().add(kartaOsoba(karta, ofiara, TypOsoby.OFIARA));
        if (sprawca != null) {
            karta.getOsobyPrzypisane().add(kartaOsoba(karta, sprawca, TypOsoby.SPRAWCA));
        }
        // A single save of the card, after osobyPrzypisane holds every link; the KartaOsoba
        // objects are never saved on their own in this class.
        kartaDAO.zapisz(karta);
        return procedura;
    }

    /**
     * Builds a link between card, person and role without saving it; the caller puts it in the
     * card's list.
     */
    private static KartaOsoba kartaOsoba(Karta karta, Osoba osoba, TypOsoby typ) {
        KartaOsoba kartaOsoba = new KartaOsoba();
        kartaOsoba.setKarta(karta);
        kartaOsoba.setOsoba(osoba);
        kartaOsoba.setTyp(typ);
        return kartaOsoba;
    }

    /**
     * Keeps only the ids from the mapper result, so assertions compare plain Long lists and other
     * DTO fields don't matter.
     */
    private List<Long> idWgFiltra(FiltrProcedur filtr) {
        return proceduraMapper.wyszukajProceduryWgFiltra(filtr).stream().map(ProceduraDTO::getId).collect(Collectors.toList());
    }

    @Test
    void proceduryOsobyPanelDaneKartyMetrykaIUsuniecie() throws Exception {
        // Anna is the victim in her own procedure and the perpetrator in his. The list filtered by
        // her id must show both and must leave out obca, where she has no role.
        Osoba anna = osoba(unikat("Ofiara"));
        Osoba jan = osoba(unikat("Sprawca"));
        Procedura jejProcedura = procedura(unikat("NK/"), anna, jan);
        Procedura jegoProcedura = procedura(unikat("NK/"), jan, anna);
        Procedura obca = procedura(unikat("NK/"), osoba(unikat("Obca")), null);
        // The id and the person query string are reused on every panel URL, so each view is
        // rendered in the context of the same person.
        String id = jejProcedura.getId().toString();
        String q = "?osoba=" + anna.getId();

        get("/procedury/lista" + q).andExpect(status().isOk())
                .andExpect(content().string(containsString(jejProcedura.getNumer())))
                .andExpect(content().string(containsString(jegoProcedura.getNumer())))
                .andExpect(content().string(not(containsString(obca.getNumer()))));
        get("/procedury/" + id + "/panel" + q).andExpect(status().isOk())
                .andExpect(content().string(containsString(anna.getImieNazwisko())))
                .andExpect(content().string(containsString(jan.getImieNazwisko())));
        get("/procedury/" + id + "/karty" + q).andExpect(status().isOk())
                .andExpect(content().string(containsString("/karty/v20230906/a/")));
        get("/procedury/" + id + "/metryka" + q).andExpect(status().isOk())
                .andExpect(content().string(containsString("procedura na podstawie: karta A")));

        get("/procedury/" + id + "/dane" + q).andExpect(status().isOk());
        // Posts the edited data form with a changed number, start date, initiating body and
        // founder. A valid post redirects to the panel under the /spring prefix, and the next GET
        // must show the new number and date as input values.
        post("/procedury/" + id, "numer", jejProcedura.getNumer() + "-z", "dataRozpoczecia", "2024-03-02",
                "podmiotInicjujacyTyp", "POLICJA", "zakladajacy", admin.getId().toString())
                .andExpect(redirectedUrl("/spring/procedury/" + id + "/panel"));
        get("/procedury/" + id + "/dane").andExpect(content().string(containsString("value=\"" + jejProcedura.getNumer() + "-z\"")))
                .andExpect(content().string(containsString("value=\"2024-03-02\"")));
        // The initiating body is checked in storage, because the later GET only looks at the
        // number and the date.
        assertThat(proceduraDAO.znajdzPoId(jejProcedura.getId()).getPodmiotInicjujacyTyp().name()).isEqualTo("POLICJA");
        // Each list view is only checked to render with status 200.
        for (String widok : new String[] {"rozpoczete", "zakonczone", "wszystkie", "nieprzydzielone"}) {
            get("/procedury?widok=" + widok).andExpect(status().isOk());
        }

        // a procedure with cards stays; one without is deleted
        get("/procedury/" + id + "/usun" + q).andExpect(redirectedUrl("/spring/procedury/lista" + q))
                .andExpect(flash().attribute("note", "Odmowa usunięcia, do procedury przypisane są karty"));
        // A procedure saved directly through the DAO has no cards. Deleting it succeeds and the
        // row is gone, while the procedure refused above still exists.
        Procedura pusta = new Procedura();
        pusta.setNumer(unikat("Pusta"));
        proceduraDAO.zapisz(pusta);
        get("/procedury/" + pusta.getId() + "/usun" + q).andExpect(flash().attribute("success", "Obiekt poprawnie usunięty"));
        assertThat(proceduraDAO.znajdzPoId(pusta.getId())).isNull();
        assertThat(proceduraDAO.znajdzPoId(jejProcedura.getId())).isNotNull();
    }

    @Test
    void filtrProcedurZwracaDokladniePasujace() throws Exception {
        Osoba anna = osoba(unikat("Filtr"));
        // Two procedures for the same victim. Only the second gets an end date and a coordinator,
        // so the two differ in both status and coordinator presence.
        Procedura toczona = procedura(unikat("T/"), anna, null);
        Procedura zakonczona = procedura(unikat("Z/"), anna, null);
        zakonczona.setDataZakonczenia(LocalDate.of(2024, 6, 1));
        zakonczona.setKoordynator(admin);
        proceduraDAO.aktualizuj(zakonczona);
        // Anna's surname is unique, so these two ids are the complete set the victim filter may
        // return.
        List<Long> moje = List.of(toczona.getId(), zakonczona.getId());

        // Other rows may match too, so contains/doesNotContain is used instead of an exact
        // comparison.
        assertThat(idWgFiltra(FiltrProcedur.builder().statusRealizacji(FiltrProcedur.KryteriumStatusRealizacji.ZAKONCZONE).build()))
                .contains(zakonczona.getId()).doesNotContain(toczona.getId());
        // The closed procedure has admin as coordinator, so only the open one can appear without a
        // coordinator.
        assertThat(idWgFiltra(FiltrProcedur.builder().obecnoscKoordynatora(FiltrProcedur.KryteriumObecnoscKoordynatora.BEZ_KOORDYNAOTRA).build()))
                .contains(toczona.getId()).doesNotContain(zakonczona.getId());
        assertThat(idWgFiltra(FiltrProcedur.builder().ofiara(anna).build())).containsExactlyInAnyOrderElementsOf(moje);
        // Anna is never a perpetrator here, so the perpetrator filter must return neither of her
        // procedures.
        assertThat(idWgFiltra(FiltrProcedur.builder().sprawca(anna).build())).doesNotContainAnyElementsOf(moje);
        // Both bounds are set to the closing date itself and the closed procedure is still
        // returned, so both ends of the close-date range count as inclusive.
        assertThat(idWgFiltra(FiltrProcedur.builder().ofiara(anna).dataZamknieciaOd(LocalDate.of(2024, 6, 1))
                .dataZamknieciaDo(LocalDate.of(2024, 6, 1)).build())).containsExactly(zakonczona.getId());

        get("/procedury/lista?filtr=PROCEDURY_KONTYNUOWANE").andExpect(content().string(containsString(toczona.getNumer())))
                .andExpect(content().string(not(containsString(zakonczona.getNumer()))));
        get("/procedury/lista?filtr=PROCEDURY_ZAKONCZONE").andExpect(content().string(containsString(zakonczona.getNumer())))
                .andExpect(content().string(not(containsString(toczona.getNumer()))));
    }

    @Test
    void koordynatorIGrupaDiagnostycznoPomocowa() throws Exception {
        // A fresh procedure with only a victim starts without a coordinator, which the first GET
        // confirms by its message.
        Procedura procedura = procedura(unikat("K/"), osoba(unikat("Koord")), null);
        String baza = "/procedury/" + procedura.getId();
        get(baza + "/koordynator").andExpect(status().isOk()).andExpect(content().string(containsString("Nie wskazano koordynatora procedury")));
        // An empty employee id is turned back with an error flash instead of setting a
        // coordinator.
        post(baza + "/koordynator/dolacz", "id", "").andExpect(flash().attribute("error", "Nie wybrano pracownika"));
        post(baza + "/koordynator/dolacz", "id", admin.getId().toString()).andExpect(redirectedUrl("/spring" + baza + "/koordynator"));
        get(baza + "/koordynator").andExpect(content().string(containsString("Koordynator: <b>" + admin.getNazwiskoImieFunkcja())));
        // The mapper's lookup by coordinator must now include this procedure.
        assertThat(proceduraMapper.wyszukajProceduryWgKoordynatora(admin.getId())).extracting(ProceduraDTO::getId).contains(procedura.getId());
        get(baza + "/koordynator/odlacz?idPracownika=" + admin.getId()).andExpect(status().is3xxRedirection());
        // Detaching by employee id clears the coordinator field in storage.
        assertThat(proceduraDAO.znajdzPoId(procedura.getId()).getKoordynator()).isNull();

        // A GDP-type team with admin as its only member. It appears as a choice on the group page
        // before anyone is attached.
        Zespol grupa = new Zespol();
        grupa.setNazwa(unikat("GDP "));
        grupa.setTyp(TypZespolu.GDP);
        // The employee is loaded and added to czlonkowie in the same transaction that saves the
        // team.
        new TransactionTemplate(transakcje).executeWithoutResult(t -> {
            grupa.getCzlonkowie().add(pracownikDAO.znajdzPoId(admin.getId()));
            zespolDAO.zapisz(grupa);
        });
        get(baza + "/grupa").andExpect(content().string(containsString("Nie wskazano członków grupy")))
                .andExpect(content().string(containsString(grupa.getNazwa())));
        // The leading underscore is Spring MVC's checkbox marker field, so the binder sees an
        // empty employee list. With no group id as well, the controller answers with the same
        // error as for the coordinator.
        post(baza + "/grupa/dolacz", "_idPracownikow", "on", "idGrupy", "").andExpect(flash().attribute("error", "Nie wybrano pracownika"));
        // Attaching the group, then setting its appointment date; the panel then shows the group
        // name, admin's name and that date in one line.
        post(baza + "/grupa/dolacz", "_idPracownikow", "on", "idGrupy", grupa.getId().toString()).andExpect(status().is3xxRedirection());
        post(baza + "/grupa/data", "dataPowolaniaGrupy", "2024-04-02").andExpect(status().is3xxRedirection());
        get(baza + "/panel").andExpect(content().string(containsString(grupa.getNazwa() + " " + admin.getImieNazwisko() + " (powołana 2024-04-02)")));
        get(baza + "/grupa/odlacz?idPracownika=" + admin.getId()).andExpect(status().is3xxRedirection());
        // Removing the only attached employee leaves the procedure's group employee list empty.
        assertThat(proceduraMapper.wyszukajPoId(procedura.getId()).getPracownicyGrupyZespolu()).isEmpty();

        get(baza + "/grupa/przypisanie").andExpect(status().isOk());
        // The assignment form sets the group, its appointment date and the composition in one
        // post, then redirects to the panel.
        post(baza + "/grupa/przypisanie", "grupaPomocowa", grupa.getId().toString(), "dataPowolaniaGrupy", "2024-05-03",
                "skladPowolanegoZespolu", admin.getId().toString()).andExpect(redirectedUrl("/spring" + baza + "/panel"));
        // The composition is a collection on the entity, so it is loaded and compared inside one
        // transaction.
        new TransactionTemplate(transakcje).executeWithoutResult(t -> {
            Procedura zapisana = proceduraDAO.znajdzPoId(procedura.getId());
            assertThat(zapisana.getSkladPowolanegoZespolu()).containsExactly(admin);
            assertThat(zapisana.getDataPowolaniaGrupy()).isEqualTo(LocalDate.of(2024, 5, 3));
        });
    }

    @Test
    void protokolKoncowyListaNowyEdycjaUsuniecie() throws Exception {
        Osoba anna = osoba(unikat("Protokol"));
        Procedura procedura = procedura(unikat("P/"), anna, null);
        // Every protocol URL hangs under the procedure's own path.
        String baza = "/procedury/" + procedura.getId() + "/protokol";
        get(baza + "/lista").andExpect(content().string(containsString("Procedura nie ma protokołu końcowego")));
        get(baza + "/nowy").andExpect(status().isOk()).andExpect(content().string(containsString("value=\"" + anna.getId() + "\"")));
        // A complete protocol: number, creation date, closing date of the procedure, reason, one
        // person and one employee.
        post(baza, "numer", "PK/1", "dataUtworzenia", "2024-07-01", "dataZakonczeniaProcedury", "2024-06-30", "powod", "USTANIE_PRZEMOCY",
                "osobyId", anna.getId().toString(), "pracownicyId", admin.getId().toString())
                .andExpect(redirectedUrl("/spring" + baza + "/lista"));
        get(baza + "/lista").andExpect(content().string(containsString("PK/1")))
                .andExpect(content().string(containsString(anna.getImieNazwisko())))
                .andExpect(content().string(containsString(admin.getImieNazwisko())));
        // The edit URL puts the procedure id in the protocol's place, so the protocol is addressed
        // through its procedure.
        String edycja = baza + "/" + procedura.getId();
        get(edycja + "/edycja").andExpect(status().isOk()).andExpect(content().string(containsString("value=\"2024-06-30\"")));
        // The edit changes the number, the closing date and the reason. The underscore markers
        // keep the person and employee lists bound even if none were checked.
        post(edycja, "numer", "PK/1a", "dataUtworzenia", "2024-07-01", "dataZakonczeniaProcedury", "2024-06-29", "powod", "BRAK_ZASADNOSCI",
                "osobyId", anna.getId().toString(), "_osobyId", "on", "pracownicyId", admin.getId().toString(), "_pracownicyId", "on")
                .andExpect(status().is3xxRedirection());
        // The procedure's end date follows the protocol's closing date, here one day earlier than
        // at creation.
        assertThat(proceduraDAO.znajdzPoId(procedura.getId()).getDataZakonczenia()).isEqualTo(LocalDate.of(2024, 6, 29));
        get(baza + "/lista").andExpect(content().string(containsString("PK/1a")));

        get(baza + "/" + procedura.getId() + "/usun").andExpect(redirectedUrl("/spring" + baza + "/lista"));
        // Deleting the protocol reopens the procedure: both the protocol link and the end date go
        // back to null.
        Procedura otwarta = proceduraDAO.znajdzPoId(procedura.getId());
        assertThat(otwarta.getProtokolKoncowy()).isNull();
        assertThat(otwarta.getDataZakonczenia()).isNull();
    }

    @Test
    void protokolKonczyProcedureABledyWalidatoraWracajaNaFormularz() throws Exception {
        Osoba anna = osoba(unikat("Koniec"));
        Procedura procedura = procedura(unikat("E/"), anna, null);
        String baza = "/procedury/" + procedura.getId() + "/protokol";
        // Only a number is sent. The form comes back with status 200, the validator messages
        // joined by <br>, and the typed number kept as an input value.
        post(baza, "numer", "PK/2", "_osobyId", "on", "_pracownicyId", "on").andExpect(status().isOk())
                .andExpect(content().string(containsString("Data utworzenia protokołu jest wymagana<br>Data zakończenia procedury jest wymagana")))
                .andExpect(content().string(containsString("Przynajmniej jedna osoba doznająca przemocy musi być powiązana")))
                .andExpect(content().string(containsString("value=\"PK/2\"")));
        // Validation failed, so nothing was attached to the procedure.
        assertThat(proceduraDAO.znajdzPoId(procedura.getId()).getProtokolKoncowy()).isNull();

        post(baza, "numer", "PK/2", "dataUtworzenia", "2024-08-01", "dataZakonczeniaProcedury", "2024-07-31", "powod", "BRAK_ZASADNOSCI",
                "osobyId", anna.getId().toString(), "pracownicyId", admin.getId().toString()).andExpect(status().is3xxRedirection());
        // A valid protocol closes the procedure: its end date is copied from the closing date
        // field.
        assertThat(proceduraDAO.znajdzPoId(procedura.getId()).getDataZakonczenia()).isEqualTo(LocalDate.of(2024, 7, 31));
        // The mapper's DTO must carry the protocol number and exactly the one linked person.
        ProceduraDTO zakonczona = proceduraMapper.wyszukajPoId(procedura.getId());
        assertThat(zakonczona.getProtokolKoncowy().getNumer()).isEqualTo("PK/2");
        assertThat(zakonczona.getProtokolKoncowy().getOsoby()).extracting("id").containsExactly(anna.getId());
        // Once closed by a protocol, the procedure drops out of the continued-status filter.
        assertThat(idWgFiltra(FiltrProcedur.builder().statusRealizacji(FiltrProcedur.KryteriumStatusRealizacji.KONTYNUOWANE).build()))
                .doesNotContain(procedura.getId());
        get("/procedury/" + procedura.getId() + "/metryka").andExpect(content().string(containsString("Protokół końcowy z dnia 2024-08-01")));
    }

    @Test
    void postepowanieEtapyIMonityEtapu() throws Exception {
        // The reminder setting is put straight into the session under its parameter name with
        // value true, so creating a stage also creates its reminder.
        Ustawienie monity = new Ustawienie();
        monity.setParametr(Ustawienie.Parametr.MONIT_POSTEPOWANIE_ETAP);
        monity.setWartoscLogiczna(true);
        sesja.setAttribute(Ustawienie.Parametr.MONIT_POSTEPOWANIE_ETAP.name(), monity);
        Osoba anna = osoba(unikat("Postep"));
        String q = "?osoba=" + anna.getId();
        String numer = unikat("PO/");
        get("/postepowania/nowe" + q).andExpect(status().isOk()).andExpect(content().string(containsString("name=\"etapDTO.data\"")));
        // Creates a proceeding for Anna together with its first stage; etapDTO.id is empty, so the
        // stage is new.
        post("/postepowania" + q, "numer", numer, "powod", "ZGLOSZENIE_SWIADKA", "zagrozenia", "OGRANICZENIA_FINANSOWE", "_zagrozenia", "on",
                "etapDTO.id", "", "etapDTO.data", "2024-05-10", "etapDTO.czynnosc", "INFORMACJA", "_etapDTO.pracownicyId", "on", "etapDTO.pracownicyId", admin.getId().toString())
                .andExpect(redirectedUrl("/spring/postepowania/lista" + q));
        // Anna's surname is unique and she has one proceeding, so index 0 is the one just created.
        Postepowanie postepowanie = postepowanieDAO.postepowaniaWgOsoby(anna.getId()).get(0);
        Long etap = etapy(postepowanie.getId()).get(0).getId();
        get("/postepowania/lista" + q).andExpect(content().string(containsString(numer)))
                .andExpect(content().string(containsString("2024-05-10 pozyskanie informacji")))
                .andExpect(content().string(containsString("nierozstrzygnięte")))
                .andExpect(content().string(containsString("/postepowanieEtapy/" + etap + "/monit/")));
        get("/postepowania/" + postepowanie.getId() + q).andExpect(status().isOk())
                .andExpect(content().string(containsString("value=\"OGRANICZENIA_FINANSOWE\" checked")));

        // the stage's reminder (made with the stage): a wrong date range comes back on the form, then edit and delete
        Long monit = etapy(postepowanie.getId()).get(0).getMonit().getId();
        // Base path of the reminder belonging to the stage; idOsoby is passed on each request so
        // the flow can return to her list.
        String monity2 = "/postepowanieEtapy/" + etap + "/monit";
        get(monity2 + "/" + monit + "?idOsoby=" + anna.getId()).andExpect(status().isOk()).andExpect(content().string(containsString("value=\"2024-04-10\"")));
        // dataOd after dataDo is refused with the range message, and the form is shown again
        // instead of redirecting.
        post(monity2 + "/" + monit + "?idOsoby=" + anna.getId(), "id", monit.toString(), "postepowanieEtap", etap.toString(),
                "dataOd", "2030-02-01", "dataDo", "2030-01-01", "priorytet", "WYSOKI")
                .andExpect(content().string(containsString("Niepoprawny zakres dat")));
        // The same reminder with a valid range and a description redirects back to the proceedings
        // list.
        post(monity2 + "/" + monit + "?idOsoby=" + anna.getId(), "id", monit.toString(), "postepowanieEtap", etap.toString(),
                "dataOd", "2030-01-01", "dataDo", "2030-02-01", "priorytet", "WYSOKI", "opis", "zadzwonić")
                .andExpect(redirectedUrl("/spring/postepowania/lista" + q));
        get(monity2 + "/" + monit + "?idOsoby=" + anna.getId()).andExpect(content().string(containsString("zadzwonić")));
        get(monity2 + "/" + monit + "/usun?idOsoby=" + anna.getId()).andExpect(status().is3xxRedirection());
        get(monity2 + "?idOsoby=" + anna.getId()).andExpect(status().isOk());
        // After the delete, posting without an id creates a new reminder for the stage, and its
        // priority NISKI is then read from storage.
        post(monity2 + "?idOsoby=" + anna.getId(), "postepowanieEtap", etap.toString(), "dataOd", "2030-01-01", "dataDo", "2030-01-02",
                "priorytet", "NISKI").andExpect(status().is3xxRedirection());
        assertThat(etapy(postepowanie.getId()).get(0).getMonit().getPriorytet().name()).isEqualTo("NISKI");

        get("/postepowania/" + postepowanie.getId() + "/etapy/" + etap + "/usun" + q).andExpect(status().is3xxRedirection());
        // Deleting the stage leaves the proceeding with no stages, and deleting the proceeding
        // then leaves Anna with none.
        assertThat(etapy(postepowanie.getId())).isEmpty();
        get("/postepowania/" + postepowanie.getId() + "/usun" + q).andExpect(redirectedUrl("/spring/postepowania/lista" + q));
        assertThat(postepowanieDAO.postepowaniaWgOsoby(anna.getId())).isEmpty();
    }

    @Test
    void etapPostepowaniaUstawianyIFiltrZasadnosci() throws Exception {
        Osoba anna = osoba(unikat("Etap"));
        String q = "?osoba=" + anna.getId();
        String zasadne = unikat("ZA/");
        String otwarte = unikat("OT/");
        // Both proceedings start with a single information stage; only the first is moved to
        // ZASADNE below.
        for (String numer : new String[] {zasadne, otwarte}) {
            post("/postepowania" + q, "numer", numer, "_zagrozenia", "on", "_etapDTO.pracownicyId", "on", "etapDTO.data", "2024-05-10", "etapDTO.czynnosc", "INFORMACJA").andExpect(status().is3xxRedirection());
        }
        // Anna has two proceedings here, so the one to change is picked by its number.
        Postepowanie postepowanie = postepowanieDAO.postepowaniaWgOsoby(anna.getId()).stream()
                .filter(p -> zasadne.equals(p.getNumer())).findFirst().orElseThrow();
        String baza = "/postepowania/" + postepowanie.getId();
        // a new stage (empty id) is added; the stage chosen by id is changed
        post(baza + q, "numer", zasadne, "_zagrozenia", "on", "_etapDTO.pracownicyId", "on", "etapDTO.id", "", "etapDTO.data", "2024-06-01", "etapDTO.czynnosc", "ZASADNE", "etapDTO.uwaga", "wszczęcie")
                .andExpect(status().is3xxRedirection());
        // The helper sorts by date, so the older information stage comes first and the new one
        // second.
        List<PostepowanieEtap> etapy = etapy(postepowanie.getId());
        assertThat(etapy).extracting(PostepowanieEtap::getCzynnosc)
                .containsExactly(PostepowanieEtap.Czynnosc.INFORMACJA, PostepowanieEtap.Czynnosc.ZASADNE);
        // The id of the added stage, used for the JSON endpoint, the stage form and the later
        // update.
        Long nowy = etapy.get(1).getId();
        get(baza + "/etapy/" + nowy + "/ustaw").andExpect(jsonPath("$.czynnosc").value("ZASADNE"))
                .andExpect(jsonPath("$.data").value("2024-06-01")).andExpect(jsonPath("$.uwaga").value("wszczęcie"));
        get(baza + "/etapy/" + nowy + q).andExpect(content().string(containsString("value=\"ZASADNE\" selected")));
        // Posting with this stage's id updates it instead of adding a third. The list stays at two
        // stages, and only the second date moves on by one day.
        post(baza + q, "numer", zasadne, "_zagrozenia", "on", "_etapDTO.pracownicyId", "on", "etapDTO.id", nowy.toString(), "etapDTO.data", "2024-06-02", "etapDTO.czynnosc", "ZASADNE")
                .andExpect(status().is3xxRedirection());
        assertThat(etapy(postepowanie.getId())).extracting(PostepowanieEtap::getData)
                .containsExactly(LocalDate.of(2024, 5, 10), LocalDate.of(2024, 6, 2));

        get("/postepowania/lista?filtr=ZASADNE").andExpect(content().string(containsString(zasadne)))
                .andExpect(content().string(not(containsString(otwarte))));
        get("/postepowania/lista?filtr=NIEROZSTRZYGNIETE").andExpect(content().string(containsString(otwarte)))
                .andExpect(content().string(not(containsString(zasadne))));
        get("/postepowania/lista?filtr=BEZZASADNE").andExpect(content().string(not(containsString(zasadne))))
                .andExpect(content().string(not(containsString(otwarte))));
    }

    /** The stages of a proceeding, oldest first. */
    private List<PostepowanieEtap> etapy(Long postepowanie) {
        // Finds the proceeding and reads getEtapy() inside one transaction, then sorts ascending
        // by date with compareTo; a stage without a date would throw there.
        return new TransactionTemplate(transakcje).execute(t -> postepowanieDAO.znajdzPoId(postepowanie).getEtapy().stream()
                .sorted((a, b) -> a.getData().compareTo(b.getData())).collect(Collectors.toList()));
    }
}
