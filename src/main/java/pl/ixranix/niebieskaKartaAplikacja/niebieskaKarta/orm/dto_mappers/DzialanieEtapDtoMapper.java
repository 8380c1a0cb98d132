/*
 * Converts action stages (DzialanieEtap) to DTOs, picks the latest stage by date, and merges a
 * stage DTO into an action's existing stage set. Each stage DTO carries a slim view of its parent
 * action from DzialanieDtoMapper, plus the id and priority of any linked Monit.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.DzialanieEtap;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.DzialanieEtapDTO;

@Component
public class DzialanieEtapDtoMapper {

    @Autowired
    private DzialanieDtoMapper dzialanieMapper;

    /**
     * A null stage gives an empty DTO. The Monit fields stay unset when the stage has no Monit.
     */
    public DzialanieEtapDTO toDzialanieEtapDTO(DzialanieEtap dzialanieEtap) {
        if (dzialanieEtap == null)
            return new DzialanieEtapDTO();
        DzialanieEtapDTO dzialanieEtapDTO = new DzialanieEtapDTO();
        dzialanieEtapDTO.setId(dzialanieEtap.getId());
        dzialanieEtapDTO.setData(dzialanieEtap.getData());
        dzialanieEtapDTO.setStatus(dzialanieEtap.getStatus());
        dzialanieEtapDTO.setUwaga(dzialanieEtap.getUwaga());
        // The view variant is used because the full action mapping would map this stage again.
        dzialanieEtapDTO.setDzialanieDTO(dzialanieMapper.toDzialanieDTOView(dzialanieEtap.getDzialanie()));
        if (dzialanieEtap.getMonit() != null) {
            dzialanieEtapDTO.setMonitId(dzialanieEtap.getMonit().getId());
            dzialanieEtapDTO.setMonitPriorytet(dzialanieEtap.getMonit().getPriorytet());
        }
        return dzialanieEtapDTO;
    }

    /**
     * With a DTO id and a non-empty set, the stage with an equal id is updated in place. For
     * example, DTO id 7 against a set holding 5 and 7 updates stage 7. When no stage matches, or
     * the set is empty, a new instance is made, but it still receives the DTO id below. The caller
     * must attach the result to its parent action.
     */
    public DzialanieEtap mergeToDzialanieEtap(
        @NonNull DzialanieEtapDTO dzialanieEtapDTO, 
        @NonNull Set<DzialanieEtap> setDzialanieEtap) {
        
        boolean istniejaceDzialanie = dzialanieEtapDTO.getId() != null;
        DzialanieEtap dzialanieEtap;
        if (istniejaceDzialanie && ! setDzialanieEtap.isEmpty()) {
            // tryb edycji istniejącego rekordu
            dzialanieEtap = setDzialanieEtap.stream()
                .filter(d -> d.getId().equals(dzialanieEtapDTO.getId()))
                .findFirst()
                .orElse(new DzialanieEtap());
        } else {
            // tryb dodawania nowego rekordu
            dzialanieEtap = new DzialanieEtap();
        }
        dzialanieEtap.setId(dzialanieEtapDTO.getId());
        dzialanieEtap.setData(dzialanieEtapDTO.getData());
        dzialanieEtap.setStatus(dzialanieEtapDTO.getStatus());
        dzialanieEtap.setUwaga(dzialanieEtapDTO.getUwaga());
        return dzialanieEtap;
    }

    /**
     * Returns null for an empty set, otherwise the stage with the greatest date. A stage with a
     * null date makes the comparator throw NullPointerException.
     */
    public DzialanieEtapDTO toDzialanieEtapDTO(Set<DzialanieEtap> setDzialanieEtap) {
        if (setDzialanieEtap.isEmpty())
            return null;
        return setDzialanieEtap.stream()
                .max(Comparator.comparing(DzialanieEtap::getData))
                .map(this::toDzialanieEtapDTO).orElse(null);

    }

    /**
     * Returns every stage, ascending by date. As in the max lookup above, a null date makes the
     * sort throw.
     */
    public List<DzialanieEtapDTO> toListaDzialanieEtapyDTO(Set<DzialanieEtap> setDzialanieEtapy) {
        return setDzialanieEtapy.stream()
                .map(this::toDzialanieEtapDTO)
                .sorted(Comparator.comparing(DzialanieEtapDTO::getData))
                .collect(Collectors.toList());
    }
}
