/*
 * Maps MyBatis queries for procedures, either unfiltered, matched by a FiltrProcedur, or tied to
 * one person by id.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.db_mappers;

import java.util.List;

import lombok.NonNull;

import org.apache.ibatis.annotations.Mapper;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.ProceduraDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrProcedur;

@Mapper
public interface ProceduraMapper {
    List<ProceduraDTO> wszystkie();
    List<ProceduraDTO> wyszukajProceduryWgFiltra(@NonNull FiltrProcedur filtr);
    /**
     * The two per-person queries share the same osobaId key, but are separate statements.
     */
    List<ProceduraDTO> wyszukajProceduryWgOsoby(@NonNull Long osobaId);
    List<ProceduraDTO> wyszukajProceduryKartyWgOsoby(@NonNull Long osobaId);
}
