/*
 * Gathers the mapping steps used to turn source-base records into cards of the v20150120 schema,
 * along with lookups of target workers and people by their source ids. Each mapping method builds
 * one schema object (an address, witness, family member or filling person) from source fields, or
 * turns a nullable flag or a health choice into schema options. The two public lookups only
 * delegate to the target DAOs.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.importKartV20150120;

import com.google.common.base.MoreObjects;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Przemoc;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Sklad;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Zdrowie;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.typyDanych.StanZdrowiaHigieny;
import pl.ixranix.niebieska_karta.typydanych.v1.Adres;
import pl.ixranix.niebieska_karta.typydanych.v1.Wojewuf3dztwo;
import pl.ixranix.niebieska_karta.v20150120.Opcja3;
import pl.ixranix.niebieska_karta.v20150120.OpcjaTekst;
import pl.ixranix.niebieska_karta.v20150120.OsobaKarta;
import pl.ixranix.niebieska_karta.v20150120.a.OsobaWRodzinie;

@Service
public class ImportV20150120KartHelper {

    /**
     * Type given to every card built by ModelV20150120DoBazy.
     */
    public static final Karta.Typ KARTA_A = Karta.Typ.A;

    /**
     * Used in place of a missing postal code, town or house number when an address is built.
     */
    public static final String BRAK_DANYCH = "";

    @Autowired
    private PracownikDAO pracownikDAO;
    @Autowired
    private OsobaDAO osobaDAO;

    /**
     * True only when both indices match: a form at group 2, position 3 matches (2, 3) but not (2,
     * 4).
     */
    boolean zgodnyIndex(Przemoc przemoc, int indexGrupy, int indexPozycji) {
        return przemoc.getFormaPrzemocy().getIndexGrupy() == indexGrupy
                && przemoc.getFormaPrzemocy().getIndexPozycji() == indexPozycji;
    }

    /**
     * Only the postal code, town and house number fall back to BRAK_DANYCH. The street, flat
     * number and phone are passed as found, and the voivodeship is always
     * Wojewuf3dztwo.BRAK_DANYCH. The stored town value is first turned into a name by
     * nazwaMiejscowosci.
     */
    Adres podajAdresZamieszkania(Osoba osoba) {
        return new Adres().withKodPocztowy(MoreObjects.firstNonNull(osoba.getAdresS_kodPocztowy(),BRAK_DANYCH))
                .withMiejscowość(
                        MoreObjects
                                .firstNonNull(osoba.nazwaMiejscowosci(osoba.getAdresS_miejscowosc()), BRAK_DANYCH))
                .withNrDomu(MoreObjects.firstNonNull(osoba.getAdresS_nrDomu(), BRAK_DANYCH))
                .withUlica(osoba.getAdresS_ulica()).withWojewództwo(Wojewuf3dztwo.BRAK_DANYCH)
                .withNrMieszkania(osoba.getAdresS_nrLokalu()).withTelefon(osoba.getAdresS_telefon());
    }

    /**
     * Three-way mapping: true gives TAK, false gives NIE, and null gives NIE_USTALONO.
     */
    Opcja3 ustawOpcje3(Boolean opcja) {
        if (opcja != null) {
            return opcja ? Opcja3.TAK : Opcja3.NIE;
        }
        return Opcja3.NIE_USTALONO;
    }

    /**
     * A witness gets only a first name, a surname and a place of residence.
     */
    OsobaKarta nowySwiadek(Sklad s) {
        final Osoba osoba = s.getOsoba();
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
        // Without a degree of kinship, the relationship field stays unset; the member's
        // description is written as what the person does.
        if (cr.getStopienPokrewienstwa() != null) {
            osobaWRodzinie.setStosunekPokrewieństwa(cr.getStopienPokrewienstwa().getLabel());
        }
        osobaWRodzinie.setCzymSięZajmuje(cr.getOpis());
        return osobaWRodzinie;
    }

    // zaznacza opcje punktu odpowiadajaca wybranemu stanowi zdrowia i wpisuje do niej opis
    void ustawPunkt(List<OpcjaTekst> opcje, Zdrowie wybraneOpcja, int punkt) {
        List<StanZdrowiaHigieny> opcjePunktu = StanZdrowiaHigieny.opcjePunktu(punkt);
        // Positions must line up, since the i-th state of the point is matched to the i-th entry
        // of opcje. If the chosen state is third, opcje.get(2) is marked and given the
        // description. Only the first match is changed, and if no state matches, opcje is left as
        // it was.
        for (int i = 0; i < opcjePunktu.size(); i++) {
            StanZdrowiaHigieny enumStanZdrowiaHigieny = opcjePunktu.get(i);
            if (wybraneOpcja.getStanZdrowiaHigieny() == enumStanZdrowiaHigieny) {
                opcje.get(i).setWybrana(true);
                opcje.get(i).setTekst(wybraneOpcja.getOpis());
                break;
            }
        }
    }

    public Pracownik ustalPracownikaPoIdPomost(Integer idPomostS) {
        return pracownikDAO.znajdzPoIdSPomost(idPomostS);
    }

    public pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba ustalOsobePoIdPomost(
            Integer idPomostS) {
        return osobaDAO.znajdzPoIdSPomost(idPomostS);
    }

    /**
     * Only the worker's first name and surname are copied into the filling person.
     */
    OsobaKarta osobaWypelniajaca(pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Pracownik pracownik) {
        OsobaKarta _osobaWypelniajaca = new OsobaKarta();
        _osobaWypelniajaca.setImię(pracownik.getImie());
        _osobaWypelniajaca.setNazwisko(pracownik.getNazwisko());
        return _osobaWypelniajaca;
    }

}
