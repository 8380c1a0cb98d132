/*
 * Maps a meeting entity to a DTO, passing employees, guests, actions and linked procedures to
 * their own mappers. Each linked procedure is fully mapped by ProceduraDtoMapper, cards and
 * protocol included, then sorted by start date and id.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.Procedura;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.Spotkanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.spotkanie.SpotkanieDTO;

@Component
public class SpotkanieDtoMapper {
    @Autowired private PracownikDtoMapper pracownikMapper;
    @Autowired private OsobaDtoMapper osobaMapper;
    @Autowired private DzialanieDtoMapper dzialanieMapper;
    @Autowired private ProceduraDtoMapper proceduraMapper;

    /**
     * A null meeting gives an empty DTO. The entity's getTyp and getStatus values fill the meeting
     * type and meeting status fields.
     */
    public SpotkanieDTO toSpotkanieDTO(Spotkanie spotkanie) {
        if (spotkanie == null) {
            return new SpotkanieDTO();
        }
        SpotkanieDTO spotkanieDTO = new SpotkanieDTO();
        spotkanieDTO.setId(spotkanie.getId());
        spotkanieDTO.setDataPlanowana(spotkanie.getDataPlanowana());
        spotkanieDTO.setGodzinaPlanowana(spotkanie.getGodzinaPlanowana());
        spotkanieDTO.setDataSpotkania(spotkanie.getDataSpotkania());
        spotkanieDTO.setTypSpotkania(spotkanie.getTyp());
        spotkanieDTO.setTypZespolu(spotkanie.getTypZespolu());
        spotkanieDTO.setStatusSpotkania(spotkanie.getStatus());
        // The employee mapper reloads each employee by id through the DAO, and the set must not be
        // null.
        spotkanieDTO.setPracownicyDTO(pracownikMapper.toListaPracownicyDTO(spotkanie.getPracownicy()));
        spotkanieDTO.setGoscie(osobaMapper.toListaOsobyDTO(spotkanie.getGoscie()));
        spotkanieDTO.setDzialania(dzialanieMapper.toListadzialanieDTO(spotkanie.getDzialania()));
        // Each linked procedure is fully mapped, so a meeting with many procedures means a card
        // conversion for each of their cards.
        spotkanieDTO.setProceduryDTO(procedury(spotkanie.getSprawy()));
        return spotkanieDTO;
    }

    @Deprecated
    private List<ProceduraDTO> procedury(Set<Procedura> procedury) {
        return procedury
                .stream()
                .map(p -> proceduraMapper.toProceduraDTO(p))
                .sorted(Comparator.comparing(ProceduraDTO::getDataRozpoczecia).thenComparing(ProceduraDTO::getId))
                .collect(Collectors.toList());
    }
}
