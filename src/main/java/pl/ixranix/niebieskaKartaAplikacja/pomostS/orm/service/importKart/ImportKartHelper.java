/*
 * Translates records from the pomostS source model into card document types (addresses, people,
 * tri-state options, health ticks) and resolves target-system employees and people from their
 * pomostS ids. The package-level methods build document fragments from source entities. The two
 * public lookups delegate to the injected DAOs. ModelDoBazy uses this class for those lookups and
 * for the card type constant.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.importKart;

import com.google.common.base.MoreObjects;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.PowiazanieService;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Przemoc;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Sklad;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Zdrowie;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.RodzajOsoby;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.StanZdrowiaHigieny;
import pl.ixranix.niebieska_karta.typydanych.v1.Adres;
import pl.ixranix.niebieska_karta.typydanych.v1.Wojewuf3dztwo;
import pl.ixranix.niebieska_karta.v20150120.Opcja3;
import pl.ixranix.niebieska_karta.v20150120.OpcjaTekst;
import pl.ixranix.niebieska_karta.v20150120.OsobaKarta;
import pl.ixranix.niebieska_karta.v20150120.a.OsobaWRodzinie;

@Service
public class ImportKartHelper {
    /**
     * Card type given to every card built by ModelDoBazy.generuj.
     */
    public final static Karta.Typ KARTA_A = Karta.Typ.A;
    /**
     * Fallback for address fields that must not be null, and the name matched by the voivodeship
     * constant.
     */
    public final static String BRAK_DANYCH = "";

    @Autowired
    private PracownikDAO pracownikDAO;
    @Autowired
    private OsobaDAO osobaDAO;
    @Autowired
    private PowiazanieService powiazanieService;

    /**
     * True only when both the group index and the position index of the violence form equal the
     * arguments. p.getFormaPrzemocy() must be non-null.
     */
    boolean zgodnyIndex(Przemoc p, int grupa, int pozycja) {
        return
                p.getFormaPrzemocy().getIndexGrupy() == grupa &&
                        p.getFormaPrzemocy().getIndexPozycji() == pozycja;
    }

    /**
     * Postal code, town and house number fall back to BRAK_DANYCH when null. Street, flat number
     * and phone are copied as they are, so they may stay null. The town is resolved from the
     * stored value through osoba.nazwaMiejscowosci, and the voivodeship is always
     * Wojewuf3dztwo.BRAK_DANYCH.
     */
    Adres podajAdresZamieszkania(Osoba osoba) {
        return new Adres()
                .withKodPocztowy(MoreObjects.firstNonNull(osoba.getAdresS_kodPocztowy(), BRAK_DANYCH))
                .withMiejscowość(MoreObjects.firstNonNull(osoba.nazwaMiejscowosci(osoba.getAdresS_miejscowosc()), BRAK_DANYCH))
                .withNrDomu(MoreObjects.firstNonNull(osoba.getAdresS_nrDomu(), BRAK_DANYCH))
                .withUlica(osoba.getAdresS_ulica())
                .withWojewództwo(Wojewuf3dztwo.BRAK_DANYCH)
                .withNrMieszkania(osoba.getAdresS_nrLokalu())
                .withTelefon(osoba.getAdresS_telefon());
    }

    /**
     * Maps a nullable Boolean to three states: true gives TAK, false gives NIE, and null gives
     * NIE_USTALONO.
     */
    Opcja3 ustawOpcje3(Boolean opcja) {
        if (opcja != null) {
            return opcja ? Opcja3.TAK : Opcja3.NIE;
        }
        return Opcja3.NIE_USTALONO;
    }

    /**
     * Only first name, surname and the place of residence are carried over to the witness.
     */
    OsobaKarta nowySwiadek(Sklad s) {
        Osoba osoba = s.getOsoba();

        OsobaKarta osobaKarta = new OsobaKarta();
        osobaKarta.setImię(osoba.getImie());
        osobaKarta.setNazwisko(osoba.getNazwisko());
        osobaKarta.setMiejsceZamieszkania(podajAdresZamieszkania(osoba));

        return osobaKarta;
    }

    OsobaWRodzinie dodajCzlonkaRodziny(Sklad cr) {
        OsobaWRodzinie osobaWRodzinie = new OsobaWRodzinie();
        osobaWRodzinie.setImię(cr.getOsoba().getImie());
        osobaWRodzinie.setNazwisko(cr.getOsoba().getNazwisko());
        // The relationship stays unset when the source has no degree of kinship, which avoids
        // calling getLabel on null.
        if (cr.getStopienPokrewienstwa() != null)
            osobaWRodzinie.setStosunekPokrewieństwa(cr.getStopienPokrewienstwa().getLabel());
        osobaWRodzinie.setCzymSięZajmuje(cr.getOpis());
        return osobaWRodzinie;
    }

    /**
     * Relies on opcje lining up by position with StanZdrowiaHigieny.opcjePunktu(punkt). For
     * example, if the chosen state is the second entry of that list, opcje.get(1) is marked and
     * gets the description as its text. Only the first match is marked, and with no match opcje is
     * left unchanged.
     */
    void ustawPunkt(List<OpcjaTekst> opcje, Zdrowie wybraneOpcja, int punkt) {
        List<StanZdrowiaHigieny> opcjePunktu = StanZdrowiaHigieny.opcjePunktu(punkt);
        for (int i = 0; i < opcjePunktu.size(); i++) {
            final StanZdrowiaHigieny enumStanZdrowiaHigieny = opcjePunktu.get(i);
            if (wybraneOpcja.getStanZdrowiaHigieny() == enumStanZdrowiaHigieny) {
                opcje.get(i).setWybrana(true);
                opcje.get(i).setTekst(wybraneOpcja.getOpis());
                break;
            }
        }
    }

    /**
     * Finds the target-system employee whose stored pomostS id equals idPomostS.
     */
    public Pracownik ustalPracownikaPoIdPomost(Integer idPomostS) {
        return pracownikDAO.znajdzPoIdSPomost(idPomostS);
    }

    /**
     * Finds the target-system person whose stored pomostS id equals idPomostS.
     */
    public pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba ustalOsobePoIdPomost(Integer idPomostS) {
        return osobaDAO.znajdzPoIdSPomost(idPomostS);
    }

    /**
     * Maps the source person kind to the composition group type; any other kind gives null. A null
     * argument throws NullPointerException at the switch.
     */
    private pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Sklad.Typ convert(RodzajOsoby rodzajOsoby) {
        switch (rodzajOsoby) {
            case KOD_3:
                return pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Sklad.Typ.AGRESORZY;
            case KOD_2:
                return pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Sklad.Typ.RODZINA;
            case KOD_1:
                return pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.Sklad.Typ.SWIADKOWIE;
            default:
                return null;
        }
    }

    /**
     * Only the employee's first name and surname are copied into the filler.
     */
    OsobaKarta osobaWypelniajaca(pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Pracownik pracownik) {
        OsobaKarta _osobaWypelniajaca = new OsobaKarta();

        _osobaWypelniajaca.setImię(pracownik.getImie());
        _osobaWypelniajaca.setNazwisko(pracownik.getNazwisko());

        return _osobaWypelniajaca;
    }
}
