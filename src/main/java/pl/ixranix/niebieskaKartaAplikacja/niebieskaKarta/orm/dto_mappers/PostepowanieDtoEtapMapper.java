/*
 * Converts case stage entities to stage DTOs and merges edited stage DTOs back into a case's stage
 * set. It works together with PostepowanieDtoMapper, and each of the two beans is injected into
 * the other. A stage DTO embeds its parent case through the case mapper's view method, which omits
 * stages, so stage-to-case mapping does not loop back here. The set-based methods either pick the
 * latest dated stage or build a date-ordered list, and both skip stages without a date.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.PostepowanieEtap;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.PostepowanieEtapDTO;

@Component
public class PostepowanieDtoEtapMapper {
    @Autowired
    private PracownikDtoMapper pracownikMapper;
    @Autowired
    private PostepowanieDtoMapper postepowanieMapper;

    /**
     * A null entity gives an empty DTO, not null. The stage's employee id set must not be null,
     * because toPracownicyDTO streams it directly.
     */
    public PostepowanieEtapDTO toPostepowanieEtapDTO(PostepowanieEtap postepowanieEtap) {
        if (postepowanieEtap == null) {
            return new PostepowanieEtapDTO();
        }
        PostepowanieEtapDTO postepowanieEtapDTO = new PostepowanieEtapDTO();
        postepowanieEtapDTO.setId(postepowanieEtap.getId());
        postepowanieEtapDTO.setData(postepowanieEtap.getData());
        postepowanieEtapDTO.setCzynnosc(postepowanieEtap.getCzynnosc());
        postepowanieEtapDTO.setUwaga(postepowanieEtap.getUwaga());
        postepowanieEtapDTO.setPracownicyId(postepowanieEtap.getPracownicyId());
        postepowanieEtapDTO.setPracownicyDTO(pracownikMapper.toPracownicyDTO(postepowanieEtap.getPracownicyId()));
        postepowanieEtapDTO.setPostepowanieDTO(postepowanieMapper.toPostepowanieDTOViev(postepowanieEtap.getPostepowanie()));
        // With no monit attached, monitId and monitPriorytet stay null on the DTO.
        if (postepowanieEtap.getMonit() != null) {
            postepowanieEtapDTO.setMonitId(postepowanieEtap.getMonit().getId());
            postepowanieEtapDTO.setMonitPriorytet(postepowanieEtap.getMonit().getPriorytet());
        }
        return postepowanieEtapDTO;
    }

    /**
     * Reuses the stage in the set whose id equals the DTO id and overwrites its fields in place,
     * otherwise it creates a new stage. For example, with DTO id 5 and a stage 5 in the set, that
     * instance is updated; with id 7 and no match, a new stage with id 7 is made. Each stage in
     * the set must have a non-null id for the equals check.
     */
    public PostepowanieEtap mergeToPostepowanieEtap(@NonNull PostepowanieEtapDTO postepowanieEtapDTO, @NonNull Set<PostepowanieEtap> setPostepowanieEtap) {
        if(postepowanieEtapDTO == null) {
            throw new NullPointerException("postepowanieEtapDTO is marked non-null but is null");
        }
        if(setPostepowanieEtap == null) {
            throw new NullPointerException("setPostepowanieEtap is marked non-null but is null");
        }
        var postepowanieEtap = (postepowanieEtapDTO.getId() != null) ? setPostepowanieEtap
                .stream()
                .filter(p -> p.getId().equals(postepowanieEtapDTO.getId()))
                .findFirst()
                .orElseGet(PostepowanieEtap::new) : new PostepowanieEtap();
        // Only these five fields are copied. The parent case and monit are left for the caller,
        // and mergeToPostepowanie sets the parent afterwards.
        postepowanieEtap.setId(postepowanieEtapDTO.getId());
        postepowanieEtap.setData(postepowanieEtapDTO.getData());
        postepowanieEtap.setCzynnosc(postepowanieEtapDTO.getCzynnosc());
        postepowanieEtap.setUwaga(postepowanieEtapDTO.getUwaga());
        postepowanieEtap.setPracownicyId(postepowanieEtapDTO.getPracownicyId());
        return postepowanieEtap;
    }

    /**
     * Picks the stage with the greatest date, ignoring undated ones. For example, stages dated 1
     * March and 5 March give the 5 March DTO. A null or empty set gives null, and so does a set
     * whose stages all lack dates.
     */
    public PostepowanieEtapDTO toPostepowanieEtapDTO(Set<PostepowanieEtap> etapy) {
        if (etapy == null || etapy.isEmpty()) {
            return null;
        }
        return etapy.stream()
                .filter(etap -> etap.getData() != null)
                .max(Comparator.comparing(PostepowanieEtap::getData))
                .map(this::toPostepowanieEtapDTO)
                .orElse(null);
    }

    /**
     * Returns all dated stages in ascending date order, or null (not an empty list) for a null or
     * empty set. The sort runs after mapping, on DTO dates copied from entity dates the filter
     * proved non-null.
     */
    public List<PostepowanieEtapDTO> toListaPostepowanieEtapo(Set<PostepowanieEtap> etapy) {
        if (etapy == null || etapy.isEmpty()) {
            return null;
        }
        return etapy.stream()
                .filter(etap -> etap.getData() != null)
                .map(this::toPostepowanieEtapDTO)
                .sorted(Comparator.comparing(PostepowanieEtapDTO::getData))
                .collect(Collectors.toList());
    }
}
