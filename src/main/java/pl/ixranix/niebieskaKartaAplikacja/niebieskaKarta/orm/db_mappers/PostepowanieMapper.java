/*
 * Maps MyBatis queries for proceedings, returning either all of them or those matching a
 * FiltrPostepowan.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.db_mappers;

import java.util.List;

import lombok.NonNull;

import org.apache.ibatis.annotations.Mapper;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.postepowanie.PostepowanieDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrPostepowan;

@Mapper
public interface PostepowanieMapper {

    List<PostepowanieDTO> wszystkie();

    /**
     * The filter's properties are read by name inside the statement.
     */
    List<PostepowanieDTO> wyszukajWgFiltra(@NonNull FiltrPostepowan filtr);
}
