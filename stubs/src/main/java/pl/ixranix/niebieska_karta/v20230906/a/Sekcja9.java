// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card A (2023-09-06) section 9, whether the person feels safe.
package pl.ixranix.niebieska_karta.v20230906.a;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlType(name = "sekcja9KartyA")
@Getter
@Setter
public class Sekcja9 {

    private List<InformacjaOOsobieDoznajacejPrzemocyType> czyOsobaCzujeSieBezpiecznie = new ArrayList<>();

    public Sekcja9 withCzyOsobaCzujeSieBezpiecznie(List<InformacjaOOsobieDoznajacejPrzemocyType> czyOsobaCzujeSieBezpiecznie) {
        this.czyOsobaCzujeSieBezpiecznie.addAll(czyOsobaCzujeSieBezpiecznie);
        return this;
    }
}
