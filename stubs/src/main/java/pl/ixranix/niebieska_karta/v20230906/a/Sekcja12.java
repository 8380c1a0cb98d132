// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card A (2023-09-06) section 12, actions for the person suffering violence.
package pl.ixranix.niebieska_karta.v20230906.a;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlType(name = "sekcja12KartyA")
@Getter
@Setter
public class Sekcja12 {

    private List<DzialanieWobecOsobyDoznajacejPrzemocyType> dzialaniaWobecDoznajacegoPrzemocy = new ArrayList<>();

    public Sekcja12 withDzialaniaWobecDoznajacegoPrzemocy(List<DzialanieWobecOsobyDoznajacejPrzemocyType> dzialaniaWobecDoznajacegoPrzemocy) {
        this.dzialaniaWobecDoznajacegoPrzemocy.addAll(dzialaniaWobecDoznajacegoPrzemocy);
        return this;
    }
}
