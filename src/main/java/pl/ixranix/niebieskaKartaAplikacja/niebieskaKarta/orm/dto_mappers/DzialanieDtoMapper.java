/*
 * Converts Dzialanie entities to DzialanieDTO and merges DTO edits back onto an entity. The
 * procedure, employee and stage parts are handed to their own mappers. DzialanieEtapDtoMapper
 * calls back into this class through toDzialanieDTOView, which maps no stages, so the mutual
 * recursion ends after one round trip. The two mappers hold each other through field injection.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.Dzialanie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.DzialanieDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.dzialanie.DzialanieEtap;

@Component
public class DzialanieDtoMapper {

	@Autowired
	private PracownikDtoMapper pracownikMapper;

	@Autowired
	private DzialanieEtapDtoMapper dzialanieEtapMapper;

	@Autowired
	private ProceduraDtoMapper proceduraMapper;

	@Autowired
	private ProceduraDAO proceduraDAO;

	/**
	 * A null action gives an empty DTO. getProcedura() must not be null, or the id read throws
	 * NullPointerException. Stages are exposed twice: as the single latest stage and as the full
	 * list sorted by date.
	 */
	public DzialanieDTO toDzialanieDTO(Dzialanie dzialanie) {
		if (dzialanie == null)
			return new DzialanieDTO();
		DzialanieDTO dzialanieDTO = new DzialanieDTO();
		dzialanieDTO.setId(dzialanie.getId());
		dzialanieDTO.setTyp(dzialanie.getTyp());
		dzialanieDTO.setTypInny(dzialanie.getTypInny());
		dzialanieDTO.setTypPlacowki(dzialanie.getTypPlacowki());
		dzialanieDTO.setSzablonWydruku(dzialanie.getSzablonWydruku());
		dzialanieDTO.setProceduraId(dzialanie.getProcedura().getId());
		dzialanieDTO.setProceduraDTO(proceduraMapper.toProceduraDTO(dzialanie.getProcedura()));
		dzialanieDTO.setPracownicyId(dzialanie.getPracownicyId());
		dzialanieDTO.setPracownicyDTO(pracownikMapper.toPracownicyDTO(dzialanie.getPracownicyId()));
		dzialanieDTO.setDzialanieEtapDTO(dzialanieEtapMapper.toDzialanieEtapDTO(dzialanie.getEtapy()));
		dzialanieDTO.setDzialanieEtapyDTO(dzialanieEtapMapper.toListaDzialanieEtapyDTO(dzialanie.getEtapy()));
		return dzialanieDTO;
	}

	/**
	 * Slim view used as the back-reference from a stage DTO. Unlike toDzialanieDTO, it returns
	 * null for null input and leaves out stages, template and ids.
	 */
	public DzialanieDTO toDzialanieDTOView(Dzialanie dzialanie) {
		if (dzialanie == null)
			return null;
		DzialanieDTO dzialanieDTO = new DzialanieDTO();
		dzialanieDTO.setId(dzialanie.getId());
		dzialanieDTO.setTyp(dzialanie.getTyp());
		dzialanieDTO.setTypPlacowki(dzialanie.getTypPlacowki());
		dzialanieDTO.setProceduraDTO(proceduraMapper.toProceduraDTO(dzialanie.getProcedura()));
		dzialanieDTO.setPracownicyDTO(pracownikMapper.toPracownicyDTO(dzialanie.getPracownicyId()));
		return dzialanieDTO;
	}

	public void mergeToDzialanie(@NonNull Dzialanie dzialanie, @NonNull DzialanieDTO dzialanieDTO) {
		dzialanie.setTyp(dzialanieDTO.getTyp());
		dzialanie.setTypInny(dzialanieDTO.getTypInny());
		dzialanie.setTypPlacowki(dzialanieDTO.getTypPlacowki());
		dzialanie.setSzablonWydruku(dzialanieDTO.getSzablonWydruku());
		dzialanie.setPracownicyId(dzialanieDTO.getPracownicyId());
		dzialanie.setProcedura(proceduraDAO.znajdzPoId(dzialanieDTO.getProceduraId()));
		DzialanieEtap dzialanieEtap = dzialanieEtapMapper.mergeToDzialanieEtap(dzialanieDTO.getDzialanieEtapDTO(), dzialanie.getEtapy());
		// The back-reference must be set so the stage belongs to this action.
		dzialanieEtap.setDzialanie(dzialanie);
		dzialanie.getEtapy().add(dzialanieEtap);
	}

	/**
	 * Each action is mapped in full. The second comparator uses the same key, so order depends on
	 * id alone, with nulls last: ids 3, null, 1 come out as 1, 3, null.
	 */
	public List<DzialanieDTO> toListadzialanieDTO(Set<Dzialanie> setDzialania) {
		return setDzialania.stream()
				.map(this::toDzialanieDTO)
				.sorted(Comparator.comparing(DzialanieDTO::getId, Comparator.nullsLast(Comparator.naturalOrder())).thenComparing(DzialanieDTO::getId, Comparator.nullsLast(Comparator.naturalOrder())))
				.collect(Collectors.toList());
	}
}
