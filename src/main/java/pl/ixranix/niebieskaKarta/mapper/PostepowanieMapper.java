package pl.ixranix.niebieskaKarta.mapper;

import java.util.List;

import lombok.NonNull;

import org.apache.ibatis.annotations.Mapper;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.PostepowanieDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrPostepowan;

/**
 * The filter is the only argument, so the SQL reads FiltrPostepowan properties by name, and
 * renaming one breaks the query.
 */
@Mapper
public interface PostepowanieMapper {

    /**
     * This takes no argument, so the statement cannot be narrowed by the caller. An empty table
     * gives an empty list.
     */
    List<PostepowanieDTO> wszystkie();

    /**
     * Pobranie wszystkich obiektów PostepowanieDTO które zgodne są ze stworzonym filtrem przekazanym jako parametr filtr.
     *
     * @param filtr model filtru, reprezentujący wszystkie kryteria wyszukiwania i filtrowania postepowań.
     * @return listę postępowań z bazy danych spełniających kryteria wyszukiwania zdefiniowane w filtrze
     * @see FiltrPostepowan
     */
    List<PostepowanieDTO> wyszukajWgFiltra(@NonNull FiltrPostepowan filtr);

}
