/*
 * Coordinates card handling across storage, XML files, procedures and the audit log. XML
 * generation and loading are sent by format version to Karty20150120Service. zapisz runs as one
 * transaction in a fixed order: assign a file name, copy the arrival date from the XML, attach a
 * procedure, write the XML, save the entity, then log the operation. If any step after the
 * procedure setup fails, a file created by this save is deleted. Other methods delete a card
 * together with its file, list employees, procedures and aggressors, read every stored card file
 * as variant A, and prepare a new card prefilled from the person's latest procedure.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.karty;

import com.google.common.base.Strings;
import com.google.common.base.Throwables;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.transaction.Transactional;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20150120.ParametryGenerowania;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.KartaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.metryka.Wpis;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.MetrykaService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ProceduraService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.repozytorium.Sciezki;

@Service
public class KartyService {

    @Autowired
    private KartaDAO kartaDAO;
    @Autowired
    private ProceduraDAO proceduraDAO;
    @Autowired
    private PracownikDAO pracownikDAO;
    @Autowired
    private OsobaDAO osobaDAO;
    @Autowired
    private Karty20150120Service karty20150120Service;
    @Autowired
    private MetrykaService metrykaService;
    @Autowired
    private ProceduraService proceduraService;
    @Autowired
    private Sciezki sciezki;

    public void generujTrescXml(@Nonnull Karta karta, @Nonnull ParametryGenerowania parametry) {
        // Only format version V_20150120 is handled; any other version raises
        // IllegalArgumentException.
        switch (karta.getWersja()) {
            case V_20150120:
                karty20150120Service.generujTrescXml(karta, parametry);
                return;
            default:
                throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp());
        }
    }

    public void wczytajTrescXml(@Nonnull Karta karta) throws Exception {
        switch (karta.getWersja()) {
            case V_20150120:
                karty20150120Service.wczytajTrescXml(karta);
                return;
            default:
                throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp());
        }
    }

    @Transactional
    public void usun(@Nonnull Karta karta) throws IOException {
        // The database row is removed before the file. deleteIfExists treats an already missing
        // file as success rather than an error.
        kartaDAO.usun(karta);
        Path plik = sciezki.katalogKartPath().resolve(karta.getPlik());
        Files.deleteIfExists(plik);
    }

    @Transactional
    public void zapisz(@Nonnull Karta karta, @Nonnull Pracownik pracownik) throws Exception {

        // A null or empty file name marks a first save. It gets a random UUID name ending in
        // ".xml", and the same flag later decides whether to delete the file on failure.
        boolean nowyPlik = Strings.isNullOrEmpty(karta.getPlik());
        if (nowyPlik) {
            String nazwaPliku = UUID.randomUUID().toString() + ".xml";
            karta.setPlik(nazwaPliku);
        }

        // The entity's arrival date is copied from the metadata of the XML variant matching its
        // type, so that variant must already be present in the holder.
        switch (karta.getTyp()) {
            case A:
                pl.ixranix.niebieska_karta.v20150120.a.Karta aXml = karta.getKarty20150120().getKartaA();
                karta.setDataWplyniecia(aXml.getMetryczka().getDataWpłynięcia());
                break;
            case B:
                pl.ixranix.niebieska_karta.v20150120.b.Karta bXml = karta.getKarty20150120().getKartaB();
                karta.setDataWplyniecia(bXml.getMetryczka().getDataWpłynięcia());
                break;
            case C:
                pl.ixranix.niebieska_karta.v20150120.c.Karta cXml = karta.getKarty20150120().getKartaC();
                karta.setDataWplyniecia(cXml.getMetryczka().getDataWpłynięcia());
                break;
            case D:
                pl.ixranix.niebieska_karta.v20150120.d.Karta dXml = karta.getKarty20150120().getKartaD();
                karta.setDataWplyniecia(dXml.getMetryczka().getDataWpłynięcia());
                break;
            default:
                throw new IllegalArgumentException("Karta musi mieć właściwy typ{A,B,C,D}.");
        }
        // A procedure without an id goes through nowaProcedura, and one with an id goes through
        // istniejacaProcedura. Both run before the XML and the entity are written.
        if (karta.getProcedura().getId() == null) {
            proceduraService.nowaProcedura(karta);
        } else {
            proceduraService.istniejacaProcedura(karta);
        }
        try {
            switch (karta.getWersja()) {
                case V_20150120:
                    // The XML file is written before the entity is saved, so a later database or
                    // log failure reaches the catch block with the file already on disk.
                    karty20150120Service.zapisz(karta, pracownik);
                    // The id is checked before kartaDAO.zapisz, so the log records DODANIE for a
                    // card without an id and AKTUALIZACJA otherwise. The id passed to the log is
                    // read after the save.
                    boolean czyNowa = karta.getId() == null;
                    kartaDAO.zapisz(karta);
                    if (czyNowa) {
                        metrykaService.nowyWpis(karta.getProcedura().getMetryka(), Wpis.Obiekt.KARTA, Wpis.Operacja.DODANIE, pracownik, karta.getOpisDoMetryki(), karta.getId());
                    } else {
                        metrykaService.nowyWpis(karta.getProcedura().getMetryka(), Wpis.Obiekt.KARTA, Wpis.Operacja.AKTUALIZACJA, pracownik, karta.getOpisDoMetryki(), karta.getId());
                    }
                    break;
                default:
                    throw new IllegalArgumentException("Nie zaimplementowano dla " + karta.getTyp());
            }
        } catch (Throwable t) {
            // nie zostawiaj pliku XML, jeśli zapis się nie powiódł
            Path plik = sciezki.katalogKartPath().resolve(karta.getPlik());
            // Deletes the file at this card's path on any failure, only when it was created by this save.
            if (nowyPlik) {
                Files.deleteIfExists(plik);
            }
            // Guava's propagate rethrows unchecked throwables unchanged and wraps checked
            // exceptions in a RuntimeException.
            Throwables.propagate(t);
        }
    }

    public List<Pracownik> listaPracownikow() {
        return pracownikDAO.znajdzWszystko();
    }

    public List<Procedura> listaProcedur(Karta karta) {
        // For type A cards, a new Procedura with no id is added to the person's procedures. zapisz
        // treats a procedure without an id as new.
        List<Procedura> lista = proceduraDAO.znajdz(karta.getPokrzywdzona());
        if (karta.getTyp().equals(Karta.Typ.A)) {
            Procedura p = new Procedura();
            lista.add(p);
        }
        return lista;
    }

    public List<Osoba> listaAgresorow() {
        List<Osoba> lista = osobaDAO.znajdzPoTypie(Osoba.Typ.AGRESOR);
        return lista;
    }

    public List<pl.ixranix.niebieska_karta.v20150120.a.Karta> znajdzWszystko() throws JAXBException {
        // A single unmarshaller bound to variant A parses every card file the DAO returns. The
        // results keep the DAO's order.
        JAXBContext context = JAXBContext.newInstance(pl.ixranix.niebieska_karta.v20150120.a.Karta.class);
        Unmarshaller unmarshaller = context.createUnmarshaller();
        List<Karta> karty = kartaDAO.znajdzWszystko();
        List<pl.ixranix.niebieska_karta.v20150120.a.Karta> kartya = Lists.newArrayList();

        for (Karta k : karty) {
            Path path = sciezki.katalogKartPath().resolve(k.getPlik());
            pl.ixranix.niebieska_karta.v20150120.a.Karta karta = (pl.ixranix.niebieska_karta.v20150120.a.Karta) unmarshaller.unmarshal(path.toFile());
            kartya.add(karta);
        }
        return kartya;
    }

    public Karta nowa(Osoba osoba, Karta.Typ typKarty, Pracownik pracownik) {
        Karta nowa = new Karta();
        // The arrival date starts as today. zapisz later overwrites it with the date from the XML
        // metadata.
        nowa.setDataWplyniecia(LocalDate.now());
        nowa.setTyp(typKarty);
        nowa.setSkladajacy(pracownik);
        nowa.setPokrzywdzona(osoba);
        List<Procedura> listaProc = new LinkedList<>();
        // For type B, listaProcedur adds no extra entry, so a non-empty list means the DAO found
        // existing procedures for this person.
        listaProc.addAll(listaProcedur(nowa));
        if (typKarty.equals(Karta.Typ.B) && (listaProc != null) && (listaProc.size() > 0)) {
            // The aggressor is set as a stub Osoba that carries only the id found for this person.
            Long idAgresora = kartaDAO.znajdzAgresoraDlaOsoby(osoba.getId());
            Osoba agres = new Osoba();
            agres.setId(idAgresora);
            nowa.setAgresor(agres);
        }
        // Types B, C and D take the person's latest procedure. If that procedure has a first A
        // card, its case number and aggressor are copied, replacing any stub set above.
        if (!typKarty.equals(Karta.Typ.A)) {
            Procedura procedura = proceduraService.najnowszaProcedura(osoba);
            if (procedura != null) {
                nowa.setProcedura(procedura);
                Karta a = kartaDAO.znajdzPierwsząKartęA(procedura);
                if (a != null) {
                    nowa.setNrSprawy(a.getNrSprawy());
                    nowa.setAgresor(a.getAgresor());
                }
            }
        }
        // Type A cards come back with no procedure set here.
        return nowa;
    }
}
