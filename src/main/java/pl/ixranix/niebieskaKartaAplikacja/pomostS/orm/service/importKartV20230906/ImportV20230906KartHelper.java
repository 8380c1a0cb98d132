/*
 * Supplies the conversion steps for importing a pomostS card into the 2023-09-06 card types and
 * the application's own entities. It resolves employees and persons through the DAOs by their
 * pomostS ids. It maps addresses, contacts and person details from a Sklad entry. It expands the
 * comma-separated kodTT code lists stored on violence forms and intervention types into one output
 * entry per code. Person ids in the output are translated through a caller-supplied map from
 * pomostS person id to target person id, and a person absent from that map gets a null id. Boolean
 * flags become the Tak/Nie enums.
 */
package pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.importKartV20230906;

import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.common.model.PESEL;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.PracownikDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.DzialanieInterwencyjneDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.dao.OsobaPrzemocDAO;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Adres;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.DzialanieInterwencyjne;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.OsobaPrzemoc;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Sklad;
import pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.service.ImportKartV20230906;
import pl.ixranix.niebieska_karta.typydanych.v2.AdresType;
import pl.ixranix.niebieska_karta.typydanych.v2.InstytucjaType;
import pl.ixranix.niebieska_karta.typydanych.v2.KontaktType;
import pl.ixranix.niebieska_karta.typydanych.v2.OpcjaTakNieNieUstalonoType;
import pl.ixranix.niebieska_karta.typydanych.v2.OpcjaTakNieType;
import pl.ixranix.niebieska_karta.typydanych.v2.OsobaDanePodstawoweType;
import pl.ixranix.niebieska_karta.typydanych.v2.OsobaDaneSzczegoloweType;
import pl.ixranix.niebieska_karta.v20230906.a.DzialanieWobecOsobyDoznajacejPrzemocyType;
import pl.ixranix.niebieska_karta.v20230906.a.DzialanieWobecOsobyStosujacejPrzemocType;
import pl.ixranix.niebieska_karta.v20230906.a.FormaPrzemocyKartaAType;
import pl.ixranix.niebieska_karta.v20230906.slowniki.DzialanieInterwencyjneWobecOfiary;
import pl.ixranix.niebieska_karta.v20230906.slowniki.DzialanieInterwencyjneWobecSprawcy;
import pl.ixranix.niebieska_karta.v20230906.slowniki.FormaPrzemocyKartaA;

@Service
public class ImportV20230906KartHelper
{

    /**
     * ModelV20230906DoBazy uses this as the type of the card it builds.
     */
    public static final Karta.Typ KARTA_A = Karta.Typ.A;
    /**
     * Stands in for a missing postal code, town or house number in the fallback branches of
     * adresZamieszkania and adresPobytu.
     */
    public static final String BRAK_DANYCH = "";

    @Autowired
    private PracownikDAO pracownikDAO;

    @Autowired
    private OsobaDAO osobaDAO;

    @Autowired
    private OsobaPrzemocDAO osobaPrzemocDAO;

    @Autowired
    private DzialanieInterwencyjneDAO dzialanieInterwencyjneDAO;

    /**
     * The pomostS lookup is used only when both the entering employee and its id are set. Any
     * other case falls through to the default lookup below.
     */
    public Pracownik ustalPracownikaPoIdPomost(pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Karta kartaS)
    {
        if (kartaS.getPracownikWprowadzajacy() != null && kartaS.getPracownikWprowadzajacy().getId() != null)
        {
            return pracownikDAO.znajdzPoIdSPomost(kartaS.getPracownikWprowadzajacy().getId());
        }
        // domyślnie pracownik o id 0
        return pracownikDAO.znajdzPoId(0L);
    }

    public Osoba ustalOsobePoIdPomost(pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Osoba osoba)
    {
        // The osoba argument must be non-null, because its id is read directly.
        return osobaDAO.znajdzPoIdSPomost(osoba.getId());
    }

    /**
     * Loads the card's person-to-violence-form links and emits one entry per code in each form's
     * kodTT. For example, a kodTT of "X, Y" splits into "X" and " Y", and after trim both codes
     * are passed to fromValue. This yields two entries that share the same victim id, perpetrator
     * id and other-form description, each marked as applied. StringUtils.split skips empty tokens,
     * so ",," produces no entries.
     */
    public List<FormaPrzemocyKartaAType> formyPrzemocy(ImportKartV20230906.ParametryImportu p)
    {
        List<OsobaPrzemoc> osobaPrzemoc = osobaPrzemocDAO.formyPrzemocyNaKarcie(p.getKarta().getId());

        List<FormaPrzemocyKartaAType> _formyPrzmocy = new ArrayList<>();

        for (OsobaPrzemoc op : osobaPrzemoc)
        {
            String[] kody = StringUtils.split(op.getFormaPrzemocy().getKodTT(), ",");

            Arrays.stream(kody).forEach(k -> _formyPrzmocy.add(new FormaPrzemocyKartaAType()
                    .withOfiaraId(p.getMapowanieSOsobaIdNaTTOsobaId().get(op.getOfiaraId()))
                    .withSprawcaId(p.getMapowanieSOsobaIdNaTTOsobaId().get(op.getSprawcaId()))
                    .withFormaPrzemocy(FormaPrzemocyKartaA.fromValue(k.trim()))
                    .withCzyStosuje(true)
                    .withInnaFormaPrzemocyOpis(op.getInnaFormaOpis())));
        }
        return _formyPrzmocy;
    }

