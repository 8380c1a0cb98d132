/*
 * MyBatis mapper fetching a team as ZespolDAO by its procedure id.
 */
package pl.ixranix.niebieskaKarta.mapper;

import org.apache.ibatis.annotations.Mapper;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.ZespolDAO;

@Mapper
public interface ZespolMapper {

    /**
     * Returns a single object rather than a list.
     */
    ZespolDAO pobierzZespolPoProceduraId(Long proceduraId);

}
