/*
 * Plain holder for the data of one Karta: kartaId and proceduraId, its Wersja and Typ, the XML
 * content as text in trescXml and as an untyped object in trescXmlModel, and a list of
 * KartaDaneOsobaDTO.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.kartaDane;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.procedura.karta.Karta;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
public class KartaDaneDTO {

    private long kartaId;
    private long proceduraId;
    private Karta.Wersja kartaWersja;
    private Karta.Typ kartaTyp;
    private String trescXml;
    private Object trescXmlModel;
    private List<KartaDaneOsobaDTO> osoby = new ArrayList<>();

}
