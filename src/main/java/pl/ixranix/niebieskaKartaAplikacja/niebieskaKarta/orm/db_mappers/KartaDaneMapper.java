/*
 * Maps a MyBatis query that returns every KartaDaneDTO row, taking no filter.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.db_mappers;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.kartaDane.KartaDaneDTO;

@Mapper
public interface KartaDaneMapper {

    List<KartaDaneDTO> pobierz();
}
