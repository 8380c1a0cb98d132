/*
 * Maps a MyBatis query that finds cards matching the criteria held in a FiltrKart.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.db_mappers;

import java.util.List;

import lombok.NonNull;

import org.apache.ibatis.annotations.Mapper;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.KartaDTO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.FiltrKart;

@Mapper
public interface KartaMapper {

    /**
     * The whole filter object is the statement's parameter, so its properties are read by name.
     */
    List<KartaDTO> wyszukajKartyWgFiltra(@NonNull FiltrKart filtr);
}
