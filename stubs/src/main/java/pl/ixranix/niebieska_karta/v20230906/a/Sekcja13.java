// Stand-in for the maker's card XML library pl.ixranix.niebieska_karta (cannot be had): card A (2023-09-06) section 13, additional information.
package pl.ixranix.niebieska_karta.v20230906.a;

import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlType(name = "sekcja13KartyA")
@Getter
@Setter
public class Sekcja13 {

    private String dodatkoweInformacje;

    public Sekcja13 withDodatkoweInformacje(String dodatkoweInformacje) {
        this.dodatkoweInformacje = dodatkoweInformacje;
        return this;
    }
}
