/*
 * Converts Karta entities to KartaDTO and merges edited DTOs back into them. There are two read
 * paths. toKartaDTO carries assigned persons only as id sets split by TypOsoby, while
 * toKartaDTOViev builds sorted OsobaDTO lists and a procedure DTO through the injected mappers.
 * Both use podmiotInicjujacyTyp to fill the initiating-entity type. The write path, mergeToKarta,
 * copies scalar fields and loads the procedure through ProceduraDAO, then osobyKartaOsoba
 * reconciles the card's KartaOsoba set with the DTO's four id sets, loading persons through
 * OsobaDAO.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.ixranix.common.util.AlphanumComparator;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.OsobaDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.OsobaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaOsoba;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypJednostkiPrzeciwdzialajacejPrzemocy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypOsoby;
import pl.ixranix.niebieskaKartaAplikacja.utils.Comparators;

@Component
public class KartaDtoMapper {

    /**
     * Loads Osoba entities by id when mergeToKarta builds candidate KartaOsoba links.
     */
    @Autowired
    private OsobaDAO osobaDAO;

    @Autowired
    private OsobaDtoMapper osobaMapper;

    @Autowired
    private ProceduraDtoMapper proceduraMapper;

    /**
     * Resolves the procedure id carried by a DTO during mergeToKarta.
     */
    @Autowired
    private ProceduraDAO proceduraDAO;

    /**
     * Konwersja {@link Karta} do {@link KartaDTO}
     * @param karta {@link Karta}
     * @return {@link KartaDTO}
     */
    public KartaDTO toKartaDTO(Karta karta) {
        // A null card yields an empty DTO here, whereas toKartaDTOViev returns null for the same
        // input.
        if (karta == null) {
            return new KartaDTO();
        }
        KartaDTO kartaDTO = new KartaDTO();
        kartaDTO.setId(karta.getId());

        kartaDTO.setTyp(karta.getTyp());
        kartaDTO.setWersja(karta.getWersja());
        kartaDTO.setDataWplyniecia(karta.getDataWplyniecia());
        kartaDTO.setDataWypelnienia(karta.getDataWypelnienia());
        kartaDTO.setMiejscowosc(karta.getMiejscowosc());
        kartaDTO.setNrSprawy(karta.getNrSprawy());
        // Only the procedure id is exported, and this line reads the procedure directly, so the
        // card passed in must have one.
        kartaDTO.setProceduraId(karta.getProcedura().getId());
        kartaDTO.setSkladajacy(karta.getSkladajacy());
        kartaDTO.setPodjednostka(karta.getPodjednostka());
        // Writes the resolved type, which may come from the procedure rather than the card;
        // mergeToKarta later stores the DTO value on the card, so a round trip copies a
        // procedure-level value onto the card itself.
        kartaDTO.setPodmiotInicjujacyTyp(podmiotInicjujacyTyp(karta));
        kartaDTO.setDoSprawozdania(karta.isDoSprawozdania());
        kartaDTO.setPrzekazanaZInnejJednostki(karta.isPrzekazanaZInnejJednostki());
        kartaDTO.setPodmiotyWsparcia(karta.getPodmiotyWsparcia());
        kartaDTO.setPodmiotInicjujacy(karta.getPodmiotInicjujacy());

        // The same KartaOsoba set is filtered once per TypOsoby, so a person linked under two
        // types appears in both id sets.
        kartaDTO.setOfiaryPrzemocyId(idOsobPrzypisaneWgTypu(karta.getOsobyPrzypisane(), TypOsoby.OFIARA));
        kartaDTO.setSprawcyPrzemocyId(idOsobPrzypisaneWgTypu(karta.getOsobyPrzypisane(), TypOsoby.SPRAWCA));
        kartaDTO.setCzlonkowieRodzinyId(idOsobPrzypisaneWgTypu(karta.getOsobyPrzypisane(), TypOsoby.CZLONEK_RODZINY));
        kartaDTO.setSwiadkowieId(idOsobPrzypisaneWgTypu(karta.getOsobyPrzypisane(), TypOsoby.SWIADEK));

        return kartaDTO;
    }

    /**
     * Konwersja {@link Karta} do {@link KartaDTO} używana w widokach
     * @param karta {@link Karta}
     * @return {@link KartaDTO}
     */
    public KartaDTO toKartaDTOViev(Karta karta) {
        if (karta == null) {
            return null;
        }
        KartaDTO kartaDTO = new KartaDTO();
        kartaDTO.setId(karta.getId());
        kartaDTO.setTyp(karta.getTyp());
        kartaDTO.setWersja(karta.getWersja());
        kartaDTO.setDataWplyniecia(karta.getDataWplyniecia());
        kartaDTO.setDataWypelnienia(karta.getDataWypelnienia());

        kartaDTO.setPodmiotInicjujacyTyp(podmiotInicjujacyTyp(karta));

        // Unlike toKartaDTO, the view carries the procedure and persons as full DTOs instead of
        // ids, and leaves out fields such as miejscowosc, nrSprawy and skladajacy.
        kartaDTO.setProcedura(proceduraMapper.toProceduraDTO(karta.getProcedura()));
        kartaDTO.setOfiaryPrzemocy(osobyDTOPrzypisaneWgTypu(karta.getOsobyPrzypisane(), TypOsoby.OFIARA));
        kartaDTO.setSprawcyPrzemocy(osobyDTOPrzypisaneWgTypu(karta.getOsobyPrzypisane(), TypOsoby.SPRAWCA));
        kartaDTO.setCzlonkowieRodziny(osobyDTOPrzypisaneWgTypu(karta.getOsobyPrzypisane(), TypOsoby.CZLONEK_RODZINY));
        kartaDTO.setSwiadkowie(osobyDTOPrzypisaneWgTypu(karta.getOsobyPrzypisane(), TypOsoby.SWIADEK));
        return kartaDTO;
    }

    /**
     * Returns the ids of persons linked with the given type; duplicates collapse in the set, and
     * an empty input gives an empty set.
     */
    private Set<Long> idOsobPrzypisaneWgTypu(Set<KartaOsoba> osobyPrzypisnae, TypOsoby typ) {
        return osobyPrzypisnae.stream()
                .filter(kartaOsoba -> typ.equals(kartaOsoba.getTyp()))
                .map(ko -> ko.getOsoba().getId())
                .collect(Collectors.toSet());
    }

    private List<OsobaDTO> osobyDTOPrzypisaneWgTypu(Set<KartaOsoba> osobyPrzypisnae, TypOsoby typ) {
        // Collecting into a Set first drops OsobaDTO values that OsobaDTO equality treats as
        // duplicates, before any sorting happens.
        Set<OsobaDTO> osoby = osobyPrzypisnae.stream()
                .filter(kartaOsoba -> typ.equals(kartaOsoba.getTyp()))
                .map(ko -> osobaMapper.toOsobaDTO(ko.getOsoba()))
                .collect(Collectors.toSet());
        // Orders by getNazwiskoImie using AlphanumComparator with Comparators.PL, so the view
        // lists persons in a fixed order instead of the set's iteration order.
        return osoby.stream()
                .sorted(Comparator.comparing(OsobaDTO::getNazwiskoImie, new AlphanumComparator(Comparators.PL)))
                .collect(Collectors.toList());
    }

    /**
     * Konwersja {@link KartaDTO} do {@link Karta}
     * @param kartaDTO {@link KartaDTO}
     * @param karta {@link Karta}
     * @return {@link Karta}
     */
    public Karta mergeToKarta(@NotNull KartaDTO kartaDTO, @NotNull Karta karta) {
        // Typ, wersja, procedura, skladajacy and podmiotInicjujacy are overwritten only when the
        // DTO supplies a value; every other copied field takes the DTO value even when it is null,
        // which clears the entity field.
        if (kartaDTO.getTyp() != null) karta.setTyp(kartaDTO.getTyp());
        if (kartaDTO.getWersja() != null) karta.setWersja(kartaDTO.getWersja());
        karta.setDataWplyniecia(kartaDTO.getDataWplyniecia());
        karta.setDataWypelnienia(kartaDTO.getDataWypelnienia());
        karta.setMiejscowosc(kartaDTO.getMiejscowosc());
        karta.setNrSprawy(kartaDTO.getNrSprawy());
        karta.setPodmiotInicjujacyTyp(kartaDTO.getPodmiotInicjujacyTyp());
        karta.setDoSprawozdania(kartaDTO.isDoSprawozdania());
        karta.setPrzekazanaZInnejJednostki(kartaDTO.isPrzekazanaZInnejJednostki());
        karta.setPodjednostka(kartaDTO.getPodjednostka());
        if (kartaDTO.getProceduraId() != null) {
             // Replaces the card's procedure with whatever ProceduraDAO finds for the given id.
             karta.setProcedura(proceduraDAO.znajdzPoId(kartaDTO.getProceduraId()));
        }
        if (kartaDTO.getSkladajacy() != null) karta.setSkladajacy(kartaDTO.getSkladajacy());
        if (kartaDTO.getPodmiotInicjujacy() != null) karta.setPodmiotInicjujacy(kartaDTO.getPodmiotInicjujacy());
        // Person links are reconciled last, on the same card instance that already holds the
        // updated scalar fields.
        osobyKartaOsoba(kartaDTO, karta);
        return karta;

    }

    /**
     * Reconciles stored links with requested ones, matching on person id plus type rather than
     * KartaOsoba equality. Example: stored (5, OFIARA) and (7, SWIADEK), DTO ofiary {5} and
     * sprawcy {7}: (7, SWIADEK) is removed, (7, SPRAWCA) is added, and the stored (5, OFIARA)
     * instance stays as it was.
     */
    private void osobyKartaOsoba(KartaDTO kartaDTO, Karta karta) {
        Set<KartaOsoba> zapisane = karta.getOsobyPrzypisane();
        // Every requested id is loaded through OsobaDAO here, including ids already linked,
        // because matching reads the Osoba on each candidate.
        Set<KartaOsoba> dodawane = new HashSet<>();
        kartaDTO.getOfiaryPrzemocyId().forEach(o -> dodawane.add(kartaOsoba(o, karta, TypOsoby.OFIARA)));
        kartaDTO.getSprawcyPrzemocyId().forEach(o -> dodawane.add(kartaOsoba(o, karta, TypOsoby.SPRAWCA)));
        kartaDTO.getSwiadkowieId().forEach(o -> dodawane.add(kartaOsoba(o, karta, TypOsoby.SWIADEK)));
        kartaDTO.getCzlonkowieRodzinyId().forEach(o -> dodawane.add(kartaOsoba(o, karta, TypOsoby.CZLONEK_RODZINY)));
        // Both difference sets are computed before the stored set is touched, so removal and
        // addition never see each other's changes.
        Set<KartaOsoba> doUsuniecia =  zapisane.stream()
                .filter(z -> dodawane.stream()
                        .noneMatch(osobaTyp(z)))
                .collect(Collectors.toSet());
        Set<KartaOsoba> doDodania =  dodawane.stream()
                .filter(d -> zapisane.stream()
                        .noneMatch(osobaTyp(d)))
                .collect(Collectors.toSet());
        karta.getOsobyPrzypisane().removeAll(doUsuniecia);
        karta.getOsobyPrzypisane().addAll(doDodania);
    }

    /**
     * Builds a new link that points back to the given card; it is only kept if no stored link has
     * the same person and type.
     */
    private KartaOsoba kartaOsoba(Long osobaId, Karta karta, TypOsoby typ) {
        KartaOsoba kartaOsoba = new KartaOsoba();
        kartaOsoba.setKarta(karta);
        kartaOsoba.setOsoba(osobaDAO.znajdzPoId(osobaId));
        kartaOsoba.setTyp(typ);
        return kartaOsoba;
    }

    /**
     * Matches two links on Osoba id and TypOsoby; osobyKartaOsoba uses it in both directions of
     * the comparison.
     */
    Predicate<KartaOsoba> osobaTyp(KartaOsoba testowana) {
        return ko -> ko.getOsoba().getId().equals(testowana.getOsoba().getId())
                && ko.getTyp().equals(testowana.getTyp());
    }

    /**
     * Resolution order is the card's own type, then its procedure's type, and otherwise null.
     */
    private TypJednostkiPrzeciwdzialajacejPrzemocy podmiotInicjujacyTyp(Karta karta) {
        if (karta.getPodmiotInicjujacyTyp() != null) {
            return karta.getPodmiotInicjujacyTyp();
        }
        if (karta.getProcedura() != null && karta.getProcedura().getPodmiotInicjujacyTyp() != null) {
            return karta.getProcedura().getPodmiotInicjujacyTyp();
        }
        return null;
    }
}
