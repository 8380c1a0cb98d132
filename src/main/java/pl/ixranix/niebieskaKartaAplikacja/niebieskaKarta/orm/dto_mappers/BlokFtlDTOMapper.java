/*
 * Converts BlokFtl entities to BlokFtlDTO and copies DTO fields back onto an entity. The DTO holds
 * the linked SzablonWydruku only as an id, so the merge reloads that template through
 * SzablonWydrukuDAO.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.SzablonWydrukuDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.BlokFtl;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.BlokFtlDTO;

@Component
public class BlokFtlDTOMapper {

	@Autowired
	private SzablonWydrukuDAO szablonWydrukuDAO;
	
	public BlokFtlDTO toBlokFtlDTO(BlokFtl blokFtl) {
		// A null block gives an empty DTO, never null, so callers can read fields without a null
		// check.
		if (blokFtl == null) return new BlokFtlDTO();
		BlokFtlDTO blokFtlDTO = new BlokFtlDTO();
		blokFtlDTO.setId(blokFtl.getId());
		blokFtlDTO.setIdSzablonuWydruku(blokFtl.getSzablonWydruku() != null? blokFtl.getSzablonWydruku().getId() : null);
		blokFtlDTO.setNumer(blokFtl.getNumer());
		blokFtlDTO.setTresc(blokFtl.getTresc());
		return blokFtlDTO;
	}

	/**
	 * Same copy as toBlokFtlDTO, except the id is left unset, so the result carries no link to the
	 * row it came from.
	 */
	public BlokFtlDTO toBlokFtlSerializedDTO(BlokFtl blokFtl) {	
		if (blokFtl == null) return new BlokFtlDTO();
		BlokFtlDTO blokFtlDTO = new BlokFtlDTO();	
		blokFtlDTO.setIdSzablonuWydruku(blokFtl.getSzablonWydruku() != null ? blokFtl.getSzablonWydruku().getId(): null);
		blokFtlDTO.setNumer(blokFtl.getNumer());
		blokFtlDTO.setTresc(blokFtl.getTresc());
		return blokFtlDTO;
	}

	public void mergeToBlokFtl(
		@NonNull BlokFtl blokFtl,
		@NonNull BlokFtlDTO blokFtlDTO) {
		
		blokFtl.setTresc(blokFtlDTO.getTresc());
		blokFtl.setNumer(blokFtlDTO.getNumer());
		// The entity's template becomes whatever the DAO returns for the DTO's template id.
		// Lombok's @NonNull throws NullPointerException before this point if either argument is
		// null.
		blokFtl.setSzablonWydruku(szablonWydrukuDAO.znajdzPoId(blokFtlDTO.getIdSzablonuWydruku()));
	}
}
