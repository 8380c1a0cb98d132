package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.common.util.AlphanumComparator;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.KartaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.RodzinaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.OsobaRodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrKart;
import pl.ixranix.niebieskaKartaAplikacja.utils.Comparators;

@Service
public class KartaService {

    @Autowired
    private KartaDAO kartaDAO;

    @Autowired
    private RodzinaDAO rodzinaDAO;

    /**
     * True when the person is the victim or the perpetrator on at least one card of type A, and
     * false when there are no cards. A card found by both queries does no harm, since only
     * existence is checked.
     */
    public boolean osobaMaKarteA(Osoba osoba) {
        List<Karta> kartyDlaOfiary = kartaDAO.znajdzPoFiltrze(FiltrKart.builder().ofiara(osoba).build());
        List<Karta> kartyDlaSpwacy = kartaDAO.znajdzPoFiltrze(FiltrKart.builder().sprawca(osoba).build());
        List<Karta> kartyOsoby = new ArrayList<>();
        kartyOsoby.addAll(kartyDlaOfiary);
        kartyOsoby.addAll(kartyDlaSpwacy);
        return kartyOsoby.stream().anyMatch(k -> k.getTyp() == Karta.Typ.A);
    }

    /**
     * Zwraca listę ofiar przemocy w rodzinie.
     * Sprawdza zarówno osoby z rodzin danej osoby, jak i osoby wpisane w karcie procedury
     *
     * @see KartaDTO#getOfiaryPrzemocy()
     */
    public List<Osoba> ofiary(Osoba osoba, KartaDTO kartaDTO) {

        List<Osoba> ofiaryZRodziny = osobyZRodziny(osoba)
                .stream()
                .filter(OsobaRodzina::isCzyOfiara)
                .map(OsobaRodzina::getOsoba)
                .collect(Collectors.toList());

        List<Osoba> ofiaryZKarty = kartaDTO.getOfiaryPrzemocy();

        // Union of the victims flagged in the person's families and the victims listed on the
        // card. Duplicates collapse by Osoba equality. The card list must not be null, or addAll
        // throws.
        Set<Osoba> ofiary = new HashSet<>();
        ofiary.addAll(ofiaryZRodziny);
        ofiary.addAll(ofiaryZKarty);

        return posortowanaListaOsob(ofiary);
    }

    /**
     * Zwraca listę sprawców przemocy w rodzinie.
     * Sprawdza zarówno osoby z rodzin danej osoby, jak i osoby wpisane w karcie procedury
     *
     * @see KartaDTO#getSprawcyPrzemocy()
     */
    public List<Osoba> sprawcy(Osoba osoba, KartaDTO kartaDTO) {

        List<Osoba> sprawcyZRodziny = osobyZRodziny(osoba)
                .stream()
                .filter(OsobaRodzina::isCzySprawca)
                .map(OsobaRodzina::getOsoba)
                .collect(Collectors.toList());

        List<Osoba> sprawcyZKarty = kartaDTO.getSprawcyPrzemocy();

        // Same union as for victims, so a person both flagged in a family and named on the card
        // appears once.
        Set<Osoba> sprawcy = new HashSet<>();
        sprawcy.addAll(sprawcyZRodziny);
        sprawcy.addAll(sprawcyZKarty);

        return posortowanaListaOsob(sprawcy);
    }

    /**
     * Zwraca listę członków rodziny w rodzinie.
     * Sprawdza zarówno osoby z rodzin danej osoby, jak i osoby wpisane w karcie procedury
     *
     * @see KartaDTO#getCzlonkowieRodziny()
     */
    public List<Osoba> czlonkowieRodziny(Osoba osoba, KartaDTO kartaDTO) {

        List<Osoba> czlonkowieRodzinyZRodziny = osobyZRodziny(osoba)
                .stream()
                .filter(OsobaRodzina::isCzyRodzina)
                .map(OsobaRodzina::getOsoba)
                .collect(Collectors.toList());

        List<Osoba> czlonkowieRodzinyZKarty = kartaDTO.getCzlonkowieRodziny();

        // Same merge rule as above, applied to family members.
        Set<Osoba> czlonkowieRodziny = new HashSet<>();
        czlonkowieRodziny.addAll(czlonkowieRodzinyZRodziny);
        czlonkowieRodziny.addAll(czlonkowieRodzinyZKarty);

        return posortowanaListaOsob(czlonkowieRodziny);
    }

    /**
     * Zwraca listę świadków przemocy w rodzinie.
     * Sprawdza zarówno osoby z rodzin danej osoby, jak i osoby wpisane w karcie procedury
     *
     * @see KartaDTO#getSwiadkowie()
     */
    public List<Osoba> swiadkowie(Osoba osoba, KartaDTO kartaDTO) {

        List<Osoba> swiadkowieZRodziny = osobyZRodziny(osoba)
                .stream()
                .filter(OsobaRodzina::isCzySwiadek)
                .map(OsobaRodzina::getOsoba)
                .collect(Collectors.toList());

        List<Osoba> swiadkowieZKarty = kartaDTO.getSwiadkowie();

        // Same merge rule, applied to witnesses. The result order comes only from sorting, not
        // from either source.
        Set<Osoba> swiadkowie = new HashSet<>();
        swiadkowie.addAll(swiadkowieZRodziny);
        swiadkowie.addAll(swiadkowieZKarty);

        return posortowanaListaOsob(swiadkowie);
    }

    /**
     * Zwraca unikalny zbiór osób z wszystkich rodzin danej osoby
     */
    private Set<OsobaRodzina> osobyZRodziny(Osoba osoba) {
        // Null families and families without a member collection are skipped rather than failing.
        // Callers collapse the result to a Set<Osoba>, so a person reached through several
        // families is listed once.
        return rodzinaDAO.listaRodzinOsoby(osoba.getId())
                .stream()
                .filter(Objects::nonNull)
                .flatMap(r -> r.getRodzinaOsoby() != null ? r.getRodzinaOsoby().stream() : Stream.empty())
                .collect(Collectors.toSet());
    }

    /**
     * Sortuje osoby wg nazwiska i imienia
     */
    private List<Osoba> posortowanaListaOsob(Set<Osoba> osoby) {
        // An empty set returns a new empty list directly. Otherwise the order comes from
        // getNazwiskoImie under AlphanumComparator with Comparators.PL, not from the HashSet's
        // iteration order.
        return osoby.isEmpty()
                ? new ArrayList<>()
                : osoby
                    .stream()
                    .sorted(Comparator.comparing(Osoba::getNazwiskoImie, new AlphanumComparator(Comparators.PL)))
                    .collect(Collectors.toList());
    }
}
