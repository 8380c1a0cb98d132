package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers;

import lombok.NonNull;

import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.SzablonWydruku;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.szablony.SzablonWydrukuDTO;

@Component
public class SzablonWydrukuDtoMapper {

	/**
	 * Copies the template's own fields. The id and the FTL blocks are left alone: the blocks are
	 * merged one by one with BlokFtlDTOMapper.
	 */
	public void mergeToSzablonWydruku(
		@NonNull SzablonWydruku szablonWydruku,
		@NonNull SzablonWydrukuDTO szablonWydrukuDTO) {

		szablonWydruku.setKategoria(szablonWydrukuDTO.getKategoria());
		szablonWydruku.setNazwa(szablonWydrukuDTO.getNazwa());
		szablonWydruku.setTresc(szablonWydrukuDTO.getTresc());
	}
}
