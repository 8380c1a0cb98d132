/*
 * Reads the persons chosen for import from the pomostS OsobaDAO and turns each one into a
 * niebieskaKarta Osoba. It saves that Osoba through the niebieskaKarta OsobaDAO and logs a
 * creation event for it. importuj runs the loop, and from builds the target object field by field
 * through the helper methods. Most helpers read only the source object, but czyOfiara and
 * czySprawca ask OsobaSkladDAO about the person's role, and ojciec and matka write back into the
 * source object. The returned count equals the number of persons saved.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Adres;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Dokument;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Rodzic;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Urodziny;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Email;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Plec;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Telefon;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Wojewodztwo;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.OsobaSkladDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajOsoby;

@Service
public class ImportOsob {

    /**
     * Source-side DAO from the pomostS package; the field below has a type with the same simple
     * name from niebieskaKarta, which is why that type is written out in full.
     */
    @Autowired
    private OsobaDAO osobaSDAO;

    @Autowired
    private pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO osobaDAO;

    @Autowired
    private OsobaSkladDAO skladDAO;

    @Autowired
    private ZdarzenieService zdarzenieService;

    /**
     * Each listed person is converted and saved at once. Nothing here looks for an earlier import,
     * so every row from pobierzOsobyDoImportu is saved and counted. An exception from either DAO
     * ends the loop and propagates, and then no count is returned.
     */
    public int importuj() {
        List<Osoba> listaOsobDoImportu = osobaSDAO.pobierzOsobyDoImportu();
        int liczbaImportowanychObiektow = 0;
        for (Osoba osobaSPomost : listaOsobDoImportu) {
            pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba osoba = from(osobaSPomost);
            zapiszOsobeWBazie(osoba);
            liczbaImportowanychObiektow++;
        }
        return liczbaImportowanychObiektow;
    }

    private pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba from(Osoba o) {
        pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba os = new pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba();
        
        // Keeps the source id on the new record; ImportPowiazanOsob later finds imported persons
        // by this value through znajdzPoIdSPomost.
        os.setIdPomostS(o.getId());
        os.setImie(o.getImie());
        os.setImieDrugie(o.getDrugieImie());
        os.setNazwisko(o.getNazwisko());
        os.setDokument(ustawDokument(o));
        os.setUrodziny(ustawDateImiejsceUrodzenia(o));
        os.setPlec(ustawPlec(o));
        os.setOjciec(ojciec(o));
        os.setMatka(matka(o));
        os.setAdresZamieszkania(adresZamieszkania(o));
        os.setAdresPobytu(adresPobytu(o));
        os.setTelefony(ustawTelefony(o));
        os.setEmaile(ustawEmaile(o));
        // The KOD_0 role is checked first, so a person holding both KOD_0 and KOD_3 becomes OFIARA
        // only. A person holding neither role keeps typ and both flags unset.
        if (czyOfiara(o)) {
            os.setPokrzywdzony(Boolean.TRUE);
            os.setTyp(pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba.Typ.OFIARA);
        } else if (czySprawca(o)) {
            os.setPodejrzany(Boolean.TRUE);
            os.setTyp(pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba.Typ.AGRESOR);
        }
        return os;
    }

    private boolean czyOfiara(Osoba osoba) {
        return skladDAO.czyOsobaWRoli(osoba.getId(), RodzajOsoby.KOD_0);
    }

    private boolean czySprawca(Osoba osoba) {
        return skladDAO.czyOsobaWRoli(osoba.getId(), RodzajOsoby.KOD_3);
    }

    Urodziny ustawDateImiejsceUrodzenia(Osoba o) {
        Urodziny urodziny = new Urodziny();
        urodziny.setData(o.getDataUrodzenia());
        return urodziny;
    }

    Plec ustawPlec(Osoba o) {
        if (o.getPlec() != null) {
            // Only the exact string "1" maps to M; any other non-null value, such as "2" or "",
            // maps to K, and null gives null.
            return o.getPlec().equals("1") ? Plec.M : Plec.K;
        }
        return null;
    }

    Rodzic ojciec(Osoba o) {
        // A null name or one shorter than three characters ("Al", for example) is replaced by ""
        // in the source object itself. A Rodzic with that name is always returned.
        if (o.getImieOjca() == null || o.getImieOjca().length() < 3) {
            o.setImieOjca("");
        }

        Rodzic ojciec = new Rodzic();
        ojciec.setImie(o.getImieOjca());
        return ojciec;
    }

    Rodzic matka(Osoba o) {

        if (o.getImieMatki() == null || o.getImieMatki().length() < 3) {
            o.setImieMatki("");
        }

        Rodzic matka = new Rodzic();
        matka.setImie(o.getImieMatki());
        return matka;
    }

    List<Telefon> ustawTelefony(Osoba o) {
        List<Telefon> telefony = new ArrayList<>();
        // isNotEmpty rejects null and "" but not whitespace, so " " still produces a Telefon. The
        // S-address number comes first and the P-address number second, which gives at most two
        // entries.
        if (StringUtils.isNotEmpty(o.getAdresS_telefon())) {
            Telefon tel = new Telefon();
            tel.setNumer(o.getAdresS_telefon());
            telefony.add(tel);
        }
        if (StringUtils.isNotEmpty(o.getAdresP_telefon())) {
            Telefon tel = new Telefon();
            tel.setNumer(o.getAdresP_telefon());
            telefony.add(tel);
        }
        return telefony;
    }

    List<Email> ustawEmaile(Osoba o) {
        List<Email> emaile = new ArrayList<>();
        // Same rule and order as for phones: S-address email first, then P-address email, skipping
        // null or "".
        if (StringUtils.isNotEmpty(o.getAdresS_email())) {
            Email email = new Email();
            email.setAdres(o.getAdresS_email());
            emaile.add(email);
        }
        if (StringUtils.isNotEmpty(o.getAdresP_email())) {
            Email email = new Email();
            email.setAdres(o.getAdresP_email());
            emaile.add(email);
        }
        return emaile;
    }

    private Adres adresZamieszkania(Osoba o) {
        Adres adres = new Adres();
        adres.setKodPocztowy(o.getAdresS_kodPocztowy());
        // The locality is resolved through Osoba.nazwaMiejscowosci from the stored value. The
        // province is always BRAK_DANYCH, and only this address gets kraj set to "Polska";
        // adresPobytu leaves kraj unset.
        adres.setMiejscowosc(o.nazwaMiejscowosci(o.getAdresS_miejscowosc()));
        adres.setUlica(o.getAdresS_ulica());
        adres.setNrDomu(o.getAdresS_nrDomu());
        adres.setNrLokalu(o.getAdresS_nrLokalu());
        adres.setWojewodztwo(Wojewodztwo.BRAK_DANYCH);
        adres.setKraj("Polska");
        return adres;
    }

    private Adres adresPobytu(Osoba o) {
        Adres adres = new Adres();
        adres.setKodPocztowy(o.getAdresP_kodPocztowy());
        adres.setMiejscowosc(o.nazwaMiejscowosci(o.getAdresP_miejscowosc()));
        adres.setUlica(o.getAdresP_ulica());
        adres.setNrDomu(o.getAdresP_nrDomu());
        adres.setNrLokalu(o.getAdresP_nrLokalu());
        adres.setWojewodztwo(Wojewodztwo.BRAK_DANYCH);
        return adres;
    }

    private Dokument ustawDokument(Osoba o) {
        Dokument dokument = new Dokument();
        dokument.setNumer(o.getNrDokumentu());
        // The type becomes DOWOD_OSOBISTY only when a number is present and the source type is
        // null. For example, a number with type null gives DOWOD_OSOBISTY, while a null number or
        // a non-null source type gives null.
        dokument.setTyp(StringUtils.isNotEmpty(o.getNrDokumentu()) && o.getTypDokumentu() == null ? Dokument.Typ.DOWOD_OSOBISTY : null);
        dokument.setPesel(o.getPesel());
        return dokument;
    }

    private void zapiszOsobeWBazie(pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba osoba) {
        osobaDAO.zapisz(osoba);
        // The event is written after the save, with text built from the saved person's
        // getImieNazwisko.
        zdarzenieService.zapisz(Zdarzenie.Obiekt.OSOBA, Zdarzenie.Operacja.UTWORZENIE, String.format("osoba podejrzana: %s", osoba.getImieNazwisko()));
    }
}
