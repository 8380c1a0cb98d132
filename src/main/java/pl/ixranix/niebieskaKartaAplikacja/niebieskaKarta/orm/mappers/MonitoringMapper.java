package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.mappers;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.OsobaDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.Monitoring;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.monitoring.MonitoringDTO;

/**
 * Maps a monitoring to its DTO.
 */
@Component
public class MonitoringMapper {
    @Autowired
    private OsobaDtoMapper osobaMapper;

    /**
     * Reduced mapping used inside action DTOs: dates and the person, no actions, so mapping never
     * loops back into MonitoringDzialanieMapper. A null monitoring gives null.
     */
    public MonitoringDTO toMonitoringDTOView(Monitoring monitoring) {
        if (monitoring == null) return null;

        MonitoringDTO monitoringDTO = new MonitoringDTO();
        monitoringDTO.setId(monitoring.getId());
        monitoringDTO.setDataRozpoczecia(monitoring.getDataRozpoczecia());
        monitoringDTO.setDataZakonczenia(monitoring.getDataZakonczenia());
        monitoringDTO.setOsobaDTO(osobaMapper.toOsobaDTO(monitoring.getSprawca()));
        return monitoringDTO;
    }
}
