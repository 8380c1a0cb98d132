/*
 * Converts action stages between entities and DTOs, in single and set forms. Each stage DTO
 * carries a reduced view of its parent action, taken from DzialanieMapper.toDzialanieDTOView. This
 * breaks the loop in which a full action DTO maps its stages and each stage maps its action. Going
 * back from DTO to entity, the mapper reuses the stage with the matching id from the action's
 * current set when there is one. Only the scalar fields are copied; the caller links the stage to
 * its action.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.mappers;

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
public class DzialanieEtapMapper {
    @Autowired
    private DzialanieMapper dzialanieMapper;

    public DzialanieEtapDTO toDzialanieEtapDTO(DzialanieEtap dzialanieEtap) {
        // A null stage yields an empty DTO, not null.
        if (dzialanieEtap == null) return new DzialanieEtapDTO();

        DzialanieEtapDTO dzialanieEtapDTO = new DzialanieEtapDTO();

        dzialanieEtapDTO.setId(dzialanieEtap.getId());
        dzialanieEtapDTO.setData(dzialanieEtap.getData());
        dzialanieEtapDTO.setStatus(dzialanieEtap.getStatus());
        dzialanieEtapDTO.setUwaga(dzialanieEtap.getUwaga());
        // The view variant is used because the full toDzialanieDTO maps the action's stages back
        // through this mapper and would recurse without end.
        dzialanieEtapDTO.setDzialanieDTO(dzialanieMapper.toDzialanieDTOView(dzialanieEtap.getDzialanie()));
        // The reminder id and priority are set only when a reminder exists and otherwise stay at
        // the DTO's defaults.
        if (dzialanieEtap.getMonit() != null) {
            dzialanieEtapDTO.setMonitId(dzialanieEtap.getMonit().getId());
            dzialanieEtapDTO.setMonitPriorytet(dzialanieEtap.getMonit().getPriorytet());
        }
        return dzialanieEtapDTO;
    }

    public DzialanieEtap toDzialanieEtap(@NonNull DzialanieEtapDTO dzialanieEtapDTO,
                                         @NonNull Set<DzialanieEtap> setDzialanieEtap) {
        DzialanieEtap dzialanieEtap;
        // A matching stage is searched for only when the DTO has an id and the set is not empty.
        // If nothing matches, a new entity is created and still receives the DTO's id.
        boolean istniejaceDzialanie = dzialanieEtapDTO.getId() != null;
        if (istniejaceDzialanie && !setDzialanieEtap.isEmpty()) {
            dzialanieEtap = setDzialanieEtap.stream()
                    .filter(d -> d.getId().equals(dzialanieEtapDTO.getId()))
                    .findFirst()
                    .orElse(new DzialanieEtap());
        } else {
            dzialanieEtap = new DzialanieEtap();
        }
        dzialanieEtap.setId(dzialanieEtapDTO.getId());
        dzialanieEtap.setData(dzialanieEtapDTO.getData());
        dzialanieEtap.setStatus(dzialanieEtapDTO.getStatus());
        dzialanieEtap.setUwaga(dzialanieEtapDTO.getUwaga());
        return dzialanieEtap;
    }

    public DzialanieEtapDTO toDzialanieEtapDTO(Set<DzialanieEtap> setDzialanieEtap) {
        // Returns the stage with the latest date as the current one, or null for an empty set.
        // Every stage needs a non-null date, because comparing a null key throws.
        if (setDzialanieEtap.isEmpty()) return null;
        return setDzialanieEtap.stream()
                .max(Comparator.comparing(DzialanieEtap::getData))
                .map(this::toDzialanieEtapDTO)
                .orElse(null);
    }

    public List<DzialanieEtapDTO> toListaDzialanieEtapyDTO(Set<DzialanieEtap> setDzialanieEtapy) {
        // Orders the stages oldest first, by the dates copied into the DTOs.
        return setDzialanieEtapy.stream().map(this::toDzialanieEtapDTO)
                .sorted(Comparator.comparing(DzialanieEtapDTO::getData))
                .collect(Collectors.toList());
    }
}
