/*
 * MyBatis mapper returning OsobaDTO lists, with one query per role keyed by either a procedure id
 * or a card id.
 */
package pl.ixranix.niebieskaKarta.mapper;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.apache.ibatis.annotations.Mapper;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.osoba.OsobaDTO;

@Mapper
public interface OsobaMapper {

    /**
     * These three methods take a procedure id.
     */
    List<OsobaDTO> pobierzOfiaryWgProcedury(@NotNull Long proceduraId);

    List<OsobaDTO> pobierzSprawcowWgProcedury(@NotNull Long proceduraId);

    List<OsobaDTO> pobierzSwiadkowWgProcedury(@NotNull Long proceduraId);


    /**
     * These three methods take a card id, not a procedure id.
     */
    List<OsobaDTO> pobierzOfiaryWgKarty(@NotNull Long kartaId);

    List<OsobaDTO> pobierzSprawcowWgKarty(@NotNull Long kartaId);

    List<OsobaDTO> pobierzSwiadkowWgKarty(@NotNull Long kartaId);

    /**
     * Takes a procedure id, like the first three methods.
     */
    List<OsobaDTO> pobierzOsobyDoProtokoluKoncowego(@NotNull Long proceduraId);
}
