package pl.ixranix.niebieskaKarta.mapper;

import java.util.List;

import lombok.NonNull;

import org.apache.ibatis.annotations.Mapper;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.autoryzacja.PracownikDTO;

/**
 * Both methods take only a procedure id as their single argument, so the SQL may refer to it by
 * any name. Lombok adds no check on interface methods, so a null id is bound as null.
 */
@Mapper
public interface PracownikMapper {

    /**
     * Pobranie wszystkich obiektów PracownikDTO (wraz z przypisanymi rolami) powiązanych z procedurą o podanym identyfikatorze.
     *
     * @param proceduraId identyfikator procedury
     * @return listę wszystkich PracownikDTO odnalezionych na podstawie przekazanej procedury
     */
    List<PracownikDTO> pobierzPracownikowWgIdProcedury(@NonNull Long proceduraId);

    /**
     * Pobranie wszystkich obiektów PracownikDTO (wraz z przypisanymi rolami) znajdujących się w protokole końcowym
     * procedury o podanym identyfikatorze.
     * @param proceduraId identyfikator procedury
     * @return listę wszystkich PracownikDTO odnalezionych na podstawie przekazanej procedury
     */
    List<PracownikDTO> pobierzPracownikowProtokoluKoncowego(@NonNull Long proceduraId);

}
