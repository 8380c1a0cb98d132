/*
 * Declares no methods, so this mapper offers no queries.
 */
package pl.ixranix.niebieskaKarta.mapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ProtokolKoncowyMapper {


}
