/*
 * Reads card data through MyBatis as a list of KartaDaneDTO, with no filter parameters.
 */
package pl.ixranix.niebieskaKarta.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.kartaDane.KartaDaneDTO;

@Mapper
public interface KartaDaneMapper {

    List<KartaDaneDTO> pobierz();
}
