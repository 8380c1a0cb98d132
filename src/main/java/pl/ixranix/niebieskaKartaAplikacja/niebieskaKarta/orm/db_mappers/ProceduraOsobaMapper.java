/*
 * Maps MyBatis write statements for people in a procedure and their violence categories, plus one
 * that clears stored person data.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.db_mappers;

import org.apache.ibatis.annotations.Mapper;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.proceduraOsoba.KategoriaPrzemocyDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.proceduraOsoba.ProceduraOsobaDTO;

@Mapper
public interface ProceduraOsobaMapper {
    /**
     * Unlike the query mappers, these return nothing, so any generated keys can only come back
     * through the DTO's own properties.
     */
    void wstawProceduraOsoba(ProceduraOsobaDTO proceduraOsoba);
    void wstawKategoriePrzemocy(KategoriaPrzemocyDTO kategoria);
    void czyszczenieBazyProceduraOsoba();
}
