// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card C (2023-09-06) section 1, whether the persons' data are unchanged.
package pl.ixranix.niebieska_karta.v20230906.c;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlType(name = "sekcja1KartyC")
@Getter
@Setter
public class Sekcja1 {

    private Boolean bezZmianDaneOsobyDoznajacePrzemocy;
    private Boolean bezZmianDaneOsobyStosujacePrzemoc;

    public Sekcja1 withBezZmianDaneOsobyDoznajacePrzemocy(Boolean bezZmianDaneOsobyDoznajacePrzemocy) {
        this.bezZmianDaneOsobyDoznajacePrzemocy = bezZmianDaneOsobyDoznajacePrzemocy;
        return this;
    }

    public Sekcja1 withBezZmianDaneOsobyStosujacePrzemoc(Boolean bezZmianDaneOsobyStosujacePrzemoc) {
        this.bezZmianDaneOsobyStosujacePrzemoc = bezZmianDaneOsobyStosujacePrzemoc;
        return this;
    }
}
