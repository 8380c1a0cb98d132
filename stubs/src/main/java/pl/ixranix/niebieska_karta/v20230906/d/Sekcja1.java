// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card D (2023-09-06) section 1, whether the data of the person using violence are unchanged.
package pl.ixranix.niebieska_karta.v20230906.d;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlType(name = "sekcja1KartyD")
@Getter
@Setter
public class Sekcja1 {

    private Boolean bezZmianDaneOsobyStosujacePrzemoc;

    public Sekcja1 withBezZmianDaneOsobyStosujacePrzemoc(Boolean bezZmianDaneOsobyStosujacePrzemoc) {
        this.bezZmianDaneOsobyStosujacePrzemoc = bezZmianDaneOsobyStosujacePrzemoc;
        return this;
    }
}
