/*
 * Maps Monitoring entities to MonitoringDTO in a full form and a lighter view form, and merges the
 * single action edited in a DTO back into the entity. Person data goes through OsobaDtoMapper and
 * action data through MonitoringDzialanieDtoMapper, which calls back into toMonitoringDTOView for
 * each action's parent monitoring.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.Monitoring;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.MonitoringDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.MonitoringDzialanie;

@Component
public class MonitoringDtoMapper {

    @Autowired
    private OsobaDtoMapper osobaMapper;

    @Autowired
    private MonitoringDzialanieDtoMapper monitoringDzialanieMapper;

    /**
     * Konwersja {@link Monitoring} do {@link MonitoringDTO}
     * @param monitoring {@link Monitoring}
     * @return {@link MonitoringDTO}
     */
    public MonitoringDTO toMonitoringDTO(Monitoring monitoring) {
        if (monitoring == null) {
            // Null input yields an empty DTO, while the view variant returns null instead.
            return new MonitoringDTO();
        }
        MonitoringDTO monitoringDTO = new MonitoringDTO();
        monitoringDTO.setId(monitoring.getId());
        monitoringDTO.setSprawcaId(monitoring.getSprawca().getId());
        monitoringDTO.setDataRozpoczecia(monitoring.getDataRozpoczecia());
        monitoringDTO.setDataZakonczenia(monitoring.getDataZakonczenia());
        monitoringDTO.setCzestotliwoscKontaktu(monitoring.getCzestotliwoscKontaktu());

        monitoringDTO.setOsobaDTO(osobaMapper.toOsobaDTO(monitoring.getSprawca()));
        // dzialanieDTO gets the action with the latest data, or null when there are no actions,
        // and dzialaniaDTO gets every action ordered newest first.
        monitoringDTO.setDzialanieDTO(monitoringDzialanieMapper.toMonitoringDzialanieDTO(monitoring.getDzialania()));
        monitoringDTO.setDzialaniaDTO(monitoringDzialanieMapper.toListaMonitoringDzialanieDTO(monitoring.getDzialania()));
        return monitoringDTO;
    }

    /**
     * Konwersja {@link Monitoring} do {@link MonitoringDTO} używana w widokach
     * @param monitoring {@link Monitoring}
     * @return {@link MonitoringDTO}
     */
    public MonitoringDTO toMonitoringDTOView(Monitoring monitoring) {
        // This variant leaves out actions, which lets MonitoringDzialanieDtoMapper map an action's
        // parent without mapping its actions again.
        if (monitoring == null) {
            return null;
        }
        MonitoringDTO monitoringDTO = new MonitoringDTO();
        monitoringDTO.setId(monitoring.getId());
        monitoringDTO.setDataRozpoczecia(monitoring.getDataRozpoczecia());
        monitoringDTO.setDataZakonczenia(monitoring.getDataZakonczenia());
        monitoringDTO.setOsobaDTO(osobaMapper.toOsobaDTO(monitoring.getSprawca()));
        return monitoringDTO;
    }

    /**
     * Konwersja {@link MonitoringDTO} do {@link Monitoring}
     * @param monitoring {@link Monitoring}
     * @param monitoringDTO {@link MonitoringDTO}
     */
    public void mergeToMonitoring(@NonNull Monitoring monitoring, @NonNull MonitoringDTO monitoringDTO) {
        monitoring.setDataRozpoczecia(monitoringDTO.getDataRozpoczecia());
        monitoring.setDataZakonczenia(monitoringDTO.getDataZakonczenia());
        monitoring.setCzestotliwoscKontaktu(monitoringDTO.getCzestotliwoscKontaktu());
        // The DTO's dzialanieDTO must be non-null, because the target parameter is Lombok @NonNull
        // and throws NullPointerException on null; the result is either the stored action with the
        // same id, updated in place, or a new one.
        MonitoringDzialanie monitoringDzialanie =
                monitoringDzialanieMapper.mergeToMonitoringDzialanie(monitoringDTO.getDzialanieDTO(), monitoring.getDzialania());
        // Setting the back-reference and adding to the set attaches a new action; an action found
        // in the set is already a member of it.
        monitoringDzialanie.setMonitoring(monitoring);
        monitoring.getDzialania().add(monitoringDzialanie);
    }
}
