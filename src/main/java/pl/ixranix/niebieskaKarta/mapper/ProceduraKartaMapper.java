/*
 * MyBatis mapper listing ProceduraDTO records linked to a person, given that person's id.
 */
package pl.ixranix.niebieskaKarta.mapper;

import java.util.List;

import lombok.NonNull;

import org.apache.ibatis.annotations.Mapper;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;

@Mapper
public interface ProceduraKartaMapper {

    /**
     * The argument is a person id, not a procedure id.
     */
    List<ProceduraDTO> wyszukajProceduryKartyWgOsoby(@NonNull Long osobaId);
}
