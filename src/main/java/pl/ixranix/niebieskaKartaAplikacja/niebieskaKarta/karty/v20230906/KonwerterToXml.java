/*
 * Converts ORM entities for persons, addresses and institutions into the v2 XML data types.
 * osobaDaneSzczegoloweDoXml and instytucja are the public entry points. Both delegate to
 * konwerujAdres for each address and to kontakt for phone and e-mail lists. Small helpers read the
 * PESEL and the parents' first names with null checks. All methods are static and keep no state.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.karty.v20230906;

import java.util.List;
import java.util.stream.Collectors;

import pl.ixranix.common.model.PESEL;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.instytucja.Instytucja;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Adres;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Email;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Telefon;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.Wojewodztwo;
import pl.ixranix.niebieska_karta.typydanych.v2.AdresType;
import pl.ixranix.niebieska_karta.typydanych.v2.InstytucjaType;
import pl.ixranix.niebieska_karta.typydanych.v2.KontaktType;
import pl.ixranix.niebieska_karta.typydanych.v2.OpcjaTakNieType;
import pl.ixranix.niebieska_karta.typydanych.v2.OsobaDaneSzczegoloweType;

public class KonwerterToXml {

    /**
     * A null address yields an empty AdresType rather than null, so callers can embed the result
     * without checking.
     */
    public static AdresType konwerujAdres(Adres zAdr) {
        if (zAdr == null) {
            return new AdresType();
        }

        AdresType _adres = new AdresType();

        // The voivodeship is set from its label only for a real value; null and BRAK_DANYCH both
        // leave the field unset.
        if (zAdr.getWojewodztwo() != null && zAdr.getWojewodztwo() != Wojewodztwo.BRAK_DANYCH) {
            _adres.setWojewodztwo(zAdr.getWojewodztwo().getLabel());
        }

        _adres.setMiejscowosc(zAdr.getMiejscowosc());
        _adres.setKodPocztowy(zAdr.getKodPocztowy());
        _adres.setUlica(zAdr.getUlica());
        _adres.setNrDomu(zAdr.getNrDomu());
        _adres.setNrLokalu(zAdr.getNrLokalu());

        return _adres;
    }

    /**
     * The person must not be null. Minor status follows from age: with wiek 17 the flag is TAK,
     * and with 18 or more it is NIE. When birth data or age is missing, the age stays null and the
     * flag keeps its default of NIE.
     */
    public static OsobaDaneSzczegoloweType osobaDaneSzczegoloweDoXml(Osoba o) {
        OpcjaTakNieType czyOsobaMaloletnia = OpcjaTakNieType.NIE;
        Integer wiek = null;
        if (o.getUrodziny() != null && o.getUrodziny().getWiek() != null) {
            wiek = o.getUrodziny().getWiek().intValue();

            if (wiek < 18) {
                czyOsobaMaloletnia = OpcjaTakNieType.TAK;
            }
        }

        return new OsobaDaneSzczegoloweType()
                .withOsobaId(o.getId())
                .withImie(o.getImie())
                .withNazwisko(o.getNazwisko())
                .withDataUrodzenia(o.getDataUrodzenia())
                .withPesel(pesel(o))
                .withImieMatki(imieMatki(o))
                .withImieOjca(imieOjca(o))
                .withCzyMaloletni(czyOsobaMaloletnia)
                .withWiek(wiek)
                .withKontakt(kontakt(o.getTelefony(), o.getEmaile()))
                .withAdresZamieszkania(konwerujAdres(o.getAdresZamieszkania()))
                .withAdresPobytu(konwerujAdres(o.getAdresPobytu()));
    }

    /**
     * The institution itself must not be null, but a null address on it becomes an empty
     * AdresType.
     */
    public static InstytucjaType instytucja(Instytucja instytucja) {
        return new InstytucjaType()
                .withNazwa(instytucja.getNazwa())
                .withAdres(konwerujAdres(instytucja.getAdres()))
                .withKontakt(kontakt(instytucja.getTelefony(), instytucja.getEmaile()));
    }

    /**
     * Each list is mapped to its plain strings in order. Both lists must be non-null, since
     * streaming a null list throws NullPointerException.
     */
    private static KontaktType kontakt(List<Telefon> telefony, List<Email> emaile) {
        KontaktType _kontaktType = new KontaktType();
        _kontaktType = _kontaktType.withTelefony(telefony.stream().map(Telefon::getNumer).collect(Collectors.toList()));
        _kontaktType = _kontaktType.withEmaile(emaile.stream().map(Email::getAdres).collect(Collectors.toList()));
        return _kontaktType;
    }

    /**
     * A PESEL is produced only when both the document and its PESEL value exist; otherwise the
     * result is null.
     */
    private static PESEL pesel(Osoba o) {
        return o.getDokument() != null && o.getDokument().getPesel() != null ? PESEL.valueOf(o.getDokument().getPesel()) : null;
    }

    /**
     * Null when no mother is linked, so the XML field is simply left empty.
     */
    private static String imieMatki(Osoba o) {
        return o.getMatka() != null ? o.getMatka().getImie() : null;
    }

    private static String imieOjca(Osoba o) {
        return o.getOjciec() != null ? o.getOjciec().getImie() : null;
    }
}
