/*
 * Assembles the person lists shown on card forms. Each list method gathers OsobaRodzina links from
 * the families the person belongs to through osobyZRodziny, keeps the links with the matching flag
 * and maps them to OsobaDTO. Where a KartaDTO or Karta is given, it merges in the people already
 * named on it and returns the result through posortowanaListaOsob. Merging goes through a Set, so
 * a person who is both in a family and on the card appears once, as far as OsobaDTO equality
 * allows. osobaMaKarteA instead asks KartaDAO whether the person has any type A card.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.karty;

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
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.OsobaDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.Osoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.OsobaDTO;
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
    @Autowired
    private OsobaDtoMapper osobaMapper;

    /**
     * Runs two filter queries, one with the person as victim and one as perpetrator, and returns
     * true if either result holds a type A card. With no cards the stream is empty and the result
     * is false; a card found by both queries is simply checked twice.
     */
    public boolean osobaMaKarteA(Osoba osoba) {
        List<Karta> kartyDlaOfiary = kartaDAO.znajdzPoFiltrze(FiltrKart.builder().ofiara(osoba).build());
        List<Karta> kartyDlaSpwacy = kartaDAO.znajdzPoFiltrze(FiltrKart.builder().sprawca(osoba).build());

        List<Karta> kartyOsoby = new ArrayList<>();
        kartyOsoby.addAll(kartyDlaOfiary);
        kartyOsoby.addAll(kartyDlaSpwacy);

        return kartyOsoby.stream().anyMatch(k -> k.getTyp() == Karta.Typ.A);
    }

    public List<OsobaDTO> ofiary(Osoba osoba, KartaDTO kartaDTO) {
        // Keeps links flagged as victim or as family member, so family members are also offered as
        // possible victims.
        List<OsobaDTO> ofiaryZRodziny = osobyZRodziny(osoba)
                .stream()
                .filter(o -> o.isCzyOfiara() || o.isCzyRodzina())
                .map(osr -> osobaMapper.toOsobaDTO(osr.getOsoba())).collect(Collectors.toList());

        // Must not be null, because addAll below throws NullPointerException on a null list. An
        // empty list leaves only the family-derived victims.
        List<OsobaDTO> ofiaryZKarty = kartaDTO.getOfiaryPrzemocy();

        Set<OsobaDTO> ofiary = new HashSet<>();
        ofiary.addAll(ofiaryZRodziny);
        ofiary.addAll(ofiaryZKarty);
        return posortowanaListaOsob(ofiary);
    }

    public List<OsobaDTO> sprawcy(Osoba osoba, KartaDTO kartaDTO) {
        // Only links flagged as perpetrator count here, unlike ofiary, which also takes family
        // members.
        List<OsobaDTO> sprawcyZRodziny = osobyZRodziny(osoba)
                .stream()
                .filter(OsobaRodzina::isCzySprawca)
                .map(osr -> osobaMapper.toOsobaDTO(osr.getOsoba())).collect(Collectors.toList());

        List<OsobaDTO> sprawcyZKarty = kartaDTO.getSprawcyPrzemocy();

        Set<OsobaDTO> sprawcy = new HashSet<>();
        sprawcy.addAll(sprawcyZRodziny);
        sprawcy.addAll(sprawcyZKarty);

        return posortowanaListaOsob(sprawcy);
    }

    public List<OsobaDTO> czlonkowieRodziny(Osoba osoba, KartaDTO kartaDTO) {
        List<OsobaDTO> czlonkowieRodzinyZRodziny = osobyZRodziny(osoba)
                .stream()
                .filter(OsobaRodzina::isCzyRodzina)
                .map(osr -> osobaMapper.toOsobaDTO(osr.getOsoba())).collect(Collectors.toList());

        List<OsobaDTO> czlonkowieRodzinyZKarty = kartaDTO.getCzlonkowieRodziny();

        Set<OsobaDTO> czlonkowieRodziny = new HashSet<>();
        czlonkowieRodziny.addAll(czlonkowieRodzinyZRodziny);
        czlonkowieRodziny.addAll(czlonkowieRodzinyZKarty);

        return posortowanaListaOsob(czlonkowieRodziny);
    }

    public List<OsobaDTO> swiadkowie(Osoba osoba, KartaDTO kartaDTO) {
        List<OsobaDTO> swiadkowieZRodziny = osobyZRodziny(osoba)
                .stream()
                .filter(OsobaRodzina::isCzySwiadek)
                .map(osr -> osobaMapper.toOsobaDTO(osr.getOsoba())).collect(Collectors.toList());

        List<OsobaDTO> swiadkowieZKarty = kartaDTO.getSwiadkowie();

        Set<OsobaDTO> swiadkowie = new HashSet<>();
        swiadkowie.addAll(swiadkowieZRodziny);
        swiadkowie.addAll(swiadkowieZKarty);

        return posortowanaListaOsob(swiadkowie);
    }

    /**
     * For the 2015 card screens, which hold the Karta entity: perpetrators from the families of the
     * card's victim, plus the card's aggressor and perpetrators.
     */
    public List<OsobaDTO> sprawcy(Karta karta) {
        // karta.getPokrzywdzona() must be non-null because osobyZRodziny reads its id. Collecting
        // straight into a Set lets the card's people be added to the same set below.
        Set<OsobaDTO> sprawcy = osobyZRodziny(karta.getPokrzywdzona()).stream()
                .filter(OsobaRodzina::isCzySprawca)
                .map(osr -> osobaMapper.toOsobaDTO(osr.getOsoba())).collect(Collectors.toSet());
        // Stream.of wraps the aggressor so it joins the card's perpetrators. A card without an
        // aggressor yields a null element that nonNull drops, while getSprawcyPrzemocy itself must
        // return a collection.
        Stream.concat(Stream.of(karta.getAgresor()), karta.getSprawcyPrzemocy().stream())
                .filter(Objects::nonNull).map(osobaMapper::toOsobaDTO).forEach(sprawcy::add);
        return posortowanaListaOsob(sprawcy);
    }

    /**
     * Family members from the person's families only (no card yet).
     */
    public List<OsobaDTO> czlonkowieRodziny(Osoba osoba) {
        return posortowanaListaOsob(osobyZRodziny(osoba).stream().filter(OsobaRodzina::isCzyRodzina)
                .map(osr -> osobaMapper.toOsobaDTO(osr.getOsoba())).collect(Collectors.toSet()));
    }

    /**
     * Witnesses from the person's families only; this is the card-free counterpart of
     * swiadkowie(Osoba, KartaDTO).
     */
    public List<OsobaDTO> swiadkowie(Osoba osoba) {
        return posortowanaListaOsob(osobyZRodziny(osoba).stream().filter(OsobaRodzina::isCzySwiadek)
                .map(osr -> osobaMapper.toOsobaDTO(osr.getOsoba())).collect(Collectors.toSet()));
    }

    /**
     * Looks up the person's families by id and flattens their membership links into one set. Null
     * families and families whose member collection is null contribute nothing instead of failing.
     * A person in two families gets the links of both, merged by OsobaRodzina equality.
     */
    private Set<OsobaRodzina> osobyZRodziny(Osoba osoba) {
        return rodzinaDAO.listaRodzinOsoby(osoba.getId()).stream()
                .filter(Objects::nonNull)
                .flatMap(r -> r.getRodzinaOsoby() != null ? r.getRodzinaOsoby().stream() : Stream.empty()).collect(Collectors.toSet());
    }

    private List<OsobaDTO> posortowanaListaOsob(Set<OsobaDTO> osobyDTO) {
        // An empty input gives a new empty ArrayList. Otherwise people are ordered by
        // getNazwiskoImie using AlphanumComparator built with Comparators.PL, so the HashSet's
        // iteration order does not reach the result except among equal names.
        return osobyDTO.isEmpty() ? new ArrayList<>() : osobyDTO.stream()
                .sorted(Comparator.comparing(OsobaDTO::getNazwiskoImie, new AlphanumComparator(Comparators.PL))).collect(Collectors.toList());
    }
}
