/*
 * Lists all procedures as DTOs sorted by their number.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pl.ixranix.common.util.AlphanumComparator;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ProceduraDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers.ProceduraDtoMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.utils.Comparators;

@Service
public class SprawaService {

	@Autowired
	private ProceduraDAO proceduraDAO;

	@Autowired
	private ProceduraDtoMapper proceduraMapper;

	/**
	 * Loads and maps every procedure, then sorts by the number from ProceduraDTO.getNumer. The
	 * comparison uses AlphanumComparator built on Comparators.PL.
	 */
	public List<ProceduraDTO> proceduryAlfabetyczniePoNazwiskuOfiary() {
		return proceduraDAO.znajdzWszystko()
				.stream()
				.map(p -> proceduraMapper.toProceduraDTO(p))
				.sorted(Comparator.comparing(ProceduraDTO::getNumer, new AlphanumComparator(Comparators.PL)))
				.collect(Collectors.toList());
	}
	
}
