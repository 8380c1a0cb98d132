/*
 * Maps proceedings (Postepowanie) to DTOs in a full form, with the current stage and the stage
 * list, and a view form without stages. It also merges an edited DTO back into an existing entity.
 * Threats are held as a Set on the entity and exposed on the DTO as a list sorted by label;
 * merging turns them back into a set. Stage handling is delegated to PostepowanieDtoEtapMapper,
 * which in turn calls the view form.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.ixranix.common.util.AlphanumComparator;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.Postepowanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.PostepowanieDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.PostepowanieEtap;
import pl.ixranix.niebieskaKartaAplikacja.utils.Comparators;

@Component
public class PostepowanieDtoMapper {
    @Autowired
    private PostepowanieDtoEtapMapper postepowanieEtapMapper;
    @Autowired
    private OsobaDtoMapper osobaMapper;

    /**
     * A null case gives an empty DTO. The etap fields come from the stage mapper: the latest dated
     * stage, plus all dated stages by date.
     */
    public PostepowanieDTO toPostepowanieDTO(Postepowanie postepowanie) {
        if (postepowanie == null) {
            return new PostepowanieDTO();
        }
        PostepowanieDTO postepowanieDTO = new PostepowanieDTO();
        postepowanieDTO.setId(postepowanie.getId());
        postepowanieDTO.setNumer(postepowanie.getNumer());
        postepowanieDTO.setInformacja(postepowanie.getInformacja());
        postepowanieDTO.setPowod(postepowanie.getPowod());
        postepowanieDTO.setZagrozenia(toListZagrozenia(postepowanie.getZagrozenia()));
        postepowanieDTO.setOsobaDTO(osobaMapper.toOsobaDTO(postepowanie.getOfiara()));
        postepowanieDTO.setEtapDTO(postepowanieEtapMapper.toPostepowanieEtapDTO(postepowanie.getEtapy()));
        postepowanieDTO.setEtapyDTO(postepowanieEtapMapper.toListaPostepowanieEtapo(postepowanie.getEtapy()));
        return postepowanieDTO;
    }

    /**
     * Unlike the full form, a null case gives null here. Leaving out stages is what keeps the
     * stage mapper, which calls this method, from recursing.
     */
    public PostepowanieDTO toPostepowanieDTOViev(Postepowanie postepowanie) {
        if (postepowanie == null) {
            return null;
        }
        PostepowanieDTO postepowanieDTO = new PostepowanieDTO();
        postepowanieDTO.setId(postepowanie.getId());
        postepowanieDTO.setNumer(postepowanie.getNumer());
        postepowanieDTO.setInformacja(postepowanie.getInformacja());
        postepowanieDTO.setPowod(postepowanie.getPowod());
        postepowanieDTO.setZagrozenia(toListZagrozenia(postepowanie.getZagrozenia()));
        postepowanieDTO.setOsobaDTO(osobaMapper.toOsobaDTO(postepowanie.getOfiara()));
        return postepowanieDTO;
    }

    /**
     * Id and victim on the entity are not changed. getEtapDTO() and getEtapy() must both be
     * non-null, because the stage mapper's checks throw NullPointerException otherwise.
     */
    public void mergeToPostepowanie(@NonNull Postepowanie postepowanie, @NonNull PostepowanieDTO postepowanieDTO) {
        if(postepowanie == null) {
            throw new NullPointerException("postepowanie is marked non-null but is null");
        }
        if(postepowanieDTO == null) {
            throw new NullPointerException("postepowanieDTO is marked non-null but is null");
        }
        postepowanie.setNumer(postepowanieDTO.getNumer());
        postepowanie.setPowod(postepowanieDTO.getPowod());
        postepowanie.setInformacja(postepowanieDTO.getInformacja());
        postepowanie.setZagrozenia(toSetZagrozenia(postepowanieDTO.getZagrozenia()));
        // The returned stage is either an instance already in the case's set or a new one. Setting
        // its parent before adding it ties a new stage to this case.
        PostepowanieEtap postepowanieEtap = postepowanieEtapMapper.mergeToPostepowanieEtap(postepowanieDTO.getEtapDTO(), postepowanie.getEtapy());
        postepowanieEtap.setPostepowanie(postepowanie);
        postepowanie.getEtapy().add(postepowanieEtap);
    }

    /**
     * Sorts by label with the alphanumeric comparator using Comparators.PL, so the list has a
     * stable display order. A null set gives null.
     */
    private List<Postepowanie.Zagrozenie> toListZagrozenia(Set<Postepowanie.Zagrozenie> zagrozenia) {
        if (zagrozenia == null) {
            return null;
        }
        return zagrozenia.stream()
                .sorted(Comparator.comparing(Postepowanie.Zagrozenie::getLabel, new AlphanumComparator(Comparators.PL)))
                .collect(Collectors.toList());
    }

    /**
     * Duplicates collapse according to the threat type's equals, and list order is lost.
     */
    private Set<Postepowanie.Zagrozenie> toSetZagrozenia(List<Postepowanie.Zagrozenie> zagrozenia) {
        if (zagrozenia == null) {
            return null;
        }
        return new HashSet<>(zagrozenia);
    }
}
