/*
 * Converts monitoring actions to DTOs in three forms: one at a time, as a list ordered newest
 * first, or as the single latest action. It also merges a DTO into an existing action set. Each
 * converted action carries its staff through PracownikDtoMapper and its parent monitoring in view
 * form through MonitoringDtoMapper. That mapper in turn injects this one, so the two beans depend
 * on each other.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers;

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
public class MonitoringDzialanieDtoMapper {

    @Autowired
    private PracownikDtoMapper pracownikMapper;

    /**
     * Used only for the parent's view form, which maps no actions, so converting an action never
     * recurses back into this mapper.
     */
    @Autowired
    private MonitoringDtoMapper monitoringMapper;

    /**
     * Konwersja {@link MonitoringDzialanie} do {@link MonitoringDzialanieDTO}
     * @param monitoringDzialanie {@link MonitoringDzialanie}
     * @return {@link MonitoringDzialanieDTO}
     */
    public MonitoringDzialanieDTO toMonitoringDzialanieDTO(MonitoringDzialanie monitoringDzialanie) {
        if (monitoringDzialanie == null) {
            // Null gives an empty DTO, unlike the Set overload, which returns null for an empty
            // set.
            return new MonitoringDzialanieDTO();
        }
        MonitoringDzialanieDTO monitoringDzialanieDTO = new MonitoringDzialanieDTO();

        monitoringDzialanieDTO.setId(monitoringDzialanie.getId());
        monitoringDzialanieDTO.setData(monitoringDzialanie.getData());
        monitoringDzialanieDTO.setForma(monitoringDzialanie.getForma());
        monitoringDzialanieDTO.setAnalizaSytuacji(monitoringDzialanie.getAnalizaSytuacji());
        monitoringDzialanieDTO.setOcenaSytuacji(monitoringDzialanie.getOcenaSytuacji());
        monitoringDzialanieDTO.setUwaga(monitoringDzialanie.getUwaga());
        monitoringDzialanieDTO.setPracownicyId(monitoringDzialanie.getPracownicyId());

        // Staff are passed as the stored id collection, and both the ids and their mapped DTOs are
        // kept on the result.
        monitoringDzialanieDTO.setPracownicyDTO(pracownikMapper.toPracownicyDTO(monitoringDzialanie.getPracownicyId()));
        monitoringDzialanieDTO.setMonitoringDTO(monitoringMapper.toMonitoringDTOView(monitoringDzialanie.getMonitoring()));

        // Monit id and priority stay unset when the action has no monit.
        if (monitoringDzialanie.getMonit() != null) {
            monitoringDzialanieDTO.setMonitId(monitoringDzialanie.getMonit().getId());
            monitoringDzialanieDTO.setMonitPriorytet(monitoringDzialanie.getMonit().getPriorytet());
        }
        return monitoringDzialanieDTO;
    }

    /**
     * Konwersja {@link MonitoringDzialanieDTO} do {@link MonitoringDzialanie}
     * @param monitoringDzialanieDTO {@link MonitoringDzialanieDTO}
     * @param setMonitoringDzialanie {@link Set} {@link MonitoringDzialanie}
     * @return {@link MonitoringDzialanie}
     */
    public MonitoringDzialanie mergeToMonitoringDzialanie(@NonNull MonitoringDzialanieDTO monitoringDzialanieDTO,
                                                          @NonNull Set<MonitoringDzialanie> setMonitoringDzialanie) {
        // Picks the target. With an id, it takes the stored action whose id equals it; if none
        // matches, or the id is null, it takes a fresh action. The DTO id is never copied, so a
        // fresh action keeps a null id, and stored actions are compared with d.getId().equals, so
        // each of them needs an id.
        MonitoringDzialanie monitoringDzialanie = monitoringDzialanieDTO.getId() != null
                ? setMonitoringDzialanie.stream()
                .filter(d -> d.getId().equals(monitoringDzialanieDTO.getId()))
                .findFirst()
                .orElseGet(MonitoringDzialanie::new)
                : new MonitoringDzialanie();

        // Only these six fields are copied; monit and the monitoring back-reference are left to
        // the caller, and MonitoringDtoMapper sets the latter.
        monitoringDzialanie.setData(monitoringDzialanieDTO.getData());
        monitoringDzialanie.setForma(monitoringDzialanieDTO.getForma());
        monitoringDzialanie.setAnalizaSytuacji(monitoringDzialanieDTO.getAnalizaSytuacji());
        monitoringDzialanie.setOcenaSytuacji(monitoringDzialanieDTO.getOcenaSytuacji());
        monitoringDzialanie.setUwaga(monitoringDzialanieDTO.getUwaga());
        monitoringDzialanie.setPracownicyId(monitoringDzialanieDTO.getPracownicyId());
        return monitoringDzialanie;
    }

    /**
     * Konwersja {@link Set} {@link MonitoringDzialanie} do {@link List} {@link MonitoringDzialanieDTO}
     * posortowane od najnowszego do najstarszego
     * @param setMonitoringDzialanie {@link Set} {@link MonitoringDzialanie}
     * @return {@link List} {@link MonitoringDzialanieDTO}
     */
    public List<MonitoringDzialanieDTO> toListaMonitoringDzialanieDTO(Set<MonitoringDzialanie> setMonitoringDzialanie) {
        // Maps first, then orders by the DTO date reversed: data values d1 < d2 < d3, arriving in
        // any set order, come out as d3, d2, d1.
        return setMonitoringDzialanie.stream()
                .map(this::toMonitoringDzialanieDTO)
                .sorted(Comparator.comparing(MonitoringDzialanieDTO::getData).reversed())
                .collect(Collectors.toList());
    }

    /**
     * Konwersja {@link Set} {@link MonitoringDzialanie} do {@link MonitoringDzialanieDTO} z najpóźniejszą datą
     * @param setMonitoringDzialanie {@link Set} {@link MonitoringDzialanie}
     * @return {@link MonitoringDzialanieDTO} z najpóźniejszą datą
     */
    public MonitoringDzialanieDTO toMonitoringDzialanieDTO(Set<MonitoringDzialanie> setMonitoringDzialanie) {
        // An empty set gives null rather than an empty DTO. Otherwise max picks the action with
        // the latest data, and on equal data the pick depends on the set's iteration order.
        if (setMonitoringDzialanie.isEmpty()) {
            return null;
        }
        return setMonitoringDzialanie.stream()
                .map(this::toMonitoringDzialanieDTO)
                .max(Comparator.comparing(MonitoringDzialanieDTO::getData))
                .orElse(null);
    }
}
