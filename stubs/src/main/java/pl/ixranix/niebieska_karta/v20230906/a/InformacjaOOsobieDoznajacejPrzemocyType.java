// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card A (2023-09-06), one answer about a person suffering violence.
package pl.ixranix.niebieska_karta.v20230906.a;

import lombok.Getter;
import lombok.Setter;

import pl.ixranix.niebieska_karta.typydanych.v2.OpcjaTakNieType;

@Getter
@Setter
public class InformacjaOOsobieDoznajacejPrzemocyType {

    private Long ofiaraId;
    private OpcjaTakNieType opcjaOdpowiedzi;

    public InformacjaOOsobieDoznajacejPrzemocyType withOfiaraId(Long ofiaraId) {
        this.ofiaraId = ofiaraId;
        return this;
    }

    public InformacjaOOsobieDoznajacejPrzemocyType withOpcjaOdpowiedzi(OpcjaTakNieType opcjaOdpowiedzi) {
        this.opcjaOdpowiedzi = opcjaOdpowiedzi;
        return this;
    }
}
