/*
 * Builds a procedure DTO from a Procedura entity, including its cards, the final protocol, the
 * team and the persons gathered from all cards. Victims, perpetrators and witnesses are gathered
 * by one helper, given a getter that picks the list from each card DTO. The helper merges the
 * lists across cards, drops nulls and duplicates, and sorts by name. Each card is converted again
 * for every list that needs it.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.ixranix.common.util.AlphanumComparator;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.Pracownik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.OsobaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaDTO;
import pl.ixranix.niebieskaKartaAplikacja.utils.Comparators;

@Component
public class ProceduraDtoMapper {
    @Autowired
    private KartaDtoMapper kartaMapper;
    @Autowired
    private PracownikDtoMapper pracownikDtoMapper;
    @Autowired
    private ProtokolKoncowyDtoMapper protokolKoncowyDTOMapper;

    /**
     * A null procedure gives an empty DTO.
     */
    public ProceduraDTO toProceduraDTO(Procedura procedura) {
        if (procedura == null) {
            return new ProceduraDTO();
        }
        ProceduraDTO proceduraDTO = new ProceduraDTO();
        proceduraDTO.setId(procedura.getId());
        proceduraDTO.setNumer(procedura.getNumer());
        proceduraDTO.setDataRozpoczecia(procedura.getDataRozpoczecia());
        proceduraDTO.setDataZakonczenia(procedura.getDataZakonczenia());
        proceduraDTO.setDataPowolaniaGrupy(procedura.getDataPowolaniaGrupy());
        proceduraDTO.setPodmiotInicjujacy(procedura.getPodmiotInicjujacy());
        proceduraDTO.setPodmiotInicjujacyTyp(procedura.getPodmiotInicjujacyTyp());
        proceduraDTO.setZakladajacy(pracownikDtoMapper.toPracownikDTO(procedura.getZakladajacy()));
        proceduraDTO.setKoordynator(pracownikDtoMapper.toPracownikDTO(procedura.getKoordynator()));
        proceduraDTO.setGrupaZespol(procedura.getGrupaPomocowa());
        proceduraDTO.setPracownicyGrupyZespolu(pracownicyGrupy(procedura));
        // getKarty() must be non-null here, because kartyDTOZProcedury streams it directly. With 3
        // cards, this line and the three person lists below convert cards 12 times in total.
        proceduraDTO.setKarty(kartyDTOZProcedury(procedura));
        proceduraDTO.setSprawcy(sprawcy(procedura));
        proceduraDTO.setOfiary(ofiary(procedura));
        proceduraDTO.setSwiadkowie(swiadkowie(procedura));
        proceduraDTO.setProtokolKoncowy(protokolKoncowyDTOMapper.toProtokolKoncowyDTO(procedura.getProtokolKoncowy()));
        // True when a support group is set or the team composition is non-empty.
        proceduraDTO.setCzyPowolanoGrupe(powolanoGrupe(procedura));
        return proceduraDTO;
    }

    private List<KartaDTO> kartyDTOZProcedury(Procedura procedura) {
        return procedura.getKarty().stream()
                        .map(k -> kartaMapper.toKartaDTO(k))
                        .collect(Collectors.toList());
    }

    /**
     * A missing composition gives an empty mutable list. Members are sorted by the surname-first
     * key with the Polish alphanumeric comparator.
     */
    private List<Pracownik> pracownicyGrupy(Procedura procedura) {
        if (procedura.getSkladPowolanegoZespolu() == null) {
            return new ArrayList<>();
        }
        return procedura.getSkladPowolanegoZespolu().stream()
                .sorted(Comparator.comparing(Pracownik::getNazwiskoImieFunkcja, new AlphanumComparator(Comparators.PL)))
                .collect(Collectors.toList());
    }

    private List<OsobaDTO> ofiary(Procedura procedura) {
        return osoby(procedura, KartaDTO::getOfiaryPrzemocy);
    }

    private List<OsobaDTO> sprawcy(Procedura procedura) {
        return osoby(procedura, KartaDTO::getSprawcyPrzemocy);
    }

    private List<OsobaDTO> swiadkowie(Procedura procedura) {
        return osoby(procedura, KartaDTO::getSwiadkowie);
    }

    /**
     * Merges one person list across all cards. Nulls are removed, and distinct() relies on
     * OsobaDTO equals, so a victim listed on two cards appears once only if both DTOs are equal. A
     * null name sorts as an empty string instead of throwing.
     */
    private List<OsobaDTO> osoby(Procedura procedura, Function<KartaDTO, List<OsobaDTO>> osobyDTOExtractor) {
        List<Karta> karty = procedura.getKarty();
        if (karty == null) {
            return Collections.emptyList();
        }
        Stream<OsobaDTO> osobyZKart = extractOsobyZKartDTO(karty, osobyDTOExtractor);
        return osobyZKart
                .filter(Objects::nonNull)
                .distinct()
                .sorted(Comparator.comparing(o -> Optional.ofNullable(o.getImieNazwisko()).orElse(""), new AlphanumComparator(Comparators.PL)))
                .collect(Collectors.toList());
    }

    /**
     * A null extractor gives no persons. Null cards are skipped, and a card DTO whose chosen list
     * is null adds nothing.
     */
    private Stream<OsobaDTO> extractOsobyZKartDTO(List<Karta> karty, Function<KartaDTO, List<OsobaDTO>> osobyDTOExtractor) {
        if (osobyDTOExtractor == null) {
            return Stream.empty();
        }
        return karty.stream()
                .filter(Objects::nonNull)
                .map(k -> kartaMapper.toKartaDTO(k))
                .flatMap(dto -> Optional.ofNullable(osobyDTOExtractor.apply(dto))
                        .map(Collection::stream)
                        .orElse(Stream.empty()));
    }

    /**
     * Example: a null group and an empty composition give false; a group with no members still
     * gives true.
     */
    private boolean powolanoGrupe(Procedura procedura){
        return procedura.getGrupaPomocowa() != null
                || (procedura.getSkladPowolanegoZespolu() != null && !procedura.getSkladPowolanegoZespolu().isEmpty());
    }
}
