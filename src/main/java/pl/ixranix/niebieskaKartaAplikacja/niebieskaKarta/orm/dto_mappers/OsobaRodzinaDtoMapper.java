/*
 * Copies OsobaRodzina links into OsobaRodzinaDTO and merges edits back. The read path exports
 * every field, while the merge writes back only the role flags, relation type and occupation,
 * leaving id, osoba and rodzina on the entity untouched.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dto_mappers;

import lombok.NonNull;

import org.springframework.stereotype.Component;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.OsobaRodzina;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.powiazania.OsobaRodzinaDTO;

@Component
public class OsobaRodzinaDtoMapper {

    /**
     * Konwersja {@link OsobaRodzina} do {@link OsobaRodzinaDTO}
     * @param osobaRodzina {@link OsobaRodzina}
     * @return {@link OsobaRodzinaDTO}
     */
    public OsobaRodzinaDTO toOsobaRodzinaDTO(OsobaRodzina osobaRodzina) {
        if (osobaRodzina == null) {
            // Null input gives an empty DTO rather than null.
            return new OsobaRodzinaDTO();
        }
        OsobaRodzinaDTO osobaRodzinaDTO = new OsobaRodzinaDTO();
        // The DTO holds the id as a String built with toString, so the link must already have an
        // id.
        osobaRodzinaDTO.setId(osobaRodzina.getId().toString());
        osobaRodzinaDTO.setOsoba(osobaRodzina.getOsoba());
        osobaRodzinaDTO.setRodzina(osobaRodzina.getRodzina());
        osobaRodzinaDTO.setTypRelacji(osobaRodzina.getTypRelacji());
        osobaRodzinaDTO.setCzyOfiara(osobaRodzina.isCzyOfiara());
        osobaRodzinaDTO.setCzySwiadek(osobaRodzina.isCzySwiadek());
        osobaRodzinaDTO.setCzySprawca(osobaRodzina.isCzySprawca());
        osobaRodzinaDTO.setCzyRodzina(osobaRodzina.isCzyRodzina());
        osobaRodzinaDTO.setZajecie(osobaRodzina.getZajecie());

        return osobaRodzinaDTO;
    }

    /**
     * Konwersja {@link OsobaRodzinaDTO} do {@link OsobaRodzina}
     * @param osobaRodzina {@link OsobaRodzina}
     * @param osobaRodzinaDTO {@link OsobaRodzinaDTO}
     */
    public void margeToOsobaRodzina(@NonNull OsobaRodzina osobaRodzina, @NonNull OsobaRodzinaDTO osobaRodzinaDTO) {
        // Both arguments are Lombok @NonNull, so null on either throws NullPointerException before
        // any field changes; the entity comes first here, the reverse of mergeToKarta's argument
        // order.
        osobaRodzina.setCzyOfiara(osobaRodzinaDTO.isCzyOfiara());
        osobaRodzina.setCzySprawca(osobaRodzinaDTO.isCzySprawca());
        osobaRodzina.setCzySwiadek(osobaRodzinaDTO.isCzySwiadek());
        osobaRodzina.setCzyRodzina(osobaRodzinaDTO.isCzyRodzina());
        osobaRodzina.setTypRelacji(osobaRodzinaDTO.getTypRelacji());
        osobaRodzina.setZajecie(osobaRodzinaDTO.getZajecie());
    }
}
