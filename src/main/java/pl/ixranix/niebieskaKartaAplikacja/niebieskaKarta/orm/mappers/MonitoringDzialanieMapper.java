/*
 * Converts monitoring actions between entities and DTOs. A single DTO includes its workers, a view
 * of its parent monitoring and, when present, the reminder's id and priority. Set inputs give
 * either a list sorted newest first or just the latest entry. Going back from DTO to entity, the
 * mapper reuses the entity with the matching id from the given set or creates a new one. Only the
 * scalar fields and worker ids are copied; linking to the monitoring is left to the caller.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.mappers;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.MonitoringDzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.MonitoringDzialanieDTO;

@Component
public class MonitoringDzialanieMapper {
    @Autowired
    private PracownikMapper pracownikMapper;
    @Autowired
    private MonitoringMapper monitoringMapper;

    public MonitoringDzialanieDTO toMonitoringDzialanieDTO(MonitoringDzialanie monitoringDzialanie) {
        // A null input yields an empty DTO rather than null.
        if (monitoringDzialanie == null) return new MonitoringDzialanieDTO();

        MonitoringDzialanieDTO monitoringDzialanieDTO = new MonitoringDzialanieDTO();
        monitoringDzialanieDTO.setId(monitoringDzialanie.getId());
        monitoringDzialanieDTO.setData(monitoringDzialanie.getData());
        monitoringDzialanieDTO.setForma(monitoringDzialanie.getForma());
        monitoringDzialanieDTO.setAnalizaSytuacji(monitoringDzialanie.getAnalizaSytuacji());
        monitoringDzialanieDTO.setOcenaSytuacji(monitoringDzialanie.getOcenaSytuacji());
        monitoringDzialanieDTO.setUwaga(monitoringDzialanie.getUwaga());
        monitoringDzialanieDTO.setPracownicyId(monitoringDzialanie.getPracownicyId());
        monitoringDzialanieDTO.setPracownicyDTO(pracownikMapper.toPracownicyDTO(monitoringDzialanie.getPracownicyId()));
        // The parent monitoring is mapped with its view method, not a full mapping, to keep the
        // nesting shallow.
        monitoringDzialanieDTO.setMonitoringDTO(monitoringMapper.toMonitoringDTOView(monitoringDzialanie.getMonitoring()));
        // The reminder fields are set only when a reminder is attached.
        if (monitoringDzialanie.getMonit() != null) {
            monitoringDzialanieDTO.setMonitId(monitoringDzialanie.getMonit().getId());
            monitoringDzialanieDTO.setMonitPriorytet(monitoringDzialanie.getMonit().getPriorytet());
        }
        return monitoringDzialanieDTO;
    }

    public MonitoringDzialanie toMonitoringDzialanie(@NonNull MonitoringDzialanieDTO monitoringDzialanieDTO, @NonNull Set<MonitoringDzialanie> setMonitoringDzialanie) {
        // Unlike the stage mapper, this method never copies the DTO id. An id that matches nothing
        // in the set therefore yields a new entity without an id. The set is searched even when it
        // is empty, and orElseGet builds the fallback entity only when no match is found.
        MonitoringDzialanie monitoringDzialanie = monitoringDzialanieDTO.getId() != null ?
                setMonitoringDzialanie.stream()
                        .filter(d -> d.getId().equals(monitoringDzialanieDTO.getId()))
                        .findFirst()
                        .orElseGet(MonitoringDzialanie::new) : new MonitoringDzialanie();
        monitoringDzialanie.setData(monitoringDzialanieDTO.getData());
        monitoringDzialanie.setForma(monitoringDzialanieDTO.getForma());
        monitoringDzialanie.setAnalizaSytuacji(monitoringDzialanieDTO.getAnalizaSytuacji());
        monitoringDzialanie.setOcenaSytuacji(monitoringDzialanieDTO.getOcenaSytuacji());
        monitoringDzialanie.setUwaga(monitoringDzialanieDTO.getUwaga());
        monitoringDzialanie.setPracownicyId(monitoringDzialanieDTO.getPracownicyId());
        return monitoringDzialanie;
    }

    public List<MonitoringDzialanieDTO> toListaMonitoringDzialanieDTO(Set<MonitoringDzialanie> setMonitoringDzialanie) {
        // Sorts newest first, the reverse of the stage list. Dates of March, January and February
        // come out as March, February, January. A null date makes the comparison throw.
        return setMonitoringDzialanie.stream()
                .map(this::toMonitoringDzialanieDTO)
                .sorted(Comparator.comparing(MonitoringDzialanieDTO::getData).reversed())
                .collect(Collectors.toList());
    }

    public MonitoringDzialanieDTO toMonitoringDzialanieDTO(Set<MonitoringDzialanie> setMonitoringDzialanie) {
        // An empty set gives null. Otherwise every entity is mapped and the DTO with the latest
        // date is returned.
        if (setMonitoringDzialanie.isEmpty()) return null;
        return setMonitoringDzialanie.stream()
                .map(this::toMonitoringDzialanieDTO)
                .max(Comparator.comparing(MonitoringDzialanieDTO::getData))
                .orElse(null);
    }
}