    /**
     * Prefers the Sklad's own address entity. Without one, it builds the address from the person's
     * S-prefixed fields. A missing postal code, town or house number becomes BRAK_DANYCH, while
     * street and flat number may stay null. In the entity branch the town name is read through
     * getMiejscowosc(), so that Adres needs a town.
     */
    AdresType adresZamieszkania(Sklad sklad)
    {
        if (sklad.getAdresZamieszkania() != null)
        {
            Adres _adres = sklad.getAdresZamieszkania();

            return new AdresType()
                    .withKodPocztowy(_adres.getKodPocztowy())
                    .withMiejscowosc(_adres.getMiejscowosc().getNazwa())
                    .withUlica(_adres.getUlica())
                    .withNrDomu(_adres.getNrDomu())
                    .withNrLokalu(_adres.getNrLokalu());
        }
        else
        {
            pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Osoba osoba = sklad.getOsoba();
            return new AdresType()
                    .withKodPocztowy(MoreObjects.firstNonNull(osoba.getAdresS_kodPocztowy(), BRAK_DANYCH))
                    .withMiejscowosc(MoreObjects.firstNonNull(osoba.nazwaMiejscowosci(osoba.getAdresS_miejscowosc()), BRAK_DANYCH))
                    .withNrDomu(MoreObjects.firstNonNull(osoba.getAdresS_nrDomu(), BRAK_DANYCH))
                    .withUlica(osoba.getAdresS_ulica())
                    .withNrLokalu(osoba.getAdresS_nrLokalu());
        }
    }

    /**
     * Mirrors adresZamieszkania for the stay address, falling back to the person's P-prefixed
     * fields.
     */
    AdresType adresPobytu(Sklad sklad)
    {
        if (sklad.getAdresPobytu() != null)
        {
            Adres _adres = sklad.getAdresPobytu();
            return new AdresType()
                    .withKodPocztowy(_adres.getKodPocztowy())
                    .withMiejscowosc(_adres.getMiejscowosc().getNazwa())
                    .withUlica(_adres.getUlica())
                    .withNrDomu(_adres.getNrDomu())
                    .withNrLokalu(_adres.getNrLokalu());
        }
        else
        {
            pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Osoba osoba = sklad.getOsoba();

            return new AdresType()
                    .withKodPocztowy(MoreObjects.firstNonNull(osoba.getAdresP_kodPocztowy(), BRAK_DANYCH))
                    .withMiejscowosc(MoreObjects.firstNonNull(osoba.nazwaMiejscowosci(osoba.getAdresP_miejscowosc()), BRAK_DANYCH))
                    .withNrDomu(MoreObjects.firstNonNull(osoba.getAdresP_nrDomu(), BRAK_DANYCH))
                    .withUlica(osoba.getAdresP_ulica())
                    .withNrLokalu(osoba.getAdresP_nrLokalu());
        }
    }

    /**
     * Always returns two phones and two emails, in the order S then P. Null values are kept in the
     * lists rather than filtered out.
     */
    KontaktType daneKontaktowe(pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Osoba osoba)
    {
        List<String> telefony = new ArrayList<>();
        telefony.add(osoba.getAdresS_telefon());
        telefony.add(osoba.getAdresP_telefon());

        List<String> emaile = new ArrayList<>();
        emaile.add(osoba.getAdresS_email());
        emaile.add(osoba.getAdresP_email());

        return new KontaktType()
                .withTelefony(telefony)
                .withEmaile(emaile);
    }

    /**
     * Copies only the first and last name of the employee.
     */
    OsobaDanePodstawoweType osobaDanePodstawowe(Pracownik pracownik)
    {
        return new OsobaDanePodstawoweType()
                .withImie(pracownik.getImie())
                .withNazwisko(pracownik.getNazwisko());
    }

