/*
 * Maps a final protocol to its DTO. The employees and persons are not read from the entity; they
 * are fetched by the protocol id through two mappers from a separate mapper package.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKarta.mapper.OsobaMapper;
import pl.ixranix.niebieskaKarta.mapper.PracownikMapper;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.protokol.ProtokolKoncowy;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.protokol.ProtokolKoncowyDTO;

@Component
public class ProtokolKoncowyDtoMapper {
    @Autowired
    private PracownikMapper pracownikMapper;
    @Autowired
    private OsobaMapper osobaMapper;

    /**
     * A null protocol gives an empty DTO, so a procedure without a protocol still gets a non-null
     * protocol object. The entity's getPowod value fills the procedure-end reason field.
     */
    public ProtokolKoncowyDTO toProtokolKoncowyDTO(ProtokolKoncowy protokolKoncowy) {
        if (protokolKoncowy == null) {
            return new ProtokolKoncowyDTO();
        }
        ProtokolKoncowyDTO protokolKoncowyDTO = new ProtokolKoncowyDTO();
        protokolKoncowyDTO.setId(protokolKoncowy.getId());
        protokolKoncowyDTO.setNumer(protokolKoncowy.getNumer());
        protokolKoncowyDTO.setDataUtworzenia(protokolKoncowy.getDataUtworzenia());
        protokolKoncowyDTO.setDataZakonczeniaProcedury(protokolKoncowy.getDataZakonczeniaProcedury());
        protokolKoncowyDTO.setPowodZakonczeniaProcedury(protokolKoncowy.getPowod());
        // Both lookups are keyed by the protocol id, so the entity must already have an id for
        // them to find anything.
        protokolKoncowyDTO.setPracownicy(pracownikMapper.pobierzPracownikowProtokoluKoncowego(protokolKoncowy.getId()));
        protokolKoncowyDTO.setOsoby(osobaMapper.pobierzOsobyDoProtokoluKoncowego(protokolKoncowy.getId()));
        return protokolKoncowyDTO;
    }
}
