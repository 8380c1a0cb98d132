// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card A (2023-09-06) section 5, bodily injuries.
package pl.ixranix.niebieska_karta.v20230906.a;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlType(name = "sekcja5KartyA")
@Getter
@Setter
public class Sekcja5 {

    private List<InformacjaOOsobieDoznajacejPrzemocyType> uszkodzeniaCiala = new ArrayList<>();

    public Sekcja5 withUszkodzeniaCiala(List<InformacjaOOsobieDoznajacejPrzemocyType> uszkodzeniaCiala) {
        this.uszkodzeniaCiala.addAll(uszkodzeniaCiala);
        return this;
    }
}