    /**
     * The output id comes from mapowanieOsob by the pomostS person id. PESEL, relation label and
     * workplace are null when their source is null. The workplace is an institution named with the
     * job-situation description. The minor flag goes through opcjaTakNieType, so a null flag
     * becomes NIE.
     */
    OsobaDaneSzczegoloweType osobaDaneSzczegolowe(Sklad sklad, Map<Integer, Long> mapowanieOsob)
    {
        pl.ixranix.niebieskaKartaAplikacja.pomostS.orm.model.Osoba osoba = sklad.getOsoba();
        OsobaDaneSzczegoloweType _osoba = new OsobaDaneSzczegoloweType();

        InstytucjaType _instytucja = sklad.getSytuacjaZawodowaOpis() != null
                ? new InstytucjaType().withNazwa(sklad.getSytuacjaZawodowaOpis())
                : null;

        PESEL _pesel = osoba.getPesel() != null
                ? PESEL.valueOf(osoba.getPesel())
                : null;

        String _rodzajRelacji = sklad.getRodzajRelacji() != null
                ? sklad.getRodzajRelacji().getLabel()
                : null;

        _osoba.setOsobaId(mapowanieOsob.get(osoba.getId()));
        _osoba.setImie(osoba.getImie());
        _osoba.setNazwisko(osoba.getNazwisko());
        _osoba.setDataUrodzenia(osoba.getDataUrodzenia());
        _osoba.setPesel(_pesel);
        _osoba.setImieOjca(osoba.getImieOjca());
        _osoba.setImieMatki(osoba.getImieMatki());
        _osoba.setAdresZamieszkania(adresZamieszkania(sklad));
        _osoba.setAdresPobytu(adresPobytu(sklad));
        _osoba.setKontakt(daneKontaktowe(osoba));
        _osoba.setCzyMaloletni(opcjaTakNieType(sklad.isCzyMaloletni()));
        _osoba.setWiek(sklad.getWiek());
        _osoba.setTypRelacji(_rodzajRelacji);
        _osoba.setMiejscePracy(_instytucja);

        return _osoba;
    }

    /**
     * Uses the same expansion as formyPrzemocy. Each comma-separated code of an action's
     * intervention type becomes one entry. Each entry carries the victim id translated through
     * mapowanieOsob, is marked as taken, and copies the action's description.
     */
    List<DzialanieWobecOsobyDoznajacejPrzemocyType> dzialaniaInterwencyjneWobecOfiary(Integer idKarty, Map<Integer,
            Long> mapowanieOsob)
    {
        List<DzialanieInterwencyjne> dzialania = dzialanieInterwencyjneDAO.dzialaniaWobecOfiary(idKarty);
        List<DzialanieWobecOsobyDoznajacejPrzemocyType> _dzialania = new ArrayList<>();

        for (DzialanieInterwencyjne d : dzialania)
        {
            String[] kody = StringUtils.split(d.getRodzajInterwencji().getKodTT(), ",");
            Arrays.stream(kody).forEach(k -> _dzialania.add(new DzialanieWobecOsobyDoznajacejPrzemocyType()
                    .withOfiaraId(mapowanieOsob.get(d.getOfiaraId()))
                    .withDzialanie(DzialanieInterwencyjneWobecOfiary.fromValue(k.trim()))
                    .withCzyPodjeto(true)
                    .withInneDzialanieOpis(d.getOpis())));
        }
        return _dzialania;
    }

    /**
     * Works as the perpetrator counterpart of dzialaniaInterwencyjneWobecOfiary, translating the
     * perpetrator id instead.
     */
    List<DzialanieWobecOsobyStosujacejPrzemocType> dzialaniaInterwencyjneWobecSprawcy(Integer idKarty, Map<Integer,
            Long> mapowanieOsob)
    {
        List<DzialanieInterwencyjne> dzialania = dzialanieInterwencyjneDAO.dzialaniaWobecSprawcy(idKarty);
        List<DzialanieWobecOsobyStosujacejPrzemocType> _dzialania = new ArrayList<>();

        for (DzialanieInterwencyjne d : dzialania)
        {
            String[] kody = StringUtils.split(d.getRodzajInterwencji().getKodTT(), ",");
            Arrays.stream(kody).forEach(k -> _dzialania.add(new DzialanieWobecOsobyStosujacejPrzemocType()
                    .withSprawcaId(mapowanieOsob.get(d.getSprawcaId()))
                    .withDzialanie(DzialanieInterwencyjneWobecSprawcy.fromValue(k.trim()))
                    .withCzyPodjeto(true)
                    .withInneDzialanieOpis(d.getOpis())));
        }
        return _dzialania;
    }

    /**
     * Maps three ways: true gives TAK, false gives NIE, and null gives NIE_USTALONO.
     */
    OpcjaTakNieNieUstalonoType opcjaTakNieNieUstalonoType(Boolean opcja)
    {
        if (opcja != null)
        {
            return opcja ? OpcjaTakNieNieUstalonoType.TAK : OpcjaTakNieNieUstalonoType.NIE;
        }
        return OpcjaTakNieNieUstalonoType.NIE_USTALONO;
    }

    /**
     * Maps two ways: null is treated like false and gives NIE.
     */
    OpcjaTakNieType opcjaTakNieType(Boolean opcja)
    {
        return opcja != null && opcja ? OpcjaTakNieType.TAK : OpcjaTakNieType.NIE;
    }

}
