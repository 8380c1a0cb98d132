// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card A (2023-09-06) section 11, actions toward the person using violence.
package pl.ixranix.niebieska_karta.v20230906.a;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlType(name = "sekcja11KartyA")
@Getter
@Setter
public class Sekcja11 {

    private List<DzialanieWobecOsobyStosujacejPrzemocType> dzialaniaWobecStosujacegoPrzemoc = new ArrayList<>();

    public Sekcja11 withDzialaniaWobecStosujacegoPrzemoc(List<DzialanieWobecOsobyStosujacejPrzemocType> dzialaniaWobecStosujacegoPrzemoc) {
        this.dzialaniaWobecStosujacegoPrzemoc.addAll(dzialaniaWobecStosujacegoPrzemoc);
        return this;
    }
}
