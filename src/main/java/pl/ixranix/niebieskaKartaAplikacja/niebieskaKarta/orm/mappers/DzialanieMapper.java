/*
 * Maps actions between entities and DTOs and merges edited DTOs back into entities. The full DTO
 * includes the procedure, the workers, the current (latest) stage and all stages oldest first,
 * which the stage mapper supplies. The view DTO leaves out stages, the other-type text, the print
 * template and raw ids, so stage DTOs can embed it without a cycle. An update reloads the
 * procedure by id and merges the submitted stage into the action's stage set.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.mappers;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.Dzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.DzialanieDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.DzialanieEtap;

@Component
public class DzialanieMapper {
    @Autowired
    private PracownikMapper pracownikMapper;
    @Autowired
    private DzialanieEtapMapper dzialanieEtapMapper;
    @Autowired
    private ProceduraDAO proceduraDAO;

    public DzialanieDTO toDzialanieDTO(Dzialanie dzialanie) {
        // A null action gives an empty DTO here, while toDzialanieDTOView returns null for the
        // same input.
        if (dzialanie == null) return new DzialanieDTO();

        DzialanieDTO dzialanieDTO = new DzialanieDTO();

        dzialanieDTO.setId(dzialanie.getId());
        dzialanieDTO.setTyp(dzialanie.getTyp());
        dzialanieDTO.setTypInny(dzialanie.getTypInny());
        dzialanieDTO.setTypPlacowki(dzialanie.getTypPlacowki());
        dzialanieDTO.setSzablonWydruku(dzialanie.getSzablonWydruku());
        // The action must have a procedure, because its id is read without a null check.
        dzialanieDTO.setProceduraId(dzialanie.getProcedura().getId());
        dzialanieDTO.setProceduraDTO(new ProceduraDTO(dzialanie.getProcedura()));
        dzialanieDTO.setPracownicyId(dzialanie.getPracownicyId());
        dzialanieDTO.setPracownicyDTO(pracownikMapper.toPracownicyDTO(dzialanie.getPracownicyId()));
        // The stage set is mapped twice: once to pick the latest stage as the current one, and
        // once for the full dated list.
        dzialanieDTO.setDzialanieEtapDTO(dzialanieEtapMapper.toDzialanieEtapDTO(dzialanie.getEtapy()));
        dzialanieDTO.setDzialanieEtapyDTO(dzialanieEtapMapper.toListaDzialanieEtapyDTO(dzialanie.getEtapy()));

        return dzialanieDTO;
    }

    public DzialanieDTO toDzialanieDTOView(Dzialanie dzialanie) {
        if (dzialanie == null) return null;

        DzialanieDTO dzialanieDTO = new DzialanieDTO();

        dzialanieDTO.setId(dzialanie.getId());
        dzialanieDTO.setTyp(dzialanie.getTyp());
        dzialanieDTO.setTypPlacowki(dzialanie.getTypPlacowki());
        dzialanieDTO.setProceduraDTO(new ProceduraDTO(dzialanie.getProcedura()));
        dzialanieDTO.setPracownicyDTO(pracownikMapper.toPracownicyDTO(dzialanie.getPracownicyId()));
        return dzialanieDTO;
    }

    public void updateDzialanie(@NonNull Dzialanie dzialanie, @NonNull DzialanieDTO dzialanieDTO) {
        dzialanie.setTyp(dzialanieDTO.getTyp());
        dzialanie.setTypInny(dzialanieDTO.getTypInny());
        dzialanie.setTypPlacowki(dzialanieDTO.getTypPlacowki());
        dzialanie.setPracownicyId(dzialanieDTO.getPracownicyId());
        // The procedure is looked up by the submitted id, so the entity points to a loaded object
        // rather than one built from form data.
        dzialanie.setProcedura(proceduraDAO.znajdzPoId(dzialanieDTO.getProceduraId()));
        // The DTO's current stage becomes either the existing stage with the same id, updated in
        // place, or a new stage. The back-reference is set before the stage is added so the stage
        // is linked to its action.
        DzialanieEtap dzialanieEtap = dzialanieEtapMapper.toDzialanieEtap(dzialanieDTO.getDzialanieEtapDTO(), dzialanie.getEtapy());
        dzialanieEtap.setDzialanie(dzialanie);
        dzialanie.getEtapy().add(dzialanieEtap);
    }


    public List<DzialanieDTO> toListadzialanieDTO(Set<Dzialanie> setDzialania) {
        // Sorts by id ascending and places DTOs without an id last.
        return setDzialania.stream().map(this::toDzialanieDTO)
                .sorted(Comparator.comparing(DzialanieDTO::getId, Comparator.nullsLast(Comparator.naturalOrder())).thenComparing(DzialanieDTO::getId, Comparator.nullsLast(Comparator.naturalOrder())))
                .collect(Collectors.toList());
    }
}
