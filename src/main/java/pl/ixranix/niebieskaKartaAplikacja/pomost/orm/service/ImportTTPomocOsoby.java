package pl.ixranix.niebieskaKartaAplikacja.pomost.orm.service;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.ImportZTTPomoc;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Rodzic;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Plec;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Telefon;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Wojewodztwo;
import pl.ixranix.niebieskaKartaAplikacja.pomost.orm.dao.OsobaDAO;

/**
 * Builds a Niebieska Karta person from a TT POMOC person; the caller checks for an earlier import
 * (by idPomost) and saves.
 */
@Service
public class ImportTTPomocOsoby {

    @Autowired
    private OsobaDAO ttOsobaDAO;

    /**
     * The TT POMOC id is kept in idPomost. The person is marked as experiencing and/or using
     * violence as ticked on the form.
     */
    public Osoba ustawDaneOsobowe(ImportZTTPomoc importZTTPomoc) {
        pl.ixranix.niebieskaKartaAplikacja.pomost.orm.model.Osoba tto = ttOsobaDAO.znajdzPoId(importZTTPomoc.getIdOsobyWTTPomoc());
        if (tto == null) {
            throw new IllegalArgumentException("Brak osoby o id " + importZTTPomoc.getIdOsobyWTTPomoc() + " w bazie TT POMOC");
        }
        Osoba osoba = new Osoba();
        osoba.setIdPomost(tto.getIdTTPomoc());
        osoba.setImie(tto.getImie());
        osoba.setImieDrugie(tto.getDrugieImie());
        osoba.setNazwisko(tto.getNazwisko());
        osoba.getDokument().setNumer(tto.getNumerDokumentu());
        osoba.getDokument().setPesel(tto.getPesel());
        osoba.getUrodziny().setData(tto.getDataUr());
        osoba.setDataZgonu(tto.getDataZgonu());
        // TT POMOC stores 1 for a man; any other value is a woman.
        if (tto.getPlec() != null) {
            osoba.setPlec(tto.getPlec().equals(1) ? Plec.M : Plec.K);
        }
        osoba.setOjciec(rodzic(tto.getImieOjca()));
        osoba.setMatka(rodzic(tto.getImieMatki()));

        osoba.getAdresZamieszkania().setKodPocztowy(tto.getKodPocztowy());
        osoba.getAdresZamieszkania().setMiejscowosc(tto.getMiejscowosc());
        osoba.getAdresZamieszkania().setUlica(tto.getUlica());
        osoba.getAdresZamieszkania().setNrDomu(tto.getNrDomu());
        osoba.getAdresZamieszkania().setNrLokalu(tto.getNrLokalu());
        osoba.getAdresZamieszkania().setWojewodztwo(Wojewodztwo.BRAK_DANYCH);
        if (StringUtils.isNotBlank(tto.getTelefon())) {
            Telefon telefon = new Telefon();
            telefon.setNumer(tto.getTelefon());
            osoba.getTelefony().add(telefon);
        }

        osoba.setPokrzywdzony(importZTTPomoc.isOfiara());
        osoba.setPodejrzany(importZTTPomoc.isSprawca());
        if (importZTTPomoc.isOfiara()) {
            osoba.setTyp(Osoba.Typ.OFIARA);
        } else if (importZTTPomoc.isSprawca()) {
            osoba.setTyp(Osoba.Typ.AGRESOR);
        }
        return osoba;
    }

    /**
     * A parent's name shorter than three characters (an initial, "-") is not a name: no parent.
     */
    private static Rodzic rodzic(String imie) {
        if (imie == null || imie.trim().length() < 3) {
            return null;
        }
        Rodzic rodzic = new Rodzic();
        rodzic.setImie(imie.trim());
        return rodzic;
    }
}
